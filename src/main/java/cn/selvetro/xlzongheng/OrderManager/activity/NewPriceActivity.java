/*
 * Lets the user change an order's payable price and send it to the server. Setup runs as a chain
 * that onCreate starts: initUI calls initListener, which calls loadData, then initData, then
 * initEditText, then btnListener, so each step runs once and in that order. Prices and ids come
 * from the launching Intent into fields that the text watcher, the submit button and the display
 * all share. The watcher keeps newPrice and the shown total in step with the edited price, the
 * button sends the values through QuNaWanApi, and handler reports the server's answer with a
 * toast.
 */
package cn.selvetro.xlzongheng.OrderManager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.OrderManager.entity.FixOrderEntity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.socks.library.KLog;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

/**
 * 修改订单价格
 */

public class NewPriceActivity extends AppCompatActivity {

    private static final String TAG = NewPriceActivity.class.getSimpleName();
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.order_fact_price)
    EditText orderFactPrice;
    @Bind(R.id.order_express)
    EditText orderExpress;
    @Bind(R.id.point_price)
    TextView pointPrice;
    @Bind(R.id.fact_prcie)
    TextView factPrcie;
    @Bind(R.id.fix_price)
    Button fixPrice;
    /**
     * These ids go to the server unchanged, and each is -1 when the launching Intent lacks it.
     */
    private int customer_id;
    private int business_id;
    private int order_id;
    private double price; //原应付价格
    private double sc_price; //运费
    private double t_price; //积分优惠价格
    private double a_price; //实付价格
    /**
     * The text watcher writes this value and the submit button reads it. NaN marks input that did
     * not parse.
     */
    private double newPrice; //修改后应付价格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_price);
        // Binding has to come after setContentView so the ids can be found, and before initUI,
        // which uses the bound views.
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText("修改价格");
        initListener();
    }

    /**
     * 点击事件
     */
    private void initListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadData();
    }


    /**
     * 获取数据
     */
    private void loadData() {
        Intent intent = getIntent();
        business_id = intent.getIntExtra("business_id", -1);
        customer_id = intent.getIntExtra("customer_id", -1);
        order_id = intent.getIntExtra("order_id", -1);
        // A missing price extra defaults to -1, which is then shown and used in the total as -1.0.
        price = intent.getDoubleExtra("price", -1); //原应付价格
        sc_price = intent.getDoubleExtra("sc_price", -1); //运费
        a_price = intent.getDoubleExtra("a_price", -1); //实付价格
        t_price = intent.getDoubleExtra("t_price", -1); //积分优惠价格

        KLog.e(TAG, "loadData-------商户ID>>>>>>>>>" + business_id);
        KLog.e(TAG, "loadData-------用户ID>>>>>>>>>" + customer_id);
        KLog.e(TAG, "loadData-------订单ID>>>>>>>>>" + order_id);
        KLog.e(TAG, "loadData-------应付价格>>>>>>>>>" + price);
        KLog.e(TAG, "loadData-------运费价格>>>>>>>>>" + sc_price);
        KLog.e(TAG, "loadData-------实付价格>>>>>>>>>" + a_price);
        KLog.e(TAG, "loadData-------积分优惠价格>>>>>>>>>" + t_price);
        initData();
    }

    /**
     * 数据初始化显示
     */
    private void initData() {
        // Concatenating with an empty string prints the double in Java form, so 100 shows as
        // 100.0. The field is filled before initEditText adds its watcher, so this setText
        // triggers no recalculation, and the total starts as a_price from the Intent rather than a
        // computed value.
        orderFactPrice.setText("" + price);
        // 未修改时沿用原应付价格
        newPrice = price;
        orderExpress.setText("" + sc_price);
        pointPrice.setText("" + t_price);
        factPrcie.setText("" + a_price);
        initEditText();

    }

    /**
     * 监听修改后的应付价格
     */
    private void initEditText() {
        // The total is recomputed on every edit as price plus shipping minus points discount. For
        // example, newPrice 100, sc_price 10 and t_price 5 give 105.0.
        orderFactPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the text does not parse, for example when it is empty or just "-", newPrice
                // becomes NaN: the shown total keeps its last value and nothing is submitted.
                try {
                    newPrice = Double.parseDouble(orderFactPrice.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    newPrice = Double.NaN;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!Double.isNaN(newPrice)) {
                    factPrcie.setText("" + (newPrice + sc_price - t_price));
                }
            }
        });
        btnListener();
    }

    /**
     * 修改按钮点击事件
     */
    private void btnListener() {
        fixPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the same NaN marker that the watcher sets, so a blank or unparsable price
                // is rejected with a toast before any request is made.
                if (Double.isNaN(newPrice)) {
                    Toast.makeText(NewPriceActivity.this, "请输入正确的价格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uses the watcher's formula, so the paid amount sent matches the shown total
                // whenever the last edit parsed. t_price enters only through this subtraction and
                // is not sent by itself.
                double factPrice = newPrice + sc_price - t_price; //计算实付价格
                KLog.e(TAG, "onClick-------实付价格>>>>>>>>>" + factPrice);
                KLog.e(TAG, "onClick-------应付价格>>>>>>>>>" + newPrice);
                QuNaWanApi.fixOrderPrice(business_id, customer_id, order_id, newPrice, sc_price, factPrice, handler);
            }
        });
    }


    /**
     * 回调函数
     */
    private final AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

        // Parses the whole response body into a FixOrderEntity with Gson. The change counts as
        // done only when the entity reports success and carries a non-null result; otherwise a
        // failure toast is shown and the server's reason is logged.
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            FixOrderEntity result;
            Gson gson = new Gson();
            result = gson.fromJson(new String(responseBody), new TypeToken<FixOrderEntity>() {
            }.getType());

            if (result.isSuccess() && result.getResult() != null) {
                Toast.makeText(NewPriceActivity.this, "修改成功", Toast.LENGTH_SHORT).show();


            } else {
                Toast.makeText(NewPriceActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                KLog.e(TAG, "onSuccess-------修改失败原因>>>>>>>>>" + result.getReason());
            }

        }

        // Transport and HTTP errors only log the error message; no toast is shown here.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            KLog.e(TAG, "onFailure-------修改失败原因>>>>>>>>>" + error.getMessage());
        }
    };


}
