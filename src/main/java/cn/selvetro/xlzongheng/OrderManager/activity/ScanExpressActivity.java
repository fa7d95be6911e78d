/*
 * Shows the courier tracking details for one order. The tracking number and ids come from the
 * launching Intent, one request is made with them, and the reply fills a header of labels and a
 * list of tracking steps. onCreate binds the views, then initUI chains through loadData and
 * initListener to getExpressInfo, so the request is sent before the progress indicator is shown.
 * The response handler dismisses that indicator on either outcome and parses the body with Gson.
 * On a successful reply it calls initHead and then initBody.
 */
package cn.selvetro.xlzongheng.OrderManager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.OrderManager.entity.ExpressInfoEntity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.selvetro.widgit.UnderLineLinearLayout;
import com.selvetro.widgit.ZProgressHUD;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.socks.library.KLog;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫一扫快递信息
 */
public class ScanExpressActivity extends AppCompatActivity {
    private static final String TAG = ScanExpressActivity.class.getSimpleName();

    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.txt_logistics_status)
    TextView txtLogisticsStatus;
    @Bind(R.id.txt_logistics_company)
    TextView txtLogisticsCompany;
    @Bind(R.id.txt_logistics_order_id)
    TextView txtLogisticsOrderId;
    @Bind(R.id.txt_logistics_phone)
    TextView txtLogisticsPhone;
    @Bind(R.id.underline_layout)
    UnderLineLinearLayout underlineLayout;

    /**
     * Filled from the extras in loadData. It is null if the number extra is absent, and each id
     * below falls back to -1 when its extra is missing.
     */
    private String number;//快递单号
    private int business_id;//商户ID
    private int customer_id;//用户ID
    private int order_id;//订单ID

    /**
     * Starts empty and is replaced by the reply's list on success. It is the same list that
     * initBody renders.
     */
    private List<ExpressInfoEntity.ResultBean.ListBean> list = new ArrayList<>();
    private ZProgressHUD mZProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_express);
        ButterKnife.bind(this);

        initUI();

        // Runs after initUI has already sent the request. Both handler callbacks dismiss only when
        // isShowing is true, so they work whether or not this show has happened yet.
        mZProgressHUD.show();
    }

    private void initUI() {
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText("物流详情");

        // Created here because loadData, reached from this method, starts the request whose
        // handler dismisses this indicator.
        mZProgressHUD = ZProgressHUD.getInstance(this);
        mZProgressHUD.setSpinnerType(2);

        loadData();
    }

    private void loadData() {
        Intent intent = getIntent();
        number = intent.getStringExtra("number");
        business_id = intent.getIntExtra("business_id", -1);
        customer_id = intent.getIntExtra("customer_id", -1);
        order_id = intent.getIntExtra("order_id", -1);

        KLog.e(TAG, "LoadData-------快递单号>>>>>>>" + number);
        KLog.e(TAG, "LoadData-------商户ID>>>>>>>" + business_id);
        KLog.e(TAG, "LoadData-------用户ID>>>>>>>" + customer_id);
        KLog.e(TAG, "LoadData-------订单ID>>>>>>>" + order_id);

        initListener();
    }

    private void initListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getExpressInfo();
    }

    /**
     * 获取快递信息
     */
    private void getExpressInfo() {
        // expressHandler is an instance field initialised during construction, before onCreate
        // runs, so it is already set when this call uses it.
        QuNaWanApi.seeExpressInfo(business_id, order_id, number, expressHandler);
    }

    /**
     * 获取快递详细信息回调
     */
    private final AsyncHttpResponseHandler expressHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (mZProgressHUD.isShowing()) {
                mZProgressHUD.dismiss();
            }

            // Decodes the bytes with the platform default charset before handing the text to Gson.
            String s = new String(responseBody);

            Gson gson = new Gson();
            ExpressInfoEntity result = null;
            // A body that is not valid JSON is caught and logged. That leaves result null, so the
            // else branch below also logs the raw text.
            try {
                result = gson.fromJson(s, new TypeToken<ExpressInfoEntity>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                KLog.e(TAG, "LoadData-------快递错误信息>>>>>>>" + e.getMessage());
            }
            // Only a success flag with a non-null result fills the views. Otherwise the reason, or
            // the body that is no reply, is only logged and the labels keep their layout text.
            if (result != null && result.isSuccess() && result.getResult() != null) {
                list = result.getResult().getList();

                initHead(result);
                initBody(list);
            } else {
                KLog.e(TAG, "LoadData-------快递错误信息>>>>>>>" + (result == null ? s : result.getReason()));
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (mZProgressHUD.isShowing()) {
                mZProgressHUD.dismiss();
            }
            // Only the error message is logged here, and the views keep their layout text.
            KLog.e(TAG, "LoadData-------快递错误信息>>>>>>>" + error.getMessage());
        }
    };

    //填充头部
    private void initHead(ExpressInfoEntity result) {
        // The label's current layout text is used as a prefix and the value is appended after it.
        // A second call would append the value again after the first one, so this expects one
        // successful reply per screen.
        String logisticStatus = txtLogisticsStatus.getText().toString();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(logisticStatus + result.getResult().getLogisticsStatus());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(MyApplication.context(), R.color.xml_color_text_normal_style));
        // The colour span covers only the appended part. If the label text is 5 characters and the
        // status 3, it spans indices 5 to 8. EXCLUSIVE_INCLUSIVE means text later inserted at the
        // end takes the same colour.
        stringBuilder.setSpan(colorSpan, logisticStatus.length(), logisticStatus.length() + (result.getResult().getLogisticsStatus().length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txtLogisticsStatus.setText(stringBuilder);

        // Company name and tracking number are appended to their labels the same way, but without
        // a colour span.
        txtLogisticsCompany.setText(txtLogisticsCompany.getText().toString() + result.getResult().getName());
        txtLogisticsOrderId.setText(txtLogisticsOrderId.getText().toString() + result.getResult().getNumber());

        String tel = txtLogisticsPhone.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(tel + result.getResult().getTel());
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(MyApplication.context(), R.color.xml_color_text_normal_style));
        // Same span rule as the status: a 4-character label with an 11-digit number colours
        // indices 4 to 15.
        spannableStringBuilder.setSpan(span, tel.length(), tel.length() + (result.getResult().getTel().length()), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        txtLogisticsPhone.setText(spannableStringBuilder);
    }

    //填充身体部分
    private void initBody(List<ExpressInfoEntity.ResultBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            // Inflating with underlineLayout as the parent but attachToRoot false gives the row
            // that parent's layout params, and addView below attaches it. An empty list adds no
            // rows.
            View v = LayoutInflater.from(this).inflate(R.layout.logicst_item, underlineLayout, false);
            ((TextView) v.findViewById(R.id.tx_action)).setText(list.get(i).getStatus());
            ((TextView) v.findViewById(R.id.tx_time)).setText(list.get(i).getTime());
            // Only the first entry gets the highlight colour on both its texts. Later rows keep
            // the item layout's own colours.
            if (i == 0) {
                ((TextView) v.findViewById(R.id.tx_action)).setTextColor(ContextCompat.getColor(this, R.color.xml_color_text_normal_style));
                ((TextView) v.findViewById(R.id.tx_time)).setTextColor(ContextCompat.getColor(this, R.color.xml_color_text_normal_style));
            }
            underlineLayout.addView(v);
        }
    }
}
