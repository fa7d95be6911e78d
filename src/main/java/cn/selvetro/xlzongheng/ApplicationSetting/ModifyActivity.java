/*
 * Lets the logged-in user change their password. onCreate binds the views and initView sets the
 * title, back icon and listeners. A button press runs reSetPassword, which hashes the typed old
 * and new passwords with MD5, checks them against the hash stored on the login user, and only then
 * calls QuNaWanApi.ReSetPassWord. resetHandler receives the reply and, on success, writes the new
 * hash back into the stored login user and closes the screen. newPwdMd5 is the state shared
 * between click and reply: reSetPassword sets it and the handler reads it.
 */
package cn.selvetro.xlzongheng.ApplicationSetting;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.LoginResult;
import cn.selvetro.xlzongheng.entity.LoginEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.MD5;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

/**
 * 修改密码页面
 */
public class ModifyActivity extends Activity {
    /**
     * Set on each button press and read by resetHandler on success; a second press before the
     * reply arrives replaces it.
     */
    private String newPwdMd5;
    private String newPwd;
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.act_modify_username)
    EditText actModifyUsername;
    @Bind(R.id.act_modify_password)
    EditText actModifyPassword;
    @Bind(R.id.act_modify_btn_business)
    Button actModifyBtnBusiness;
    /**
     * Holds the last parsed reset reply, overwritten on each onSuccess.
     */
    private LoginResult data;
    private LoginEntity mLoginEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        // Must run before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.modify_password);
        doWidgetListener();

    }

    private void doWidgetListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        actModifyUsername.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        actModifyPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        actModifyBtnBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reSetPassword();
            }
        });
    }

    /**
     * Both hashes are computed before any check and with the same second argument, so the stored
     * pwd must be held in that same hash form for the comparisons below to match.
     */
    private void reSetPassword() {
        String phone = MyApplication.getInstance().getLoginUser().getPhone();
        // oldPwd is compared with MD5 outputs below, and resetHandler stores newPwdMd5 into it on
        // success.
        String oldPwd = MyApplication.getInstance().getLoginUser().getPwd();
        String reOldPwd = actModifyUsername.getText().toString().trim();
        String reMD5 = MD5.GetMD5Code(reOldPwd, true);
        newPwd = actModifyPassword.getText().toString().trim();
        newPwdMd5 = MD5.GetMD5Code(newPwd, true);
        // Checks run in order: empty old password, old hash not matching the stored one, empty new
        // password, new hash equal to the stored one; only when all pass is the request sent.
        if (TextUtils.isEmpty(actModifyUsername.getText().toString().trim())) {
            Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();

        } else if (!oldPwd.equals(reMD5)) {
            Toast.makeText(this, "旧密码输入错误", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(newPwd)) {
                Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            } else {
                // Equal inputs give equal hashes: with stored hash H, typing the current password
                // as the new one makes newPwdMd5 equal H, so it is refused here.
                if (oldPwd.equals(newPwdMd5)) {
                    Toast.makeText(this, "新密码不能和旧密码一样", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the phone, the hash of the typed old password and the new hash; the
                    // reply goes to resetHandler.
                    QuNaWanApi.ReSetPassWord(phone, reMD5, newPwdMd5, resetHandler);
                }
            }
        }

    }




   /**
    * Created with the activity on the main thread, so its callbacks run there and may show toasts
    * and call finish.
    */
   public final AsyncHttpResponseHandler resetHandler = new AsyncHttpResponseHandler() {


       @Override
       public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

           Gson mgson=new Gson();

           // Decodes the body with the default charset and stores the parsed reply in the data
           // field.
           data = mgson.fromJson(new String(responseBody), new TypeToken<LoginResult>(){}.getType());
          if (data.isSuccess() && data.getResult() != null) {
              // Puts the new hash on the cached login user and saves it through updateLoginUser,
              // so a later visit to this screen checks the old password against the new value.
              LoginEntity loginUser = MyApplication.getInstance().getLoginUser();
              loginUser.setPwd(newPwdMd5);
              MyApplication.getInstance().updateLoginUser(loginUser);
              Toast.makeText(ModifyActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
              // The screen closes only on success; on a reported failure the typed values stay for
              // another try.
              finish();
          }else {
              Toast.makeText(ModifyActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
              Log.i("sxh", "onSuccess: resetHandler"+data.getReason());
          }
       }

       @Override
       public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
           // Transport or HTTP-status failures are only logged, and no toast is shown.
           Log.i("sxh", "onFailure: error"+error);
       }
   };



}
