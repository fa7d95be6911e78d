/*
 * Shows a list of message titles with their times, fetched once when the screen opens, and opens a
 * detail screen when a row is tapped. onCreate inflates the layout and binds the views. initView
 * then resets the lists and sets the title bar before setListData starts the request and registers
 * the click listeners. The response arrives in messageHandler, which parses it into data and
 * either fills the adapter or shows an empty-page image. data is shared with the item click
 * listener, which reads ids from it by row position.
 */
package cn.selvetro.xlzongheng.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.adapter.MyMessageListAdapter;
import cn.selvetro.xlzongheng.entity.MessageEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends Activity {

    private static final String TAG = MessageActivity.class.getSimpleName();

    // view
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;

    @Bind(R.id.act_message_listView)
    ListView mListView;
    @Bind(R.id.empty_view)
    ImageView emptyView;

    // data
    private MyMessageListAdapter adapter;
    /**
     * Titles and their add times are kept as parallel lists: entry i of each comes from result
     * item i, so the adapter can pair them by index.
     */
    private List<String> list;
    private List<String> timeList;
    private int page = 0;
    MessageEntity data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must come before initView, since the view fields stay null until ButterKnife
        // fills them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mListView.setDividerHeight(0);
        list = new ArrayList<>();
        timeList = new ArrayList<>();
        commonLeftIv.setImageResource(R.mipmap._0006_icon_back);
        commonMiddleTv.setText(R.string.message_center);
        setListData();
    }

    private void setListData() {
        QuNaWanApi.getMessageData(page, 2, messageHandler);
        doWidgetListener();
    }

    private void doWidgetListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageActivity.this, MessageItemActivity.class);
                // The row position doubles as the index into the last parsed result, so tapping
                // row 2 sends the id of result item 2 to MessageItemActivity under the key "id".
                intent.putExtra("id", data.getResult().get(position).getId());
                startActivity(intent);
            }
        });
    }

    public final AsyncHttpResponseHandler messageHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int status, Header[] headers, byte[] response) {
            data = new Gson().fromJson(new String(response), new TypeToken<MessageEntity>() {
            }.getType());
            // A false success flag, a null result and an empty result all take the else branch,
            // which hides the list and shows the empty image.
            if (data.isSuccess() && data.getResult() != null && data.getResult().size() != 0) {
                for (int i = 0; i < data.getResult().size(); i++) {
                    list.add(data.getResult().get(i).getTitle());
                    timeList.add(String.valueOf(data.getResult().get(i).getAdd_time()));
                }
                adapter = new MyMessageListAdapter(MessageActivity.this, list, timeList);
                mListView.setAdapter(adapter);
            } else {
                emptyView.setImageResource(R.mipmap.emptypage);
                mListView.setVisibility(View.GONE);
                Log.i(TAG, "onSuccess: " + data.getReason());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

        }
    };
}
