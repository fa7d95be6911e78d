/*
 * Shows the details of one order, all taken from the launching Intent with no network call.
 * onCreate binds the views and starts a chain: initUI sets up the title bar, and initListener
 * makes the back area close the screen and then calls loadData. loadData reads and logs the extras
 * and passes them to initData for display. initData turns the payment timestamp into text through
 * getSdfDateToString and replaces empty text fields with a placeholder.
 */
package cn.selvetro.xlzongheng.OrderManager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.socks.library.KLog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单详情
 */

public class OrderDetailActivity extends AppCompatActivity {

    private static final String TAG = OrderDetailActivity.class.getSimpleName();
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.order_id)
    TextView orderId;
    @Bind(R.id.order_time)
    TextView order_Time;
    @Bind(R.id.order_name)
    TextView order_Name;
    @Bind(R.id.order_tell)
    TextView order_Tell;
    @Bind(R.id.order_Invoice_type)
    TextView order_InvoiceType;
    @Bind(R.id.order_Invoice_title)
    TextView order_InvoiceTitle;
    @Bind(R.id.order_Invoice_info)
    TextView order_InvoiceInfo;
    @Bind(R.id.order_address)
    TextView order_Address;
    @Bind(R.id.order_custom_info)
    TextView order_CustomInfo;

    /**
     * 格式化时间
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText("订单详情");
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
     * 装载数据
     */
    private void loadData() {
        Intent intent = getIntent();
        // Missing extras fall back to -1 for the order id, 0 for the time, 1 for the invoice type
        // and null for the strings.
        int orderID = intent.getIntExtra("orderId", -1);
        String orderName = intent.getStringExtra("orderName");
        long orderTime = intent.getLongExtra("orderTime", 0);
        String orderTellPhone = intent.getStringExtra("orderTellPhone");
        String orderAddress = intent.getStringExtra("orderAddress");
        String orderInvoice_title = intent.getStringExtra("orderInvoice_title");
        int orderInvoice_id = intent.getIntExtra("orderInvoice_id", 1);
        String orderCustom_info = intent.getStringExtra("orderCustom_info");
        String orderInvoice_info = intent.getStringExtra("orderInvoice_info");
        KLog.e(TAG, "订单ID为----->>>>>" + orderID);
        KLog.e(TAG, "订单客户姓名为----->>>>>" + orderName);
        KLog.e(TAG, "订单付款时间为----->>>>>" + orderTime);
        KLog.e(TAG, "订单客户电话为----->>>>>" + orderTellPhone);
        KLog.e(TAG, "订单收获地址为----->>>>>" + orderAddress);
        KLog.e(TAG, "订单发票抬头为----->>>>>" + orderInvoice_title);
        KLog.e(TAG, "订单发票类型为----->>>>>" + orderInvoice_id);
        KLog.e(TAG, "订单用户备注信息为----->>>>>" + orderCustom_info);
        KLog.e(TAG, "订单发票备注信息为----->>>>>" + orderInvoice_info);

        // The arguments here are in a different order from the one the extras were read in, so
        // they must match initData's parameter list by position.
        initData(orderID, orderTime, orderName, orderAddress, orderCustom_info, orderTellPhone, orderInvoice_info, orderInvoice_id, orderInvoice_title);
    }

    /**
     * 初始化数据
     */
    private void initData(int orderID, long orderTime, String orderName, String orderAddress, String orderCustom_info, String orderTellPhone, String orderInvoice_info, int orderInvoice_id, String orderInvoice_title) {
        // Prefixing an empty string turns the int id into text, so a missing id shows as -1.
        orderId.setText("" + orderID);
        order_Name.setText(orderName);
        order_Address.setText(orderAddress);
        order_Tell.setText(orderTellPhone);
        order_Time.setText(getSdfDateToString(orderTime));
        // Only invoice type 1 shows the detailed label, and 1 is also the default when the extra
        // is missing. Every other value shows the generic label.
        if (orderInvoice_id == 1) {
            order_InvoiceType.setText("明细");
        } else {
            order_InvoiceType.setText("其它");
        }
        // Only an empty string gets the placeholder 无. A null extra does not equal the empty
        // string and goes straight to setText. The same rule holds for the note and the invoice
        // info below.
        if ("".equals(orderInvoice_title)) {
            order_InvoiceTitle.setText("无");
        } else {
            order_InvoiceTitle.setText(orderInvoice_title);
        }
        if ("".equals(orderCustom_info)) {
            order_CustomInfo.setText("无");
        } else {
            order_CustomInfo.setText(orderCustom_info);
        }
        if ("".equals(orderInvoice_info)) {
            order_InvoiceInfo.setText("无");
        } else {
            order_InvoiceInfo.setText(orderInvoice_info);
        }

    }

    /**
     * 格式化时间日期
     */
    public String getSdfDateToString(long time) {
        // 要转换的时间戳
        Date date = new Date(time);
        // time is read as milliseconds since the epoch, as Date(long) expects. It is formatted in
        // the device's default time zone to the minute, so seconds are dropped.
        return sdf.format(date);
    }
}
