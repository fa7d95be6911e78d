/*
 * Signs a merchant in by phone and password and carries the session on to the home screen. A tap
 * on the login button checks both fields with VerifyEditTextUtil, then sends the phone and the MD5
 * hash of the password. loginHandler stores the returned LoginEntity, marks the first run as done,
 * drops the old shop id and asks for the business account. accountHandler then opens MainActivity
 * whatever that request yields. The pwd field carries the typed password from the click to
 * loginHandler, so it is always set before the reply arrives; two other buttons open registration
 * and password recovery.
 */
package cn.selvetro.xlzongheng.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.Result;
import cn.selvetro.xlzongheng.entity.BusinessInfoEntity;
import cn.selvetro.xlzongheng.entity.LoginEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.JsonUtils;
import cn.selvetro.xlzongheng.utils.MD5;
import cn.selvetro.xlzongheng.utils.VerifyEditTextUtil;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/*
    登录
 */
public class LoginActivity extends Activity {
    private EditText mPhone;
    private EditText mPassword;
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mPhone = (EditText) findViewById(R.id.act_login_phone);
        mPassword = (EditText) findViewById(R.id.act_login_password);
        findViewById(R.id.act_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = mPhone.getText().toString().trim();
                // The phone is trimmed but the password is taken exactly as typed; it is kept in
                // pwd because loginHandler hashes it again to store it with the user.
                pwd = mPassword.getText().toString();
                if (VerifyEditTextUtil.verifyEditText(phone, pwd)) {
                    QuNaWanApi.userLogin(phone, MD5.GetMD5Code(pwd, true), loginHandler);
                }
            }
        });
        findViewById(R.id.act_login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        findViewById(R.id.act_login_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
            }
        });
    }

    private final AsyncHttpResponseHandler loginHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Result<LoginEntity> data = JsonUtils.fromJson(bytes, new TypeToken<Result<LoginEntity>>() {
            }.getType());
            // Both a false success flag and a successful reply without a result fall to the else
            // branch, which shows the server's reason.
            if (data.isSuccess() && data.getResult() != null) {
                LoginEntity loginEntity = data.getResult();
                // Stored hashed: ModifyActivity compares the hash of the typed old password with it.
                loginEntity.setPwd(MD5.GetMD5Code(pwd, true));
                MyApplication.getInstance().saveLoginUser(loginEntity);
                SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
                // Clearing isFirst in the config preferences makes start-up skip the guide page
                // from now on.
                editor.putBoolean("isFirst", false);
                // commit writes synchronously, so the flag is on disk before the next request
                // starts.
                editor.commit();
                // The previous merchant's shop id must not stay; the new one comes with the account.
                MyApplication.getInstance().removeProperty("id");
                // The shop of this account is fetched by its login id; the home screen opens only
                // from accountHandler.
                QuNaWanApi.getBusinessAccount(loginEntity.getLogin_id(), accountHandler);
            } else {
                Toast.makeText(LoginActivity.this, data.getReason(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            Toast.makeText(LoginActivity.this, "请检查网络是否开启", Toast.LENGTH_SHORT).show();
        }
    };

    /** Stores the shop of the new login, then opens the home screen, also without a shop. */
    private final AsyncHttpResponseHandler accountHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            BusinessInfoEntity data = JsonUtils.fromJson(bytes, BusinessInfoEntity.class);
            if (data.isSuccess() && data.getResult() != null) {
                MyApplication.getInstance().saveBusinessAccountInfo(data);
            }
            openMain();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            openMain();
        }
    };

    /**
     * Finishing after the start removes the login page from the back stack, so Back on the home
     * screen does not return here.
     */
    private void openMain() {
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }
}
