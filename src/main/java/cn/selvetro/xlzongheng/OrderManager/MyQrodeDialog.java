/*
 * Shows a verification dialog with the customer's name, phone and expiry date, and submits a code
 * to QuNaWanApi.VerificationCode. The code comes either from the typed text or from a QR scan
 * result that arrives by broadcast. Scanning launches CaptureActivity from the host Activity, and
 * a receiver that is live between onStart and onStop sends the scanned value. Both paths share one
 * response handler, which on success broadcasts a completion action and closes the dialog.
 */
package cn.selvetro.xlzongheng.OrderManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.selvetro.xlzongheng.OrderManager.entity.My2DCodeEntity;
import cn.selvetro.xlzongheng.OrderManager.entity.VerificationEntity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.socks.library.KLog;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;

public class MyQrodeDialog extends Dialog {
    private static final String TAG = MyQrodeDialog.class.getSimpleName();
    private TextView tv_user_name;
    private TextView tv_user_phone;
    private EditText order_verification_alter_code;
    private TextView tv_user_date;
    private Button order_verification_alter_btn_send;
    private Button order_verification_alter_btn_cancel;
    private ImageView order_verification_alter_iv_scan;

    /**
     * Holds the latest trimmed text of the input field, updated by the watcher from getCode(). It
     * stays null until the user types, and a scan never changes it.
     */
    private String code;
    private String userName;
    private String userPhone;
    private Context mContext;

    private VerficationSaoBroadCast broadcast;
    private Vibrator vibrator;

    private Integer business_id;
    private Integer customer_id;
    private Integer order_id;
    private Long order_time;
    /**
     * Formats order_time, read as epoch milliseconds, as year, month and day with Chinese unit
     * characters; for example, 0L gives 1970年01月01日 in a UTC time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    private My2DCodeEntity my2DCodeEntity;

    @SuppressLint("InflateParams")
    private MyQrodeDialog(Context context, int defStyle) {
        super(context, defStyle);
        mContext = context;
    }



    public MyQrodeDialog(Context context, String userName, String userPhone, Integer business_id, Integer customer_id, Integer order_id, Long order_time) {
        super(context);
        mContext = context;
        this.userName = userName;
        this.userPhone = userPhone;
        this.business_id = business_id;
        this.customer_id = customer_id;
        this.order_id = order_id;
        this.order_time = order_time;

        View contentView = getLayoutInflater().inflate(R.layout.order_verification_alterdialog, null);
        tv_user_name = (TextView) contentView.findViewById(R.id.tv_user_name);
        tv_user_phone = (TextView) contentView.findViewById(R.id.tv_user_phone);
        order_verification_alter_code = (EditText) contentView.findViewById(R.id.order_verification_alter_code);
        tv_user_date = (TextView) contentView.findViewById(R.id.tv_user_date);
        order_verification_alter_btn_send = (Button) contentView.findViewById(R.id.order_verification_alter_btn_send);
        order_verification_alter_btn_cancel = (Button) contentView.findViewById(R.id.order_verification_alter_btn_cancel);
        order_verification_alter_iv_scan = (ImageView) contentView.findViewById(R.id.order_verification_alter_iv_scan);

        tv_user_name.setText("客户姓名: " + userName);
        tv_user_phone.setText("联系电话: " + userPhone);
        // order_time is passed to format as a Number. DateFormat.format(Object) throws
        // IllegalArgumentException if that value is null.
        tv_user_date.setText("有效期至: " + sdf.format(order_time));

       order_verification_alter_btn_send.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Sends whatever the watcher last stored, with order_id converted to a string. The
               // reply goes to handler below.
               QuNaWanApi.VerificationCode(code,business_id,customer_id,String.valueOf(order_id),handler);
           }
       });
        order_verification_alter_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        order_verification_alter_iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // vibrator is assigned in onCreate, so this click relies on the dialog having been
               // shown first. The cast requires mContext to be an Activity, and request code 0 is
               // what that Activity receives back with the scan result.
               vibrator.vibrate(200);
                ((Activity)mContext).startActivityForResult(new Intent(mContext, CaptureActivity.class), 0);

            }
        });
        super.setContentView(contentView);

    }

    private MyQrodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Makes the dialog as wide as the screen, while its height follows the content.
        lp.width = ScreenUtil.getScreenWidth(mContext);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        vibrator = (Vibrator)mContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

       getCode();

    }

    // Each show registers the scan receiver and each dismiss unregisters it.
    @Override
    protected void onStart() {
        super.onStart();
        //注册广播
        broadcast = new VerficationSaoBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.selvetro.qunawan.VERFICATION_SAO_BROADCAST");
        mContext.registerReceiver(broadcast,filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mContext.unregisterReceiver(broadcast);
    }

    private void getCode() {
        order_verification_alter_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means surrounding spaces are never sent, and an all-space entry becomes
                // an empty string.
                code= order_verification_alter_code.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

//二维码核销的广播
    class VerficationSaoBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
          // The type defaults to -1 when the extra is absent, which matches no case, so nothing is
          // sent. Only type 0 triggers verification, and it uses the scanned codedata rather than
          // the typed code field.
          int type=  intent.getIntExtra("typesao",-1);
            String code=intent.getStringExtra("codedata");
            Log.i(TAG, "onActivityResult: "+code);
           switch (type){
               case 0:
                   QuNaWanApi.VerificationCode(code,business_id,customer_id,String.valueOf(order_id),handler);

           }
        }
    }



    /**
     * 核销请求的结果回调
     */
    public final AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
       @Override
       public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
           Gson gson = new Gson();
           VerificationEntity bean = gson.fromJson(new String(responseBody), new TypeToken<VerificationEntity>() {
           }.getType());
           // A response counts as accepted only when isSuccess() is true and a result object is
           // present. Either kind of failure shows the same toast and leaves the dialog open for
           // another try.
           if (!bean.isSuccess()||bean.getResult()==null) {
               KLog.e(TAG,"验证失败原因----->>>>> "+(bean.getReason()));
               Toast.makeText(mContext, "验证失败", Toast.LENGTH_SHORT).show();
           } else {
               // Success is announced on a different action from the scan broadcast, carrying
               // type_success 0. The dismiss call that follows leads to onStop, which unregisters
               // the scan receiver.
               Intent intent = new Intent();
               intent.putExtra("type_success", 0);
               intent.setAction("cn.selvetro.qunawan.VERFICATION_BROADCAST");
               mContext.sendBroadcast(intent);
               dismiss();  //销毁该dialog
               Toast.makeText(mContext, "消费成功", Toast.LENGTH_SHORT).show();
           }
       }

       @Override
       public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
           // Network and HTTP errors are only logged: no toast appears and the dialog stays open.
           Log.i(TAG, "onFailure: "+error.getMessage());
       }
   };
}
