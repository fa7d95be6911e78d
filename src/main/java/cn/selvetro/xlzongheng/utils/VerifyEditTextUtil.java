/*
 * Validates phone and password input. It returns true only when both are non-empty and the phone
 * matches PHONE_REGULAR_EXPRESSION. Otherwise it shows one toast naming the first problem found.
 */
package cn.selvetro.xlzongheng.utils;

import cn.selvetro.xlzongheng.application.MyApplication;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyEditTextUtil {

    public static boolean verifyEditText(String phone, String pwd) {

        boolean flag = false;

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            Pattern pattern = Pattern.compile(ConstantUtil.PHONE_REGULAR_EXPRESSION);
            Matcher matcher = pattern.matcher(phone);
            if (matcher.matches()) {
                flag = true;
            } else {
                MyApplication.showToast("手机号格式错误");
            }
        } else if(TextUtils.isEmpty(phone)){
            MyApplication.showToast("电话号码不能为空");
        }else {
            MyApplication.showToast("密码不能为空");
        }


        return flag;
    }
}
