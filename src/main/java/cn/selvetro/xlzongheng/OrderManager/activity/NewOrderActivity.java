/*
 * Shows a paged list of the current business's orders, filtered by the selected tab, and lets the
 * user enter courier details to ship an order or change its courier. Tab switches, pull-down,
 * load-more and a verification broadcast all set mCurrentPage and isClean, then call
 * getOrderListBean. Its answer reaches handler, which merges the rows into data and rebuilds the
 * adapter through initListView. The adapter's send callback opens a dialog through sendExpress,
 * whose controls are wired by initListener, and sendHandler reloads the first page after a
 * successful send. onCreate must bind the views and create the progress HUD before the first
 * request is sent, because the handlers use both.
 */
package cn.selvetro.xlzongheng.OrderManager.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.OrderManager.adapter.NewOrderAdapter;
import cn.selvetro.xlzongheng.OrderManager.bean.NewOrderBean;
import cn.selvetro.xlzongheng.OrderManager.entity.ExpressSendEntity;
import cn.selvetro.xlzongheng.OrderManager.entity.My2DCodeEntity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.View.NavigationTabStrip;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.ExpressInfoUtil;
import cn.selvetro.xlzongheng.utils.NetWorkUtil;

import com.selvetro.widgit.ZProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.socks.library.KLog;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class NewOrderActivity extends AppCompatActivity {

    private static final String TAG = NewOrderActivity.class.getSimpleName();
    /**
     * This is created in initUI. Both handlers dismiss it only when it is showing, because
     * pull-down and load-more requests never show it.
     */
    private ZProgressHUD mZProgressHUD;

    @Bind(R.id.navigation_tab)
    NavigationTabStrip navigation;


    /**
     * Every path in the list handler, and each branch taken without a network, calls
     * onFinishFreshAndLoad so that the refresh or load animation always ends.
     */
    @Bind(R.id.spring)
    SpringView mSpring;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    /**
     * This is passed as the name argument of every list request and stays empty in this class.
     */
    private String mName = "";

    /**
     * 页码
     */
    private int mCurrentPage = 0;
    /**
     * This is true for first-page loads and false for load-more. It decides whether an empty
     * answer clears the list or only rolls back the page.
     */
    private boolean isClean = false;


    /**
     * This backs the adapter and the item clicks. A page-0 answer replaces it, and later pages are
     * appended to it.
     */
    private List<NewOrderBean.ResultBean> data = new ArrayList<>();
    private Vibrator mVibrator;

    //添加返回键和更多
    @Bind(R.id.good_bar_iv_back)
    ImageView goodBarIvBack;
    @Bind(R.id.good_title_left_relative)
    AutoRelativeLayout goodTitleLeftRelative;      //左侧标题布局
    @Bind(R.id.good_bar_iv_add)
    ImageView goodBarIvAdd;                        //添加符号


    private int expressId = 0;//快递选择标志
    /**
     * This holds the selected tab index, 0 to 4. getOrderListMessage turns it into the status type
     * the server expects.
     */
    private int mOrderStatus;
    /**
     * This is registered in onCreate and unregistered in onDestroy.
     */
    private VerficationBroadCast activityBroadcast;
    /**
     * This and the other dialog fields are reassigned by each sendExpress call, so the listeners
     * and onActivityResult always act on the most recently opened dialog.
     */
    private EditText express_edit;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    private Button btn_send, btn_cancel;
    private Spinner text_express;
    private String express_number;
    private ImageView iv_scan;
    private NewOrderAdapter adapter;
    private ArrayAdapter<String> arrayAdapter;


    /**
     * This handles order-list answers for every kind of list load.
     */
    private final AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (mZProgressHUD.isShowing()) {
                mZProgressHUD.dismiss();
            }
            // The body is decoded with the platform default charset and then parsed as JSON.
            String s = new String(responseBody);
            Gson gson = new Gson();
            NewOrderBean result = gson.fromJson(s, new TypeToken<NewOrderBean>() {
            }.getType());
            if (result.isSuccess() && result.getResult() != null) {
                // Page 0 replaces the whole list, so a refresh drops rows from earlier pages.
                if (mCurrentPage == 0) {
                    data.clear();
                    data = result.getResult();
                    mSpring.onFinishFreshAndLoad();
                } else {
                    // Later pages are appended. For example, the rows of page 2 go after those of
                    // pages 0 and 1.
                    data.addAll(result.getResult());
                    mSpring.onFinishFreshAndLoad();
                }
            } else {
                // An empty or unsuccessful answer to a first-page load empties the list, so a tab
                // with no orders shows nothing.
                if (isClean) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(NewOrderActivity.this, "暂无更多", Toast.LENGTH_SHORT).show();
                    mSpring.onFinishFreshAndLoad();
                } else {
                    // On load-more, the page is stepped back so the next load-more asks for the
                    // same page again. For example, an empty page 3 sets the counter back to 2,
                    // and the next load-more requests 3.
                    if (mCurrentPage != 0) {
                        --mCurrentPage;
                    }
                    Toast.makeText(NewOrderActivity.this, "暂无更多", Toast.LENGTH_SHORT).show();
                    mSpring.onFinishFreshAndLoad();
                }
            }
            // The adapter is rebuilt after every successful answer, including the empty ones.
            initListView();
        }

        // A failed request rolls the page back just as an empty answer does, but it keeps the list
        // and shows no toast.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            KLog.i(TAG, error.getMessage() + statusCode);
            if (mZProgressHUD.isShowing()) {
                mZProgressHUD.dismiss();
            }
            if (mCurrentPage != 0) {
                --mCurrentPage;
            }
            mSpring.onFinishFreshAndLoad();
        }
    };

    private final AsyncHttpResponseHandler sendHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String s = new String(responseBody);
            Gson gson = new Gson();
            ExpressSendEntity result = gson.fromJson(s, new TypeToken<ExpressSendEntity>() {
            }.getType());
            // On success the current tab is reloaded from its first page and the send dialog is
            // closed. On failure the dialog stays open for another try.
            if (result.isSuccess() && result.getResult() != null) {
                Toast.makeText(NewOrderActivity.this, "发货成功", Toast.LENGTH_SHORT).show();
                mZProgressHUD.show();
                getFirstPage();
                dialog.dismiss();
            } else {
                // The dialog is left open. Only the server's reason is logged.
                KLog.e(TAG, "spinner_express选择onItemSelected下标为" + "--------onSuccess>>>" + result.getReason());
            }
        }

        // A failed send does nothing, so the dialog stays open.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    };

    /**
     * The order matters here. Views are bound before initUI uses them, initUI creates the HUD
     * before the first request can call back into handler, and the refresh listener is attached
     * last. The first load asks for page 0 of tab 0 with isClean still false.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        //注册广播
        activityBroadcast = new VerficationBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.selvetro.qunawan.VERFICATION_BROADCAST");
        registerReceiver(activityBroadcast, filter);

        initUI();
        getOrderListBean();
        onFreshData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with registerReceiver in onCreate.
        unregisterReceiver(activityBroadcast);
    }

    /**
     * This sets up the tab strip, the title bar, the HUD and the listeners. It must run before any
     * request is sent.
     */
    private void initUI() {
        navigation.setTabIndex(0, true);
        swipeTarget.setDividerHeight(25);

        goodBarIvBack.setImageResource(R.drawable._0005_icon_back);
        goodBarIvAdd.setVisibility(View.GONE);

        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        mZProgressHUD = ZProgressHUD.getInstance(this);
        mZProgressHUD.setSpinnerType(2);


        // When a tab selection ends, the tab becomes the status filter and the list restarts at
        // page 0 with the HUD shown.
        navigation.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
            @Override
            public void onStartTabSelected(String title, int index) {

            }

            @Override
            public void onEndTabSelected(String title, int index) {
                KLog.e(TAG, "NavigationTabStrip选择onEndTabSelected下标为" + "-------->>>" + title);
                KLog.e(TAG, "NavigationTabStrip选择onEndTabSelected下标为" + "-------->>>" + index);
                mOrderStatus = index;
                mZProgressHUD.show();
                getFirstPage();
            }
        });


        //标题左侧，退出
        goodTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * This attaches the pull-down and load-more listeners. Both check the network first, and when
     * there is none they show a toast and end the animation themselves, because no request will do
     * it.
     */
    public void onFreshData() {
        mSpring.setType(SpringView.Type.FOLLOW);
        mSpring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (NetWorkUtil.isNetWorkAvailable(getApplicationContext())) {
                    getFirstPage();
                } else {
                    Toast.makeText(NewOrderActivity.this, "无网络", Toast.LENGTH_SHORT).show();
                    mSpring.onFinishFreshAndLoad();
                }
            }

            @Override
            public void onLoadmore() {

                if (NetWorkUtil.isNetWorkAvailable(getApplicationContext())) {
                    // The page is raised before the request. The handler steps it back if that
                    // page turns out empty or the request fails.
                    mCurrentPage++;
                    isClean = false;
                    getOrderListBean();
                    KLog.e(TAG, "onLoadmore-------mOrderStatus>>>>>>" + mOrderStatus);
                } else {
                    Toast.makeText(NewOrderActivity.this, "无网络", Toast.LENGTH_SHORT).show();
                    mSpring.onFinishFreshAndLoad();
                }
            }
        });

        mSpring.setHeader(new DefaultHeader(this));
        mSpring.setFooter(new DefaultFooter(this));
    }

    /**
     * Restarts at page 0 and sets isClean, so that an empty answer clears the list. The pull-down,
     * a tab switch, a verified consumption code and a sent or changed courier all reload this way.
     */
    private void getFirstPage() {
        mCurrentPage = 0;
        isClean = true;
        getOrderListBean();
    }

    /**
     * A request is sent only when the business center has an id. That id string is converted to an
     * integer and sent along with the tab's status type, mName, two fixed zeros and the current
     * page.
     */
    public void getOrderListBean() {
        if (MyApplication.getInstance().getBusinessCenter().getId() != null) {
            QuNaWanApi.getMyOrderList(
                    handler,
                    Integer.valueOf(MyApplication.getInstance().getBusinessCenter().getId()),
                    getOrderListMessage(), mName,
                    0, 0,
                    mCurrentPage
            );
        }
    }


    /**
     * A new adapter is built over data after each answer. Its send button leads to sendExpress,
     * and a tapped row opens OrderDetailActivity with that order's fields.
     */
    private void initListView() {

        adapter = new NewOrderAdapter(this, data);
        swipeTarget.setAdapter(adapter);

        adapter.setOnSendClickListener(new NewOrderAdapter.OnSendClickListener() {
            @Override
            public void OnSend(View view, String name, String tell, String address, int business_id, int customer_id, int order_id, int status) {
                sendExpress(name, tell, address, business_id, customer_id, order_id, status);
            }
        });

        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(NewOrderActivity.this, OrderDetailActivity.class);
                // Position i indexes data directly, so the list rows and data must stay in the
                // same order.
                intent.putExtra("orderId", data.get(i).getId());
                intent.putExtra("orderName", data.get(i).getName());
                intent.putExtra("orderTime", data.get(i).getPay_time());
                intent.putExtra("orderTellPhone", data.get(i).getPhone());
                intent.putExtra("orderAddress", data.get(i).getAddress());
                intent.putExtra("orderInvoice_title", data.get(i).getInvoice_title());
                intent.putExtra("orderInvoice_id", data.get(i).getInvoice_id());
                intent.putExtra("orderCustom_info", data.get(i).getC_remark());
                intent.putExtra("orderInvoice_info", data.get(i).getExt1());
                startActivity(intent);
            }
        });

    }


    /**
     * This maps a tab index to a server status type. Tabs 0, 1 and 2 keep their number, tab 3
     * gives 5 and tab 4 gives 6. For example, selecting tab 4 requests type 6. Any other index
     * falls through and returns 0.
     */
    public int getOrderListMessage() {
        int type = 0;
        switch (mOrderStatus) {
            case 0://待发货
                type = 0;
                break;
            case 1://已经发货
                type = 1;
                break;
            case 2://已经完成
                type = 2;
                break;
            case 3://已经退货
                type = 5;
                break;
            case 4://已退款
                type = 6;
                break;
        }
        return type;
    }

    /**
     * This reads type_success with a default of -1. Only 0 triggers a first-page reload, and every
     * other value is ignored.
     */
    class VerficationBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("type_success", -1);
            switch (type) {
                case 0:
                    getFirstPage();
                    Log.i("qa", "onReceive: 数据刷新成功了");
                    break;
            }

        }
    }

    /**
     * This acts only on RESULT_OK, and the request code decides how the returned result string is
     * used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String result = data.getExtras().getString("result");
            Log.i(TAG, "onActivityResult: " + result);
            switch (requestCode) {
                case 0:
                    //扫描
                    Gson gson = new Gson();
                    // A scan result is parsed as JSON, and its content is rebroadcast with typesao
                    // 0 under the scan action.
                    My2DCodeEntity codedata = gson.fromJson(result, My2DCodeEntity.class);
                    Intent dataBr = new Intent();
                    dataBr.putExtra("codedata", codedata.getContent());
                    dataBr.putExtra("typesao", 0);
                    dataBr.setAction("cn.selvetro.qunawan.VERFICATION_SAO_BROADCAST");
                    sendBroadcast(dataBr);
                    break;
                case 1:
                    //重置内容
                    express_edit.setText(result);
                    break;

            }
        }

    }


    /**
     * This builds a fresh send dialog for one order. It clears express_number, shows the
     * customer's name, phone and address, and fills the courier spinner from ExpressInfoUtil. It
     * then shows the dialog and wires its controls with the order's ids and status.
     */
    public void sendExpress(String name, String tell, String address, int business_id, int customer_id, int order_id, int status) {
        express_number = null;
        View view = View.inflate(this, R.layout.order_send_alterdialog, null);
        btn_send = (Button) view.findViewById(R.id.order_send_alter_btn_send);
        btn_cancel = (Button) view.findViewById(R.id.order_send_alter_btn_cancel);
        express_edit = (EditText) view.findViewById(R.id.express_id);
        TextView tv_name = (TextView) view.findViewById(R.id.dialog_name);
        TextView tv_tell = (TextView) view.findViewById(R.id.dialog_tell);
        TextView tv_address = (TextView) view.findViewById(R.id.dialog_address);
        tv_name.setText("客户姓名: " + name);
        tv_tell.setText("联系电话: " + tell);
        tv_address.setText("收货地址: " + address);
        text_express = (Spinner) view.findViewById(R.id.order_send_alter_spinner);
        arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                ExpressInfoUtil.getExpressBean());
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        text_express.setAdapter(arrayAdapter);
        builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // show both creates and displays the dialog. The returned dialog is kept so that cancel
        // and a successful send can dismiss it.
        dialog = builder.show();

        initListener(business_id, customer_id, order_id, status);

    }

    /**
     * The parameters are final so the click listener can capture them. They tie the send button to
     * the order this dialog was opened for.
     */
    private void initListener(final int business_id, final int customer_id, final int order_id, final int status) {
        // express_number starts empty with each dialog and is refreshed, trimmed, on every edit.
        express_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                express_number = express_edit.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        //发送点击事件
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KLog.e(TAG, "spinner_express选择商户ID下标为" + "-------->>>" + business_id);
                KLog.e(TAG, "spinner_express选择用户ID下标为" + "-------->>>" + customer_id);
                KLog.e(TAG, "spinner_express选择订单ID下标为" + "-------->>>" + order_id);
                KLog.e(TAG, "spinner_express选择订单发货状态下标为" + "-------->>>" + status);
                // Status 0 calls fixExpressInfo and status 1 calls sendGoods, both with the chosen
                // courier id and number, and both answered by sendHandler. Any other status sends
                // nothing.
                switch (status) {
                    case 0:
                        QuNaWanApi.fixExpressInfo(expressId, express_number, business_id, customer_id, order_id, sendHandler);
                        KLog.e(TAG, "spinner_express选择订单发货状态下标为" + "-------->>>" + "修改快递信息");
                        break;
                    case 1:
                        QuNaWanApi.sendGoods(expressId, express_number, business_id, customer_id, order_id, sendHandler);
                        KLog.e(TAG, "spinner_express选择订单发货状态下标为" + "-------->>>" + "发货成功");
                        break;
                    default:
                        break;
                }
            }
        });

        //取消点击事件
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling closes the dialog without a request. The fields still point at it
                // until the next sendExpress call.
                dialog.dismiss();
            }
        });


        //实现下订单选择发货相关信息
        text_express.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Spinner positions start at 0 but the courier id sent starts at 1. For example,
                // the first entry gives id 1. expressId stays 0 until a selection is reported.
                expressId = position + 1;
            }

            // No change is made here, so expressId keeps its last value.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

}
