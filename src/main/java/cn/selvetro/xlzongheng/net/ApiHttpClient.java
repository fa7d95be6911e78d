/*
 * Static gateway for every server call. A shared AsyncHttpClient is installed once through
 * setHttpClient. post then turns a relative path into a full URL and sends it, and setCookie adds
 * or drops a Cookie header on that same shared client. The client must be set before post or
 * setCookie is called, because both dereference it directly.
 */
package cn.selvetro.xlzongheng.net;

import android.content.Context;
import android.util.Log;

import cn.selvetro.xlzongheng.AppConfig;
import cn.selvetro.xlzongheng.BaseApplication;
import cn.selvetro.xlzongheng.R;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 网络请求：所有接口都以相对路径 POST 到 R.string.api_base_url 给出的服务器地址
 */
public class ApiHttpClient {

    private static final String TAG = "ApiHttpClient";

    /**
     * Shared by every caller. A header added here applies to every later request made through it.
     */
    public static AsyncHttpClient client;

    public static void setHttpClient(AsyncHttpClient c) {
        client = c;
    }

    /**
     * 读取保存的 cookie（属性 "cookie"），没有时返回空串
     */
    public static String getCookie(Context context) {
        String cookie = AppConfig.getAppConfig(context).get("cookie");
        // An absent property becomes "", so callers can pass the result straight to setCookie,
        // which removes the header for empty input.
        return cookie == null ? "" : cookie;
    }

    public static void setCookie(String cookie) {
        // Both null and "" fall to removeHeader, so a cleared cookie stops being sent.
        if (cookie != null && cookie.length() > 0) {
            client.addHeader("Cookie", cookie);
        } else {
            client.removeHeader("Cookie");
        }
    }

    public static String getAbsoluteApiUrl(String partUrl) {
        // Plain concatenation with no separator added, so a path such as "public/login" is
        // appended as is, and any slash must come from the configured base.
        String url = BaseApplication.context().getString(R.string.api_base_url) + partUrl;
        // Logs every request URL at debug level.
        Log.d(TAG, "request:" + url);
        return url;
    }

    public static void post(String partUrl, RequestParams params,
                            AsyncHttpResponseHandler handler) {
        client.post(getAbsoluteApiUrl(partUrl), params, handler);
    }

    public static void post(String partUrl, AsyncHttpResponseHandler handler) {
        // Sends the POST without a body of parameters.
        client.post(getAbsoluteApiUrl(partUrl), handler);
    }
}
