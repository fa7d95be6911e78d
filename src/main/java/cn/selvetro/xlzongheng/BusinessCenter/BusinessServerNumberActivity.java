/*
 * Edits the service phone number of the current business center. initView finds the title bar
 * views and the text field by id and fills the field with the stored phone. doWidgetListener then
 * wires the back and save areas. Save sends the trimmed text with the numeric business center id
 * and closes the screen at once, so numberHandler reports the outcome only through
 * application-level toasts.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.Result;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

public class BusinessServerNumberActivity extends Activity {


    private AutoRelativeLayout relativeLayout_back, relativeLayout_right;
    private EditText mEditText;
    private ImageView iv_back;
    private TextView tv_title, tv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_server_number);
        initView();

    }


    private void initView() {

        relativeLayout_back = (AutoRelativeLayout) findViewById(R.id.common_title_left_relative);
        relativeLayout_right = (AutoRelativeLayout) findViewById(R.id.common_title_right_relative);
        mEditText = (EditText) findViewById(R.id.act_business_server_et_name);
        iv_back = (ImageView) findViewById(R.id.common_left_iv);
        iv_back.setImageResource(R.drawable._0005_icon_back);
        tv_title = (TextView) findViewById(R.id.common_middle_tv);
        tv_title.setText(R.string.service_number);
        tv_right = (TextView) findViewById(R.id.common_right_text);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.shop_describe_save);
        // The field starts from the phone held in the application's business center object, so the
        // user edits the current value instead of typing it anew.
        mEditText.setText(MyApplication.getInstance().getBusinessCenter().getPhone());


        // Listeners are attached only after all the views are found, because each listener uses
        // these fields.
        doWidgetListener();
    }
    private void doWidgetListener() {

        relativeLayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        relativeLayout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim drops leading and trailing spaces before sending. The id must be a decimal
                // integer string, or parseInt throws and the request is not made.
                QuNaWanApi.upDataShopNumber(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), mEditText.getText().toString().trim(), numberHandler);
                // finish runs right after the request is queued and does not wait for
                // numberHandler.
                finish();
            }
        });
    }


    /**
     * Success means a reply whose envelope reports success. A failed request says so too.
     */
    public final AsyncHttpResponseHandler numberHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {

            String data = new String(bytes);
            // An empty body counts as a failure without being parsed. Otherwise the body is read
            // into Result, and only its success flag decides which toast is shown.
            if (TextUtils.isEmpty(data) || !new Gson().fromJson(data, Result.class).isSuccess()) {
                MyApplication.showToast("修改失败");
            } else {
                MyApplication.showToast("修改成功");
            }

        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            MyApplication.showToast("网络出错");
        }
    };
}
