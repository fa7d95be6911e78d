/*
 * Shows a list of help messages fetched with QuNaWanApi.getMessageData. The response handler
 * parses a MessageEntity, copies each entry's title, add time and image into three parallel lists,
 * and gives them to MyHelpListAdapter. Tapping row i opens HelpItemActivity with the id of entry i
 * in the stored response, so the row order must match data.getResult(). A response that is
 * unsuccessful or has no entries hides the list and shows an empty-page image instead.
 */
package cn.selvetro.xlzongheng.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.adapter.MyHelpListAdapter;
import cn.selvetro.xlzongheng.entity.MessageEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends Activity {
    static final String TAG = HelpActivity.class.getSimpleName();
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.act_help_listView)
    ListView actHelpListView;
    @Bind(R.id.empty_view)
    ImageView emptyView;
    /**
     * Each of the three lists holds one entry per result item, at the same index.
     */
    private List<String> listTitle;
    private List<String> subTitleList;
    /**
     * Last parsed response, which the row click handler reads for ids; it stays null until a
     * success callback arrives.
     */
    MessageEntity data;
    private List<String> listImageURL;
    private MyHelpListAdapter adapter;
    /**
     * Never changed, so the request always asks with 0 as its first argument.
     */
    private int page = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        initView();
    }



    private void initView() {
        listTitle = new ArrayList<String>();
        subTitleList = new ArrayList<String>();
        listImageURL = new ArrayList<>();
        actHelpListView.setDividerHeight(1);
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.help);
        setListData();
    }

    private void setListData() {
        // The request is asynchronous; the listeners are attached right away, before helpHandler
        // has filled data.
        QuNaWanApi.getMessageData(page,3,helpHandler);
        doWidgetListener();
    }

    private void doWidgetListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        actHelpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(HelpActivity.this, HelpItemActivity.class);
                // Looks up the tapped row's position in the stored result list, which holds the
                // entries behind the rows.
                intent.putExtra("id", data.getResult().get(i).getId());
                startActivity(intent);
            }
        });
    }

    public final AsyncHttpResponseHandler helpHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            data = gson.fromJson(new String(bytes), new TypeToken<MessageEntity>() {
            }.getType());

            // An unsuccessful flag, a null result or an empty result all take the empty-state
            // branch.
            if (data.isSuccess() && data.getResult()!=null && data.getResult().size() != 0) {
                for (int index = 0; index < data.getResult().size(); index++) {
                    listTitle.add(data.getResult().get(index).getTitle());
                    // add_time is turned into text with String.valueOf and shown without
                    // formatting.
                    subTitleList.add(String.valueOf(data.getResult().get(index).getAdd_time()));
                    listImageURL.add(data.getResult().get(index).getImage());
                }
                // Items are appended to lists created once in initView, then a new adapter is set
                // over them.
                adapter = new MyHelpListAdapter(HelpActivity.this, listTitle,subTitleList,listImageURL);
                actHelpListView.setAdapter(adapter);
            } else {
                emptyView.setImageResource(R.mipmap.emptypage);
                actHelpListView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

        }
    };
}
