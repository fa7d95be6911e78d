/*
 * Edits the shop description of the current business center. onCreate sets the layout, binds the
 * fields and calls initView. initView fills the title bar, loads the stored description through
 * TextBRUtil.replaceBR and wires the back and save areas. Save sends the trimmed text with the
 * numeric business center id and closes the screen straight away. contentHandler then either puts
 * the returned content back into the field or shows a toast.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.BusinessCenterResult;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.TextBRUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

public class BusinessShopDescribeActivity extends Activity {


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

    @Bind(R.id.act_bus_shop_et_describe)
    EditText actBusShopEtDescribe;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_shop_descibe);
        // The bound fields are null until this call, so it must come after setContentView and
        // before initView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.shop_describe);
        commonRightText.setVisibility(View.VISIBLE);
        commonRightText.setText(R.string.shop_describe_save);

        // The stored content passes through TextBRUtil.replaceBR before it is shown, and the
        // reply's content takes the same path in contentHandler, so both reach the field in the
        // same form.
        actBusShopEtDescribe.setText(TextBRUtil.replaceBR(MyApplication.getInstance().getBusinessCenter().getShop_content()));
        initListener();

    }

    private void initListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        actBusShopEtDescribe.addTextChangedListener(new TextWatcher() {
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

                // The id must parse as a decimal integer, or parseInt throws before the request is
                // sent. The text is trimmed of outer spaces.
                QuNaWanApi.upBusinessShopDescribe(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), actBusShopEtDescribe.getText().toString().trim(), contentHandler);
            // finish is called without waiting for contentHandler, so its callbacks run after the
            // screen has begun closing.
            finish();
            }
        });
    }

    public final AsyncHttpResponseHandler contentHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {

            String data = new String(bytes);
            Gson gson = new Gson();
            // The body is decoded as one BusinessCenterResult object. When success is reported its
            // result must be present, since getResult().getContent() is read directly.
            BusinessCenterResult businessCenterResult = gson.fromJson(data, new TypeToken<BusinessCenterResult>() {
            }.getType());

            // Only the envelope's success flag is checked. On success the field shows the server's
            // content; otherwise a toast is shown.
            if (businessCenterResult.isSuccess()) {
                actBusShopEtDescribe.setText(TextBRUtil.replaceBR(businessCenterResult.getResult().getContent()));
            } else {
                Toast.makeText(BusinessShopDescribeActivity.this, "网络偷了一会懒", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // The screen has closed already: the toast tells that the text was not saved.
            Toast.makeText(BusinessShopDescribeActivity.this, "网络偷了一会懒", Toast.LENGTH_SHORT).show();
        }
    };
}
