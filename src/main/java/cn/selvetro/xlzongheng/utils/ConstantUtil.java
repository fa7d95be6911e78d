/*
 * Shared constants: message and request codes, verify-code type strings, QR code kinds, upload
 * kinds and the regular expressions for phone and password input. Several codes reuse a number,
 * e.g. UPDATE_USER_INFO_UI and SAVE_INVITE_CODE_BUSINESS are both 1, so a code only has meaning
 * together with the place that reads it.
 */
package cn.selvetro.xlzongheng.utils;

public class ConstantUtil {

    /**
     * 点击顶部eidttext更新用户头像
     */
    public static final int UPDATE_USER_INFO_UI = 1;

    /**
     * 商家入驻引导页面
     */
    public static final int SAVE_INVITE_CODE_BUSINESS = 1;

    public static final int INVITE_CODE_BUSINESS = 2;

    /**
     * 发送验证码的类型：2 注册，3 忘记密码
     */
    public static final String REGISTER_VERIFY_STYPE = "2";

    public static final String FORGET_VERIFY_STYPE = "3";

    public static final int TYPE_01 = 1;

    public static final int TYPE_03 = 3;

    public static final int TYPE_02 = 2;

    public static final int QR_CONSUME_CODE = 0;
    public static final int QR_EXPRESS_CODE = 1;

    /**
     * VerifyEditTextUtil applies this with matches(), so the whole input must fit, e.g.
     * "13812345678" passes as 1, 3 and then nine digits.
     */
    public static final String PHONE_REGULAR_EXPRESSION = "^1+[3578]+\\d{9}";//手机号正则
    public static final String PWD_REGULAR_EXPRESSION = "^[0-9a-zA-Z]{6,12}$";//密码正则表达式

    //上传头像
    public static final int UPLOAD_BUSINESS_AVATAR=1;

    //上传商家走势
    public static final int UPLOAD_BUSINESS_SALE=5;
    //上传商家审核资料
    public static final int UPLOAD_BUSINESS_VERFICATION=6;
    //上传商家商品用现
    public static final int UPLOAD_BUSINESS_GOODS=3;

    public static final int UPLOAD_BUSINESS_OTHER=7;
}
