/*
 * Shows the merchant's account total, the last remittance time and a paged list of deals, with a
 * title button that opens CardActivity. onCreate requests the account info. initView then fills
 * the title bar, sets the listeners and loads deal page 0, and refreshLoadMore makes each pull at
 * the bottom of the list request the next page. Each deal page is appended to four parallel string
 * lists that back one adapter. When a request fails, the page counter steps back so that the same
 * page is asked for again.
 */
package cn.selvetro.xlzongheng.DealInformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.adapter.MyOrderInformationListViewAdapter;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.entity.BusinessDealListEntity;
import cn.selvetro.xlzongheng.entity.BusinessInfoEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.DataUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Deal rows are never cleared, so each page only extends what is already shown.
 */
public class DealInformationActivity extends Activity {

    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.common_right_iv)
    ImageView commonRightIv;
    @Bind(R.id.common_title_right_relative)
    AutoRelativeLayout commonTitleRightRelative;
    @Bind(R.id.account_balance)
    TextView accountBalance;
    @Bind(R.id.account_balance_total)
    TextView accountBalanceTotal;
    @Bind(R.id.act_receive_money)
    TextView actReceiveMoney;
    @Bind(R.id.information_listView)
    ListView informationListView;
    @Bind(R.id.order_information_sv_refresh)
    SpringView orderInformationSvRefresh;

    /**
     * listType, listOrder, listOrderTime and listInCome grow together. Index y in each holds one
     * field of the same deal, in the order the pages arrived.
     */
    private List<String> listType;
    private List<String> listOrder;
    private List<String> listOrderTime;
    private List<String> listInCome;
    /**
     * Null until the first page that returns a result, and the load handler uses this to tell the
     * first page from later ones.
     */
    private MyOrderInformationListViewAdapter adapter;
    /**
     * The last parsed account response, written by accountHandler.
     */
    private BusinessInfoEntity data;
    // Load-more asks for the page after this one.
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_information);
        ButterKnife.bind(this);

        // The request starts before initView, but its handler runs later and writes only to views
        // that ButterKnife.bind has already set.
        QuNaWanApi.getBusinessAccount(MyApplication.getInstance().getLoginUser().getLogin_id(), accountHandler);
        initView();
    }

    private void initView() {

        listType = new ArrayList<>();
        listOrder = new ArrayList<>();
        listOrderTime = new ArrayList<>();
        listInCome = new ArrayList<>();

        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonRightIv.setImageResource(R.mipmap._0005_icon_creditcard);
        commonMiddleTv.setText(R.string.order_information);

        doWidgetListener();
        // The first page is 0. The load-more counter page continues from 1.
        doSetListData(0);

        refreshLoadMore();
    }

    /**
     * 界面监听
     */
    private void doWidgetListener() {

        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DealInformationActivity.this.finish();
            }
        });

        informationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


            }
        });

        // initView gives the right title icon a card image, and tapping it opens the card list.
        commonTitleRightRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(DealInformationActivity.this, CardActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取 商家 交易中心 余额 信息
     */
    public final AsyncHttpResponseHandler accountHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            data = gson.fromJson(new String(bytes), new TypeToken<BusinessInfoEntity>() {
            }.getType());

            if (data.isSuccess() && data.getResult() != null) {
                // s_money is turned into text by string concatenation and shown as it is.
                accountBalanceTotal.setText(data.getResult().getS_money() + "");

                // A null or empty last_time shows a fixed no-remittance message. Otherwise it must
                // be a decimal long, because Long.parseLong throws NumberFormatException on
                // anything else, and DataUtils.getDateStr formats it.
                if (TextUtils.isEmpty(data.getResult().getLast_time())) {
                    actReceiveMoney.setText("上次汇款时间 : " + "暂无回款时间");
                } else {
                    actReceiveMoney.setText("上次汇款时间:" + DataUtils.getDateStr(DealInformationActivity.this, Long.parseLong(data.getResult().getLast_time())));
                }

            } else {
                Toast.makeText(DealInformationActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                Log.i("sxh", "onSuccess:accountHandler " + data.getReason());
            }

        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // On failure the views are left unchanged and only a log line is written.
            Log.i("accountHandler", "error: " + throwable);
        }
    };

    /**
     * 获取在这个商家的订单
     */
    private void doSetListData(int Page) {

        QuNaWanApi.getBusinessDeal(MyApplication.getInstance().getLoginUser().getLogin_id(), Page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Gson gson = new Gson();
                BusinessDealListEntity data = gson.fromJson(new String(bytes), new TypeToken<BusinessDealListEntity>() {
                }.getType());

                if (data.isSuccess() && data.getResult() != null) {
                    // Each deal adds one entry to every list in the same order, which keeps the
                    // four lists index-aligned. An empty result adds nothing and leaves the shown
                    // rows as they were.
                    for (int y = 0; y < data.getResult().size(); y++) {
                        listOrder.add(String.valueOf(data.getResult().get(y).getOrder_id()));
                        listOrderTime.add(String.valueOf(data.getResult().get(y).getT_time()));
                        listInCome.add(String.valueOf(data.getResult().get(y).getMoney()));
                        listType.add(String.valueOf(data.getResult().get(y).getT_type()));
                    }


                    // The adapter is made over the accumulated lists on the first page and only
                    // redrawn for later ones, so the list keeps its scroll position. listType
                    // reaches it only through this constructor, because setList takes the other
                    // three lists.
                    if (adapter == null) {
                        adapter = new MyOrderInformationListViewAdapter(DealInformationActivity.this, listOrder, listOrderTime, listInCome, listType);
                        informationListView.setAdapter(adapter);
                    }
                    adapter.setList(listOrder, listOrderTime, listInCome);

                    // A result, a refusal or a failure ends the spring view's loading state.
                    orderInformationSvRefresh.onFinishFreshAndLoad();
                } else {
                    Toast.makeText(DealInformationActivity.this, "网络慢,请稍候", Toast.LENGTH_SHORT).show();
                    // The next pull asks for this page again.
                    page = Page - 1;
                    orderInformationSvRefresh.onFinishFreshAndLoad();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.i("sxh", "onFailure: " + throwable);
                // For example, the second pull raises page to 2. If that request fails, page
                // returns to 1, and the next pull asks for 2 again. A failed first load (Page 0)
                // sets page to -1, so the first pull retries page 0.
                page = Page - 1;
                orderInformationSvRefresh.onFinishFreshAndLoad();
            }
        });

    }

    /**
     * 上拉加载更多
     */
    private void refreshLoadMore() {


        orderInformationSvRefresh.setType(SpringView.Type.FOLLOW);//有三种类型：OVERLAP(多层交错式)、FOLLOW（联动）、CRUSH（撞碎）

        orderInformationSvRefresh.setListener(new SpringView.OnFreshListener() {
            // The counter page starts at 0 to match the first load. It is incremented before each
            // request, so the first pull asks for page 1. A failed page sets it back by one.

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // Rows are appended in the order the responses arrive, not by page number.
                page++;
                doSetListData(page);
            }
        });


        // DefaultFooter is shown below the list while a load-more is under way, until
        // onFinishFreshAndLoad ends it.
        orderInformationSvRefresh.setFooter(new DefaultFooter(this));
    }
}
