/*
 * Shows the current merchant's invite code as text and as a QR image. onCreate inflates the
 * layout, binds the views and calls initView, which sets the title and back icon, gets the
 * vibrator service and calls getInviteCode. getInviteCode sends a request only when the business
 * center id is non-null, then wires the back button. The reply arrives in inviteHandler, which
 * parses it with Gson, writes the code into the text view and draws a 600 by 600 QR bitmap from a
 * JSON-serialized My2DCodeEntity.
 */
package cn.selvetro.xlzongheng.ApplicationSetting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.OrderManager.entity.My2DCodeEntity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.entity.InviteEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.xys.libzxing.zxing.encoding.EncodingUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

/**
 * 邀请码页面
 */
public class InviteCodeActivity extends AppCompatActivity {
    private Vibrator vibrator;
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.make_iv)
    ImageView makeIv;
    @Bind(R.id.text_invite_code)
    TextView textInviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);
        // Binding must come before initView, because initView and the listeners write to the bound
        // fields, which are null until this call.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        commonMiddleTv.setText("我的邀请码");
        commonLeftIv.setImageResource(R.mipmap._0006_icon_back);
        vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        getInviteCode();
    }

    /**
     * 获取邀请码
     */
    private void getInviteCode() {
        // The id is held as a string and parsed to an int, e.g. "12" becomes 12; with a null id no
        // request is made and the screen keeps its layout defaults.
        if (MyApplication.getInstance().getBusinessCenter().getId() != null) {
            QuNaWanApi.getInviteCode(inviteHandler, Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()));
        }
        // The back button is wired whether or not the request was sent.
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
     * Built with the activity on the main thread, so the library delivers its callbacks on that
     * thread and onSuccess may update views directly.
     */
    public final AsyncHttpResponseHandler inviteHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decodes the body with the platform default charset before Gson parses it.
            String result = new String(responseBody);
            InviteEntity data = new Gson().fromJson(result, new TypeToken<InviteEntity>() {
            }.getType());
            if (data.isSuccess() && data.getResult() != null) {
                // The code is wrapped with the value 3 in a My2DCodeEntity, and that object's
                // JSON, not the bare code, is what the QR image encodes.
                My2DCodeEntity entity = new My2DCodeEntity(3, data.getResult().getContent());
                textInviteCode.setText("我的邀请码: " + data.getResult().getContent());
                String codeJson = new Gson().toJson(entity);
                if (codeJson != null && data.getResult() != null) {
                    // Renders codeJson into a 600 by 600 pixel bitmap, with null passed as the
                    // last argument.
                    Bitmap bitmap = EncodingUtils.createQRCode(codeJson, 600, 600, null);
                    makeIv.setImageBitmap(bitmap);
                } else {
                    textInviteCode.setText("我的邀请码: " + "暂无邀请码");
                }
            } else {
                // Reached when the server reports failure or sends no result; only the reason is
                // logged and the views are left unchanged.
                Log.d("InviteCodeActivity", data.getReason());
            }
            // The raw body is logged on every onSuccess path, after either branch.
            Log.d("InviteCodeActivity", "responseBody:" + result);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Transport or HTTP-status failures are only logged; the screen is not updated.
            Log.d("InviteCodeActivity", "onFailure: " + error.getMessage());
        }
    };

}
