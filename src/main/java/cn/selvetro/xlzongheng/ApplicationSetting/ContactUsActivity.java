/*
 * Shows contact text fetched from the server. initView sets the title bar, then getData starts an
 * asynchronous request through QuNaWanApi with contactHandler and registers the back listener. On
 * success the JSON body is parsed with Gson into ContactUsEntity. Usable content goes into the
 * text view; otherwise an empty-page image is shown and the text is hidden. A failed request only
 * shows a toast.
 */
package cn.selvetro.xlzongheng.ApplicationSetting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.entity.ContactUsEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

/**
 * @describe: 联系我们
 */
public class ContactUsActivity extends Activity {


    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.common_right_iv)
    ImageView commonRightIv;
    @Bind(R.id.common_right_text)
    TextView commonRightText;
    @Bind(R.id.common_title_right_relative)
    AutoRelativeLayout commonTitleRightRelative;
    @Bind(R.id.act_contact_tv_us)
    TextView actContactTvUs;
    @Bind(R.id.empty_view)
    ImageView emptyView;
    /**
     * Last parsed reply, reassigned on each successful response.
     */
    private ContactUsEntity data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Must run before initView, since the response callback writes to the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.contact);
        getData();
    }

    /**
     * 获取联系我们的数据
     */
    private void getData() {
        // Returns before the reply arrives, so the listener below is registered while the request
        // is still pending.
        QuNaWanApi.ContactUs(contactHandler);
        doWidgetListener();
    }

    /**
     * 注册各种响应事件
     */

    private void doWidgetListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Created along with the activity instance, so it exists before onCreate passes it to the
     * request.
     */
    public final AsyncHttpResponseHandler contactHandler = (new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            data=gson.fromJson(new String(bytes),new TypeToken<ContactUsEntity>(){}.getType());
            // Content is shown only when the reply is flagged successful and carries a result. If
            // either check fails, the screen switches to the empty page.
            if (data.isSuccess()&&data.getResult()!=null) {
                actContactTvUs.setText(data.getResult().getContent());
            }else {
                emptyView.setImageResource(R.mipmap.emptypage);
                // GONE hides the text view and frees its space in the layout.
                actContactTvUs.setVisibility(View.GONE);
            }
        }
        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // A network failure leaves the screen with its layout text and shows only this toast.
            Toast.makeText(ContactUsActivity.this, "网络偷了一会懒", Toast.LENGTH_LONG).show();
        }
    });
}
