/*
 * Lets the user edit the manager name of the business held by MyApplication and send it to the
 * server. initView fills the field with the current name and then attaches the title-bar
 * listeners. The save button passes the business id and the trimmed text to
 * QuNaWanApi.upDataMangerName with the upDataManagerName handler. That handler's reply decides
 * between a failure toast and a success toast that also closes the screen.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.Result;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

public class BusinessManagerNameActivity extends Activity {
    private TextView tv_title, tv_right;
    private ImageView iv_back;
    private EditText mEditText;
    private AutoRelativeLayout relativeLayout_back;
    private AutoRelativeLayout relativeLayout_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_manager_name);
        initView();
    }

    /**
     * Finds the title-bar views and the edit field, and attaches the listeners last, since
     * doWidgetListener uses the fields set here.
     */
    private void initView() {
        relativeLayout_back = (AutoRelativeLayout) findViewById(R.id.common_title_left_relative);
        relativeLayout_right = (AutoRelativeLayout) findViewById(R.id.common_title_right_relative);
        mEditText = (EditText) findViewById(R.id.act_business_manager_et_name);
        iv_back = (ImageView) findViewById(R.id.common_left_iv);
        iv_back.setImageResource(R.drawable._0005_icon_back);
        tv_title = (TextView) findViewById(R.id.common_middle_tv);
        tv_title.setText(R.string.manager_name);
        tv_right = (TextView) findViewById(R.id.common_right_text);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.shop_describe_save);
        // The field starts with the stored name, so saving without edits sends that same name
        // back.
        mEditText.setText(MyApplication.getInstance().getBusinessCenter().getManager_name());
        doWidgetListener();
    }

    private void doWidgetListener() {
        relativeLayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        relativeLayout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored as a string and parsed here, so a non-numeric id throws before
                // any request is sent; spaces around the typed name are trimmed off.
                QuNaWanApi.upDataMangerName(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), mEditText.getText().toString().trim(), upDataManagerName);
            }
        });
    }

    public final AsyncHttpResponseHandler upDataManagerName = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The body is decoded with the platform's default charset, and an empty body counts as
            // failure without being parsed.
            String shop = new String(responseBody);
            Log.i("sxh", "onSuccess: " + shop);
            // Saved only when the reply's envelope reports success.
            if (TextUtils.isEmpty(shop) || !new Gson().fromJson(shop, Result.class).isSuccess()) {
                Toast.makeText(BusinessManagerNameActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BusinessManagerNameActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // The screen stays open with the typed text, so Save can be pressed again.
            Toast.makeText(BusinessManagerNameActivity.this, "请检查网络是否开启", Toast.LENGTH_SHORT).show();
        }
    };
}
