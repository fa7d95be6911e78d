/*
 * Shows the text of one help entry, chosen by an integer id passed in the launching Intent.
 * onCreate inflates the layout, binds the views, reads the id and calls initView. initView sets
 * the header icon and title and starts the network request through setData. The response handler
 * parses the JSON body and writes title and content into the two text views, or shows a short
 * toast when the server reports failure or returns no result.
 */
package cn.selvetro.xlzongheng.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.entity.HelpContentEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HelpItemActivity extends AppCompatActivity {

    static final String TAG = HelpItemActivity.class.getSimpleName();

    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.help_title)
    TextView helpTitle;
    @Bind(R.id.help_content)
    TextView helpContent;

    private int id;
    private List<HelpContentEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help_item);
        ButterKnife.bind(this);
        // Without an "id" extra the value stays -1, and that -1 is still sent in the request.
        id=this.getIntent().getIntExtra("id",-1);
        initView();

    }

    private void initView() {
        commonLeftIv.setImageResource(R.mipmap._0006_icon_back);
        commonMiddleTv.setText(R.string.user_help);
        setData();
    }

    private void setData() {
        QuNaWanApi.getMessageContentData(id,helpHandler);
        // The back listener is attached right after the request is queued, so the screen can be
        // closed before the response arrives.
        doWidgetListener();
    }

    private void doWidgetListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The handler is created as a field initializer while the activity is being constructed on the
     * main thread, so its callbacks run there and may set view text directly.
     */
    public final AsyncHttpResponseHandler helpHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            HelpContentEntity data = gson.fromJson(new String(responseBody),
                    new TypeToken<HelpContentEntity>() {
                    }.getType());
            // Both checks are needed: a success flag with a null result also falls through to the
            // toast.
            if (data.isSuccess() && data.getResult()!= null){
                helpTitle.setText(data.getResult().getTitle());
                helpContent.setText(data.getResult().getContent());
            }else {
                Toast.makeText(HelpItemActivity.this,"网络繁忙",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }

    };
}
