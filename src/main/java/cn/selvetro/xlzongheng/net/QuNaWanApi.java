package cn.selvetro.xlzongheng.net;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Each method builds its params and posts to a relative path through ApiHttpClient. The call
 * returns at once and any result reaches only the handler, so callers cannot read a result when
 * the method returns.
 */
public class QuNaWanApi {


    /**
     * 用户注册
     *
     * @param phone               联系方式
     * @param pwd                 密码
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void userRegister(String phone, String pwd,
                                    AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // Registration, login and forgot-password send the same phone and pwd keys and differ only
        // in path, so picking the wrong method still compiles and sends a well-formed request.
        params.put("phone", phone);
        params.put("pwd", pwd);
        ApiHttpClient.post("public/register_business", params,
                asyncHttpResponseHandler);
    }

    /**
     * 发送短信验证码
     *
     * @param phone     联系方式
     * @param type      短信验证码类型
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void getValidation(String phone, int type,
                                     AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // The int argument goes out under key stype, not type.
        params.put("stype", type);
        ApiHttpClient.post("public/post_sms", params,
                asyncHttpResponseHandler);
    }

    /**
     * 忘记密码
     *
     * @param phone               用户名
     * @param pwd                 修改之后的密码
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void userForget(String phone, String pwd,
                                  AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("pwd", pwd);
        ApiHttpClient.post("public/forget_pwd", params,
                asyncHttpResponseHandler);
    }

    /**
     * 修改密码
     *
     * @param phone               用户名
     * @param pwd                 旧的密码
     * @param pwd_new             新的密码
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void ReSetPassWord(String phone, String pwd, String pwd_new,
                                     AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // The old password goes under pwd and the new one under pwd_new. Both are Strings, so
        // swapped arguments compile and swap them on the wire.
        params.put("phone", phone);
        params.put("pwd", pwd);
        params.put("pwd_new", pwd_new);
        ApiHttpClient.post("common/change_pwd", params,
                asyncHttpResponseHandler);
    }

    /**
     * 用户登录
     *
     * @param phone               用户名
     * @param pwd                 密码
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void userLogin(String phone, String pwd,
                                 AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("pwd", pwd);
        ApiHttpClient.post("public/login", params,
                asyncHttpResponseHandler);
    }

    /**
     * 查询商户中心
     *
     * @param login_id            商户ID
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void getBusinessCenter(int login_id,
                                         AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // Keyed by login_id, not business_id. getBusinessAccount and getBusinessDeal use the same
        // login_id key.
        params.put("login_id", login_id);
        ApiHttpClient.post("business/get_business", params,
                asyncHttpResponseHandler);
    }

    /**
     * 商家店铺名称编辑
     *
     * @param business_id          商户ID
     * @param name                 商户名称
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void upDataShopName(int business_id, String name,
                                      AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        // The name argument goes under key shop_name. upDataMangerName sends its name under plain
        // name, so the two methods are not interchangeable.
        params.put("shop_name", name);
        ApiHttpClient.post("business/update_business_shopname", params,
                asyncHttpResponseHandler);
    }

    /**
     * 商家店主名称编辑
     *
     * @param business_id          商户ID
     * @param name                 店主名称
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void upDataMangerName(int business_id, String name,
                                        AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("name", name);
        ApiHttpClient.post("business/update_business_name",
                params, asyncHttpResponseHandler);
    }

    /**
     * 商家联系电话编辑
     *
     * @param business_id          商户ID
     * @param phone                商户联系电话
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void upDataShopNumber(int business_id, String phone,
                                        AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("phone", phone);
        ApiHttpClient.post("business/update_business_phone", params,
                asyncHttpResponseHandler);
    }

    /**
     * 商家地址信息编辑
     *
     * @param asyncHttpResponseHandler 回调接口
     * @param business_id          商户ID
     * @param city_id              城市ID
     * @param address              详细地址
     * @param lng                  经度
     * @param lat                  纬度
     */
    public static void doUpdateAddress(
            AsyncHttpResponseHandler asyncHttpResponseHandler, int business_id,
            int city_id, String address, double lng, double lat) {
        // The handler comes first here, unlike most methods in this class. lng comes before lat
        // and both are doubles, so swapped coordinates compile without warning.
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("city_id", city_id);
        params.put("address", address);
        params.put("lng", lng);
        params.put("lat", lat);
        ApiHttpClient.post("business/update_business_address", params,
                asyncHttpResponseHandler);
    }

    /**
     * 获取商家所有经营范围数据
     *
     * @param asyncHttpResponseHandler 回调接口
     */
    public static void getDataBusinessRange(
            AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Posts an empty RequestParams. Other parameterless calls such as getGoodsCategory use the
        // overload of post with no params instead.
        RequestParams params = new RequestParams();
        ApiHttpClient.post("common/find_scope_list",
                params, asyncHttpResponseHandler);
    }

    /**
     * 商家经营范围编辑
     *
     * @param business_id          商户ID
     * @param json_scope           json数据
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void upDataBusinessRange(int business_id, String json_scope,
                                           AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        // json_scope is passed through as given. This class neither builds nor checks the JSON.
        params.put("json_scope", json_scope);
        ApiHttpClient.post("business/update_business_scope", params,
                asyncHttpResponseHandler);
    }


    /**
     * 商家运费设置
     *
     * @param business_id          商户ID
     * @param start_weight         首重
     * @param continued_weight     续重
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void setExpensesPrice(int business_id, int start_weight,
                                        int continued_weight,
                                        AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        // The path name covers both adding and updating. Both weights are ints, so fractional
        // weights cannot be sent.
        params.put("start_weight", start_weight);
        params.put("continued_weight", continued_weight);
        ApiHttpClient.post("business/add_update_freight", params,
                asyncHttpResponseHandler);
    }

    /**
     * 商家运费查询
     *
     * @param business_id          商家ID
     * @param asyncHttpResponseHandler 回调接口
     */
    public static void queryExpenses(int business_id,
                                     AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        ApiHttpClient.post("business/select_freight", params,
                asyncHttpResponseHandler);
    }


    /**
     * 商家查看资质图片
     *
     * @param business_id          商家ID
     * @param type                 图片类型
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void getAptitudeImage(int business_id, int type,
                                        AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        // type chooses which aptitude image is returned. doUploadImage sends the same type key
        // when uploading.
        params.put("type", type);
        ApiHttpClient.post("business/get_aptitude_image", params,
                asyncHttpResponseHandler);
    }

    /**
     * 商家店铺描述编辑
     *
     * @param business_id          商户ID
     * @param content              商家描述
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void upBusinessShopDescribe(int business_id, String content,
                                              AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("content", content);
        ApiHttpClient.post("business/update_business_content", params,
                asyncHttpResponseHandler);
    }

    /**
     * 查询商家账号
     *
     * @param login_id            用户ID
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void getBusinessAccount(int login_id,
                                          AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("login_id", login_id);
        ApiHttpClient.post("business/find_account_business", params,
                asyncHttpResponseHandler);
    }

    /**
     * 商家商品列表获取
     *
     * @param business_id          商户ID
     * @param g_type               商品类型
     * @param page                 页码
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void getBusinessGoodsList(int business_id, int g_type,
                                            int page, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("g_type", g_type);
        // page is sent unchanged, and this class does not fix which value is the first page.
        params.put("page", page);
        ApiHttpClient.post("business/find_biz_good_list", params,
                asyncHttpResponseHandler);
    }


    /**
     * 商家资质图片上传
     *
     * @param asyncHttpResponseHandler 回调接口
     * @param type                 图片类型
     * @param business_id          商家ID
     * @param image                图片文件
     * @throws FileNotFoundException 图片文件不存在时
     */
    public static void doUploadImage(
            AsyncHttpResponseHandler asyncHttpResponseHandler, int type,
            int business_id, File image) throws FileNotFoundException {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("business_id", business_id);
        // RequestParams.put with a File throws FileNotFoundException when the file does not exist.
        // That happens before post, so no request goes out and the handler is never called.
        params.put("image", image);
        ApiHttpClient.post("common/upload_image", params,
                asyncHttpResponseHandler);

    }

    /**
     * 商家已成交列表查询
     *
     * @param login_id            用户ID
     * @param page                页码
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void getBusinessDeal(int login_id, int page,
                                       AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("login_id", login_id);
        params.put("page", page);
        ApiHttpClient.post("business/find_biz_tx_list", params,
                asyncHttpResponseHandler);
    }

    /**
     * 商家订单查询list
     */
    public static void getMyOrderList(AsyncHttpResponseHandler asyncHttpResponseHandler, Integer business_id,
                                      Integer order_status, String name, Integer sort_fid,
                                      Integer sort_sid, Integer page) {

        // Unlike the int parameters elsewhere, these are boxed Integers and a caller may pass
        // null. They go through the Object overload of put, so RequestParams decides what is sent
        // for null.
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("order_status", order_status);
        params.put("name", name);
        params.put("sort_fid", sort_fid);
        params.put("sort_sid", sort_sid);
        params.put("page", page);
        ApiHttpClient.post("common/find_order_list", params,
                asyncHttpResponseHandler);

    }

    /**
     * 查询商家所有评价数量
     *
     * @param business_id          商家ID
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void getBusinessAssessInfoTotal(int business_id, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        ApiHttpClient.post("business/find_assess_count", params,
                asyncHttpResponseHandler);
    }

    /**
     * 查询商家用户评价
     *
     * @param business_id          商家ID
     * @param page                 页码
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void getAssessBusiness(int business_id, int page,
                                         AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("page", page);
        ApiHttpClient.post("business/find_assess_business", params,
                asyncHttpResponseHandler);
    }

    /**
     * 商家商品图片管理设置
     *
     * @param business_id          商家ID
     * @param json_image           json数据
     * @param image                图片地址
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void upDataBusinessImage(int business_id, String json_image,
                                           String image, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        // json_image and image are separate values, and nothing here checks that they agree.
        params.put("json_image", json_image);
        params.put("image", image);
        ApiHttpClient.post("business/update_business_image",
                params, asyncHttpResponseHandler);
    }

    /**
     * 商家资质图片提交审核
     *
     * @param business_id          商家ID
     * @param il                   资质图片ID
     * @param is                   资质图片ID
     * @param io                   资质图片ID
     * @param asyncHttpResponseHandler 回调接口
     */
    public static void UpDataBusinessCerimage(String business_id, int il,
                                              int is, int io, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // business_id is a String here while every other method takes an int. il, is and io are
        // three separate image ids sent under their own keys.
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("il", il);
        params.put("is", is);
        params.put("io", io);
        ApiHttpClient.post("business/update_business_cerimage",
                params, asyncHttpResponseHandler);
    }

    /**
     * 查询商家绑定的银行卡列表
     *
     * @param business_id          商家ID
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void getBusinessBankListCode(int business_id, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        ApiHttpClient.post("business/find_card_list", params,
                asyncHttpResponseHandler);
    }

    /**
     * 商家银行卡删除
     *
     * @param business_id          商家ID
     * @param card_id              银行卡ID
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void deleteBusinessBankListCode(int business_id, int card_id, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("card_id", card_id);
        ApiHttpClient.post("business/del_business_card", params,
                asyncHttpResponseHandler);
    }

    /**
     * 商家设置主银行卡
     *
     * @param business_id          商家ID
     * @param card_id              银行卡ID
     * @param is_main              是否主银行卡
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void updataBusinessMainBankList(int business_id, int card_id, int is_main, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("card_id", card_id);
        params.put("is_main", is_main);
        ApiHttpClient.post("business/update_business_card", params,
                asyncHttpResponseHandler);
    }

    /**
     * 商家添加提现的银行卡
     *
     * @param business_id          商家ID
     * @param bank                 开户行
     * @param bank_number          卡号
     * @param user_name            持卡人
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void addBankListCode(int business_id, String bank, String bank_number, String user_name, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("bank", bank);
        params.put("bank_number", bank_number);
        // The user_name argument goes under key bank_name. The bank key carries the bank argument.
        params.put("bank_name", user_name);
        ApiHttpClient.post("business/add_business_card", params,
                asyncHttpResponseHandler);
    }

    /**
     * 读取所有银行卡列表
     *
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void getBankListCode(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        ApiHttpClient.post("common/find_bank_list", params,
                asyncHttpResponseHandler);
    }

    /**
     * 添加虚拟商品
     *
     * @param asyncHttpResponseHandler 回调接口
     * @param business_id          商家ID
     * @param g_type               商品类型
     * @param name                 商品名称
     * @param sort_id              商品分类id
     * @param m_price              商品原价
     * @param price                商品现价
     * @param g_count              商品总量
     * @param is_tour              是否是旅游产品
     * @param json_image           商品图片json数据
     * @param is_order             是否需要预定
     * @param image                商品图片地址拼接
     * @param content              商品文字描述
     * @param other                商品补充说明
     * @param start_time           旅游产品开始时间
     * @param end_time             旅游产品结束时间
     * @param json_tour            旅游介绍json数据
     */

    public static void addVirtualBusinessGoods(AsyncHttpResponseHandler asyncHttpResponseHandler, int business_id, int g_type, String name, int sort_id, double m_price,
                                               double price, int g_count, int is_tour, String json_image, int is_order, String image,
                                               String content, String other, String start_time, String end_time, String json_tour) {
        // Virtual goods send start_time and end_time but no weight. addEntityBusinessGoods posts
        // to the same business/add_good path with weight instead of the times.
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("g_type", g_type);
        params.put("name", name);
        params.put("sort_id", sort_id);
        params.put("m_price", m_price);
        params.put("price", price);
        params.put("g_count", g_count);
        params.put("is_tour", is_tour);
        params.put("json_image", json_image);
        params.put("is_order", is_order);
        params.put("image", image);
        params.put("content", content);
        params.put("other", other);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("json_tour", json_tour);
        ApiHttpClient.post("business/add_good", params,
                asyncHttpResponseHandler);
    }

    /**
     * 添加实体商品
     *
     * @param asyncHttpResponseHandler 回调接口
     * @param business_id          商家ID
     * @param g_type               商品类型
     * @param name                 商品名称
     * @param sort_id              商品分类id
     * @param m_price              商品原价
     * @param price                商品现价
     * @param g_count              商品总量
     * @param is_tour              是否是旅游产品
     * @param json_image           商品图片json数据
     * @param is_order             是否需要预定
     * @param image                商品图片地址拼接
     * @param content              商品文字描述
     * @param other                商品补充说明
     * @param weight               实体产品的重量
     * @param json_tour            旅游介绍json数据
     */

    public static void addEntityBusinessGoods(AsyncHttpResponseHandler asyncHttpResponseHandler, int business_id, int g_type, String name, int sort_id, double m_price,
                                              double price, int g_count, int is_tour, String json_image, int is_order, String image,
                                              String content, String other, double weight, String json_tour) {
        // weight is a double here but a String in UpDataGoodsSale.
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("g_type", g_type);
        params.put("name", name);
        params.put("sort_id", sort_id);
        params.put("m_price", m_price);
        params.put("price", price);
        params.put("g_count", g_count);
        params.put("is_tour", is_tour);
        params.put("json_image", json_image);
        params.put("is_order", is_order);
        params.put("image", image);
        params.put("content", content);
        params.put("other", other);
        params.put("weight", weight);
        params.put("json_tour", json_tour);
        ApiHttpClient.post("business/add_good", params,
                asyncHttpResponseHandler);
    }

    /**
     * 商家商品上下架设置
     *
     * @param good_id              商品ID
     * @param is_stop              是否下架
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void stopGoodsSale(int good_id, int is_stop, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("good_id", good_id);
        // is_stop is sent as given, so this one call both lists and delists depending on its
        // value.
        params.put("is_stop", is_stop);
        ApiHttpClient.post("business/update_good_stop", params,
                asyncHttpResponseHandler);
    }

    /**
     * 商品更新
     *
     * @param asyncHttpResponseHandler 回调接口
     * @param business_id          商家ID
     * @param good_id              商品ID
     * @param g_type               商品类型
     * @param name                 商品名称
     * @param sort_id              商品分类id
     * @param m_price              商品原价
     * @param price                商品现价
     * @param g_count              商品总量
     * @param is_tour              是否是旅游产品
     * @param json_image           商品图片json数据
     * @param is_order             是否需要预定
     * @param image                商品图片地址拼接
     * @param content              商品文字描述
     * @param other                商品补充说明
     * @param start_time           旅游开始时间
     * @param end_time             旅游结束时间
     * @param weight               实体产品的重量
     * @param json_tour            旅游介绍json数据
     */

    public static void UpDataGoodsSale(AsyncHttpResponseHandler asyncHttpResponseHandler, int business_id, int good_id, int g_type, String name, int sort_id, double m_price,
                                       double price, int g_count, int is_tour, String json_image, int is_order, String image,
                                       String content, String other, String start_time, String end_time, String weight, String json_tour) {
        // Sends the tour times and the weight together, so a caller updating one kind of goods
        // still has to supply the other kind's fields. Here weight is a String.
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("good_id", good_id);
        params.put("g_type", g_type);
        params.put("name", name);
        params.put("sort_id", sort_id);
        params.put("m_price", m_price);
        params.put("price", price);
        params.put("g_count", g_count);
        params.put("is_tour", is_tour);
        params.put("json_image", json_image);
        params.put("is_order", is_order);
        params.put("image", image);
        params.put("content", content);
        params.put("other", other);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("weight", weight);
        params.put("json_tour", json_tour);
        ApiHttpClient.post("business/update_good", params,
                asyncHttpResponseHandler);
    }

    /**
     * 查询商品
     *
     * @param good_id              商品ID
     * @param asyncHttpResponseHandler 回调接口
     */
    public static void getGoodsDetail(int good_id, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("good_id", good_id);
        ApiHttpClient.post("public/find_good", params,
                asyncHttpResponseHandler);
    }

    /**
     * 删除商品
     *
     * @param good_id              商品ID
     * @param is_del               删除状态
     * @param asyncHttpResponseHandler 回调接口
     */
    public static void deleteGoods(int good_id, int is_del, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("good_id", good_id);
        // is_del is supplied by the caller, so this sets whatever deletion state is passed rather
        // than only deleting.
        params.put("is_del", is_del);
        ApiHttpClient.post("business/del_good", params,
                asyncHttpResponseHandler);
    }


    /**
     * 核销订单及短信验证码
     *
     * @param code                 验证码
     * @param business_id          商家ID
     * @param customer_id          用户ID
     * @param order_id             订单ID
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void VerificationCode(String code, int business_id, int customer_id, String order_id, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // order_id is a String here, whereas sendGoods and the other order methods take an int.
        params.put("code", code);
        params.put("business_id", business_id);
        params.put("customer_id", customer_id);
        params.put("order_id", order_id);
        ApiHttpClient.post("business/verification_order_code", params,
                asyncHttpResponseHandler);
    }

    /**
     * 获取商品分类列表 新版本
     */

    public static void getGoodsCategory(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Uses the overload of post with no params. getDataBusinessRange, getBankListCode and
        // getExpressData post an empty RequestParams instead.
        ApiHttpClient.post("common/find_sort_new", asyncHttpResponseHandler);

    }


    /**
     * 获取城市列表
     */
    public static void getCityListCode(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        ApiHttpClient.post("common/find_city_list", asyncHttpResponseHandler);
    }

    /**
     * 获取发票列表
     */
    public static void getInvoiceList(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        ApiHttpClient.post("common/find_invoice", asyncHttpResponseHandler);
    }

    /**
     * 获取快递公司列表
     *
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void getExpressData(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        ApiHttpClient.post("common/find_express_list", params,
                asyncHttpResponseHandler);
    }

    /**
     * 数据查询通用消息列表
     *
     * @param page                 页码
     * @param c_type               数据类型
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void getMessageData(int page, int c_type, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        // c_type is sent unchanged, and no set of allowed values is checked here.
        params.put("c_type", c_type);
        ApiHttpClient.post("common/find_content_list", params,
                asyncHttpResponseHandler);
    }

    /**
     * 用户消息内容查询
     *
     * @param id                   消息ID
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void getMessageContentData(int id, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        // The key is plain id, unlike the prefixed id keys used elsewhere in this class.
        params.put("id", id);
        ApiHttpClient.post("common/find_content", params,
                asyncHttpResponseHandler);
    }

    /**
     * 查询更新时间
     */
    public static void getUpdateTime(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        ApiHttpClient.post("common/find_mbupdate", asyncHttpResponseHandler);
    }

    /**
     * 联系我们
     */
    public static void ContactUs(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        ApiHttpClient.post("common/find_contact_us", asyncHttpResponseHandler);
    }

    /**
     * 获取版本更新
     */
    public static void getApp_update(AsyncHttpResponseHandler asyncHttpResponseHandler) {
        ApiHttpClient.post("public/new_app_update", asyncHttpResponseHandler);
    }

    /**
     * 商家获取邀请码
     */
    public static void getInviteCode(AsyncHttpResponseHandler asyncHttpResponseHandler, int business_id) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        ApiHttpClient.post("public/business_invite_code", params, asyncHttpResponseHandler);
    }

    /**
     * 保存接收的系统邀请码
     *
     * @param sys_invite           系统邀请码
     */
    public static void saveInviteCode(AsyncHttpResponseHandler asyncHttpResponseHandler, int business_id, String sys_invite) {
        RequestParams params = new RequestParams();
        // The business_id argument goes under key login_id, while getInviteCode sends its value as
        // business_id.
        params.put("login_id", business_id);
        params.put("sys_invite", sys_invite);
        ApiHttpClient.post("public/insert_inviteCode", params, asyncHttpResponseHandler);
    }

    /**
     * 商家发货
     *
     * @param express_id           快递公司ID
     * @param express_number       快递单号
     * @param business_id          商家id
     * @param customer_id          用户id
     * @param order_id             订单id
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void sendGoods(int express_id, String express_number, int business_id, int customer_id, int order_id, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("express_id", express_id);
        params.put("express_number", express_number);
        params.put("business_id", business_id);
        params.put("customer_id", customer_id);
        params.put("order_id", order_id);
        ApiHttpClient.post("order/deliver_order", params, asyncHttpResponseHandler);
    }

    /**
     * 查询用户物流
     *
     * @param business_id          商家ID
     * @param order_id             订单ID
     * @param number               快递单号
     * @param asyncHttpResponseHandler 回调接口
     */
    public static void seeExpressInfo(int business_id, int order_id, String number, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("order_id", order_id);
        // The tracking number goes under key number, while sendGoods and fixExpressInfo use
        // express_number.
        params.put("number", number);
        ApiHttpClient.post("order/select_express", params, asyncHttpResponseHandler);
    }

    /**
     * 订单修改物流信息
     *
     * @param express_id           快递公司ID
     * @param express_number       快递单号
     * @param business_id          商家id
     * @param customer_id          用户id
     * @param order_id             订单id
     * @param asyncHttpResponseHandler 回调接口
     */

    public static void fixExpressInfo(int express_id, String express_number, int business_id, int customer_id, int order_id, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        // Sends the same five keys as sendGoods and differs only in path.
        RequestParams params = new RequestParams();
        params.put("express_id", express_id);
        params.put("express_number", express_number);
        params.put("business_id", business_id);
        params.put("customer_id", customer_id);
        params.put("order_id", order_id);
        ApiHttpClient.post("order/update_order_express", params, asyncHttpResponseHandler);
    }

    /**
     * 订单修改价格
     *
     * @param business_id          商家id
     * @param customer_id          用户id
     * @param order_id             订单id
     * @param price                商品的本身价格
     * @param sc_price             运费的价格
     * @param a_price              管理费价格
     * @param asyncHttpResponseHandler 回调接口
     */
    public static void fixOrderPrice(int business_id, int customer_id, int order_id, double price, double sc_price, double a_price, AsyncHttpResponseHandler asyncHttpResponseHandler) {
        RequestParams params = new RequestParams();
        params.put("business_id", business_id);
        params.put("customer_id", customer_id);
        params.put("order_id", order_id);
        // The three amounts are separate doubles and no total is computed here. If a caller sums
        // them first, binary rounding can show: 0.1 + 0.2 gives 0.30000000000000004.
        params.put("price", price);
        params.put("sc_price", sc_price);
        params.put("a_price", a_price);
        ApiHttpClient.post("order/update_order_price", params, asyncHttpResponseHandler);
    }

}
