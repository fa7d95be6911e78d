/*
 * Shows the business center's bank cards in a list and lets the user add a card, delete one or
 * mark one as main, each through a QuNaWanApi request. onResume reloads the cards each time the
 * screen comes back, for example after AddCardActivity closes. bankHandler swaps the result into
 * list and bankType and builds a fresh adapter over them. The add button, the long-click delete
 * and the adapter's text callback all read list, so a list index must match the adapter position.
 * A delete changes the shown rows at once and relies on deleteHandler's failure path to reload.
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
import cn.selvetro.xlzongheng.adapter.MyCardListAdapter;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.entity.bank.BusinessBankEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class CardActivity extends Activity {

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
    @Bind(R.id.act_card_list)
    ListView actCardList;

    /**
     * The cards as shown, so ListView position i is list.get(i). It stays null until the first
     * setListData.
     */
    private List<BusinessBankEntity.ResultBean> list;
    /**
     * The is_main value of each card as text, index-aligned with list, so removing row i must
     * remove entry i from both.
     */
    private List<String> bankType;
    private MyCardListAdapter listAdapter;

    public static final int BANK_TYPE = 0;
    /**
     * Sent as the type argument of updataBusinessMainBankList to make a card the main one.
     */
    public static final int MAIN_BANK_TYPE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        ButterKnife.bind(this);

        initView();

    }

    /**
     * Runs once from onCreate and only sets up the title bar and listeners. The card data arrive
     * later, from onResume.
     */
    private void initView() {

        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonRightIv.setImageResource(R.mipmap._0007_icon_add);
        commonMiddleTv.setText(R.string.card_manager);

        doWidgetListener();
    }

    private void doWidgetListener() {

        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CardActivity.this.finish();
            }
        });

        commonTitleRightRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count is of the rows currently shown, so with five cards the toast appears
                // and AddCardActivity is not opened.
                if (list.size() >= 5) {
                    Toast.makeText(CardActivity.this, "最多可添加5张银行卡,请删除一张银行卡", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(CardActivity.this, AddCardActivity.class);
                    startActivity(intent);
                }

            }
        });

        /**
         * 长按删除
         */
        actCardList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The business center id is held as a string and parsed here, and Integer.parseInt
                // throws NumberFormatException if it is not a decimal integer. The card id is read
                // before list.remove(i) below, which shifts the later rows down by one.
                QuNaWanApi.deleteBusinessBankListCode(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()),
                        list.get(i).getId(), deleteHandler);

                // The row is removed at once, without waiting for deleteHandler. If the request
                // fails, deleteHandler says so and reloads the list.
                list.remove(i);
                bankType.remove(i);
                listAdapter.notifyDataSetChanged();

                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

    }

    /**
     * 展示银行卡明细信息的集合
     */
    private void setListData() {
        // list is made here only on the first load, so that the add button finds it. Later, the
        // rows shown stay in list and bankType until bankHandler replaces both.
        if (list == null) {
            list = new ArrayList<>();
        }

        // Each call issues a new request. When several are pending, the last successful response
        // to arrive decides what is shown, because each success replaces list and the adapter.
        QuNaWanApi.getBusinessBankListCode(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()),
                bankHandler);
    }

    /**
     * 更新数据
     */
    public final AsyncHttpResponseHandler bankHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            // The body is decoded with the platform default charset and parsed into
            // BusinessBankEntity. A body that is not valid JSON makes Gson throw here.
            BusinessBankEntity data = gson.fromJson(new String(bytes), new TypeToken<BusinessBankEntity>() {
            }.getType());

            if (data.isSuccess() && data.getResult() != null) {
                // The server list replaces list, and a new bankType is filled to match it. Entry y
                // holds the is_main flag of card y as text.
                list = data.getResult();
                bankType = new ArrayList<>();

                for (int y = 0; y < list.size(); y++) {
                    bankType.add(String.valueOf(list.get(y).getIs_main()));
                }

                // A new adapter is built on every successful load, and the OnTextViewListener
                // below is attached to it, because the previous adapter and its listener are
                // dropped together with the old list.
                listAdapter = new MyCardListAdapter(CardActivity.this, list, bankType);
                actCardList.setAdapter(listAdapter);
                listAdapter.setList(list, bankType);

                listAdapter.setOnTextViewListener(new MyCardListAdapter.OnTextViewListener() {
                    @Override
                    public void OnTextViewListener(View view, int postion) {

                        // MAIN_BANK_TYPE marks the card at postion as the main card.
                        // upDataMainCardHandler ignores the response, so the change shows only
                        // after the next reload.
                        QuNaWanApi.updataBusinessMainBankList(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()),
                                list.get(postion).getId(), MAIN_BANK_TYPE, upDataMainCardHandler);
                    }
                });

                listAdapter.notifyDataSetChanged();
            } else {
                // Only the reason is logged. list stays the list shown before (empty on the first
                // load).
                Log.i("sxh", "onSuccess: " + data.getReason());
            }
        }

        // A failed load only logs, and the rows already on screen are kept.
        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            Log.d("sxh", "onFailure:---error " + throwable);
        }
    };


    /**
     * 删除银行卡
     */
    public final AsyncHttpResponseHandler deleteHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            // The content of the body is not checked, so any response that reaches onSuccess shows
            // the success message.
            String data = new String(bytes);

            if (data != null) {
                Toast.makeText(CardActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
            } else {
                Log.i("sxh", "onSuccess: " + data.toString());
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            Toast.makeText(CardActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            // Reloading from the server puts back the row that the long-click handler has already
            // removed.
            setListData();
        }
    };

    /**
     * 更改银行卡 卡种
     */
    public final AsyncHttpResponseHandler upDataMainCardHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {

        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list whenever the activity returns to
        // the foreground, including after AddCardActivity finishes.
        setListData();
    }
}
