/*
 * Shows an editor for the shop name and sends the edited name to the server. onCreate binds the
 * views, then initView fills the title bar and pre-fills the field from the business center held
 * by MyApplication. initView then calls doWidgetListener to attach the click handlers. Saving
 * reads the business id from that same shared object and passes the trimmed text to QuNaWanApi
 * together with the upDataShopName handler.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

public class BusinessShopNameActivity extends Activity {
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.common_right_text)
    TextView commonRightText;
    @Bind(R.id.common_title_right_relative)
    AutoRelativeLayout commonTitleRightRelative;
    @Bind(R.id.act_business_shop_et_name)
    EditText actBusinessShopEtName;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_shop_name);
        // Must run before initView, which dereferences the bound fields.
        ButterKnife.bind(BusinessShopNameActivity.this);
         initView();
    }
    private void initView(){

        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.shop_name);
        commonRightText.setVisibility(View.VISIBLE);
        commonRightText.setText(R.string.shop_describe_save);
        // The field starts with whatever shop name the shared business center holds at this
        // moment.
        actBusinessShopEtName.setText(MyApplication.getInstance().getBusinessCenter().getShop_name());
        doWidgetListener();
    }

    private void doWidgetListener(){
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actBusinessShopEtName.addTextChangedListener(new TextWatcher() {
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

        commonTitleRightRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getId returns a string, and parseInt throws NumberFormatException unless it
                // holds a decimal integer such as "42". The name is trimmed, so "  Tea House " is
                // sent as "Tea House", and no check stops an empty name from being sent.
                QuNaWanApi.upDataShopName(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()),
                        actBusinessShopEtName.getText().toString().trim(),
                        upDataShopName);
                // Runs right after the request is queued, so the screen closes without waiting;
                // the response only reaches the handler below.
                finish();
            }
        });
    }

    /**
     * Callbacks run on the thread that created the handler, here the main thread. Success only
     * logs the raw body decoded with the platform charset, while failure shows a toast and logs
     * the error.
     */
    public final AsyncHttpResponseHandler upDataShopName = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String shop = new String(responseBody);
            Log.i("sxh", "onSuccess: "+shop);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Toast.makeText(BusinessShopNameActivity.this, "网络偷了一会懒", Toast.LENGTH_SHORT).show();
            Log.i("sxh", "error: ----------"+error);
        }
    };
}
