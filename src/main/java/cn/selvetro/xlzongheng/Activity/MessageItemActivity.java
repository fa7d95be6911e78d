/*
 * Shows the title and content of one message, identified by the id passed in the launching intent.
 * onCreate inflates and binds the layout, reads the id, and calls initView to set up the title
 * bar. doWidgetListener then wires the back button and calls getData, which sends the content
 * request. contentHandler parses the reply and fills the two text views, or shows a toast when the
 * reply is not successful.
 */
package cn.selvetro.xlzongheng.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.entity.MessageContentEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

public class MessageItemActivity extends AppCompatActivity {

    // view
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.message_content)
    TextView messageContent;

    // data
    private int id;

    static final String TAG = MessageItemActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_item);
        ButterKnife.bind(this);
        // An intent without an "id" extra yields -1, which is still passed unchanged to the
        // content request.
        id = getIntent().getIntExtra("id", -1);
        Log.i(TAG, "onCreate: " + id);
        initView();
    }

    private void initView() {
        commonLeftIv.setImageResource(R.mipmap._0006_icon_back);
        commonMiddleTv.setText(R.string.message_center);
        doWidgetListener();
    }

    private void doWidgetListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The request starts here, so it runs only after the views are bound and the title bar is
        // set up.
        getData();
    }

    // get data
    private void getData() {
        QuNaWanApi.getMessageContentData(id, contentHandler);
    }

    // get content data
    public final AsyncHttpResponseHandler contentHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            MessageContentEntity contentEntity = new Gson().fromJson(new String(responseBody), new TypeToken<MessageContentEntity>(){}.getType());
            // Both a false success flag and a null result fall through to the toast, and the text
            // views keep their layout values.
            if (contentEntity.isSuccess() && contentEntity.getResult() != null) {
                messageTitle.setText(contentEntity.getResult().getTitle());
                messageContent.setText(contentEntity.getResult().getContent());
            } else {
                Toast.makeText(MessageItemActivity.this, "网络繁忙", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Transport failures are only logged, so the screen stays as laid out.
            Log.i(TAG, "onFailure: "+error);
        }
    };

}
