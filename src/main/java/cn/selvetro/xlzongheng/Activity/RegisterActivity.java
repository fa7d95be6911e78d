/*
 * Runs the sign-up screen. The user enters an 11-character phone number, asks the server for a
 * verification code, types that code and a password, may type or scan an invite code, and submits.
 * Text watchers copy each input into a string field on every change, and the click handlers
 * validate only those copies. The handler for the verification request stores the code the server
 * returns in keyWord, and submission goes ahead only when the typed code equals it. A successful
 * registration sends a second request that saves the invite code against the new user id, then
 * closes the screen.
 */
package cn.selvetro.xlzongheng.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.OrderManager.entity.My2DCodeEntity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.bean.Result;
import cn.selvetro.xlzongheng.bean.VerificationResult;
import cn.selvetro.xlzongheng.entity.RegisterEntity;
import cn.selvetro.xlzongheng.entity.SaveInviteEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.CountDownButtonHelper;
import cn.selvetro.xlzongheng.utils.JsonUtils;
import cn.selvetro.xlzongheng.utils.MD5;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

public class RegisterActivity extends Activity{
    private static final String TAG = RegisterActivity.class.getSimpleName();
    @Bind(R.id.common_left_iv)
        ImageView commonLeftIv;
        @Bind(R.id.common_title_left_relative)
        AutoRelativeLayout commonTitleLeftRelative;
        @Bind(R.id.common_middle_tv)
        TextView commonMiddleTv;
        @Bind(R.id.common_title_middle_relative)
        AutoRelativeLayout commonTitleMiddleRelative;
        @Bind(R.id.common_right_iv)
        ImageView commonRightIv;
        @Bind(R.id.common_right_text)
        TextView commonRightText;
        @Bind(R.id.common_title_right_relative)
        AutoRelativeLayout commonTitleRightRelative;
        private CountDownButtonHelper mCountDownButtonHelper;
        /**
         * Copies of the inputs kept by the text watchers. Each one is null until its field is
         * first edited, and TextUtils.isEmpty in the click checks treats that null as empty.
         */
        private String userPhone;
        private String pwd;
        /**
         * keyWord holds the code the server returned, while re_keyWord holds what the user typed
         * into actRegisterKeyword.
         */
        private String keyWord;
        private String re_keyWord;
        @Bind(R.id.act_register_username)
        EditText actRegisterUsername;
        @Bind(R.id.act_register_keyword)
        EditText actRegisterKeyword;
        @Bind(R.id.act_register_tv_key)
        TextView actRegisterTvKey;
        @Bind(R.id.act_register_rl)
        AutoRelativeLayout actRegisterRl;
        @Bind(R.id.act_register_password)
        EditText actRegisterPassword;
        @Bind(R.id.act_register_describe)
        TextView actRegisterDescribe;
        @Bind(R.id.act_register_btn_business)
        Button actRegisterBtnBusiness;
        @Bind(R.id.code_edit)
        EditText codeEdit;
        @Bind(R.id.code_image)
        ImageView codeImage;
        @Bind(R.id.agree)
        CheckBox agree;
        @Bind(R.id.settlement_one)
        TextView settlementOne;
        @Bind(R.id.settlement_two)
        TextView settlementTwo;

        /**
         * Starts true, and only the agree checkbox listener changes it. Submission is therefore
         * allowed until the box is toggled off, whatever the checkbox's initial checked state in
         * the layout.
         */
        private boolean isAgreed = true;

        /**
         * Trimmed text of codeEdit. It stays null until that field first changes, and it is sent
         * with saveInviteCode after registration.
         */
        private String inviteCode;
        private Vibrator vibrator;
        /**
         * Request code used when the scanner is launched.
         */
        private static final int CODE = 0;

        // 验证码回调
        private final AsyncHttpResponseHandler verificationHandler = new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // A fresh helper is built for each request inside onStart, which runs before the
                // request completes. That way it already exists when onFailure calls failure() on
                // it. It drives the countdown shown on the get-code text view.
                mCountDownButtonHelper = new CountDownButtonHelper(actRegisterTvKey, "重新发送", "获取验证码", 60, 1);
                mCountDownButtonHelper.init();
                mCountDownButtonHelper.start();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result<VerificationResult> data = JsonUtils.fromJson(responseBody, new TypeToken<Result<VerificationResult>>() {}.getType());
                // keyWord is taken whenever a result object is present, even when isSuccess is
                // false, so the submit check compares against it in that case too.
                if (data.getResult() != null) {
                    keyWord = data.getResult().getCode();
                }
                if (data.isSuccess() && data.getResult() != null) {
                    Toast.makeText(RegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    Log.d("RegisterActivity", "verification code received");
                } else {
                    Toast.makeText(RegisterActivity.this, "网络繁忙", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.i(TAG, "onFailure: " + error.getMessage());
                // Reports the failed request to the countdown helper that was created in onStart.
                mCountDownButtonHelper.failure();
            }
        };

        private final AsyncHttpResponseHandler registerHandler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Gson gson = new Gson();
                // Decodes the body into a String using the platform default charset, then parses
                // it with Gson into Result<RegisterEntity>.
                Result<RegisterEntity> data = gson.fromJson(new String(responseBody), new TypeToken<Result<RegisterEntity>>(){}.getType());
                if (data.isSuccess() && data.getResult() != null) {
                    // Pairs the new account id from the response with inviteCode. inviteCode is
                    // null if codeEdit was never edited, or empty if it was cleared.
                    QuNaWanApi.saveInviteCode(saveHandler, data.getResult().getId(), inviteCode);
                    Log.d("RegisterActivity", "data.getResult().getId():" + data.getResult().getId());
                    Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();

                    // finish() runs right after the save request is queued, so saveHandler's
                    // outcome only reaches the log and never appears on this screen.
                    finish();
                } else {
                    // Shows the server's reason along with a prompt to choose a different phone
                    // number.
                    Toast.makeText(RegisterActivity.this, data.getReason()+"请选择其它手机号", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
            }
        };

        private final AsyncHttpResponseHandler saveHandler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                Gson gson = new Gson();
                SaveInviteEntity savedata = gson.fromJson(result, new TypeToken<SaveInviteEntity>(){}.getType());
                // Only logs: on success it prints the saved content and type, and otherwise it
                // prints the server's reason.
                if (savedata.isSuccess() && savedata.getResult() != null) {
                    Log.d("RegisterActivity", savedata.getResult().getContent());
                    Log.d("RegisterActivity", String.valueOf(savedata.getResult().getType()));
                } else {
                    Log.d("RegisterActivity", savedata.getReason());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.d("RegisterActivity", "onFailure: " + error.getMessage());
            }
        };

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_register);
            // Must come after setContentView so the views exist, and before initView, which reads
            // the bound fields.
            ButterKnife.bind(this);

            initView();

        }

        private void initView() {
            // Fetched from the application context and used only for the short buzz when the scan
            // icon is tapped.
            vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
            commonLeftIv.setImageResource(R.drawable._0005_icon_back);
            commonMiddleTv.setText(R.string.register);

            doWidgetListener();

        }

        private void doWidgetListener() {
            commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // Only onTextChanged does any work. It re-reads the whole field on every edit, so
            // userPhone mirrors the current text rather than the changed slice.
            actRegisterUsername.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    userPhone = actRegisterUsername.getText().toString();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            actRegisterPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    pwd = actRegisterPassword.getText().toString();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            codeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Trimmed, unlike the phone and password fields, so spaces around a typed or
                    // scanned invite code are dropped.
                    inviteCode = codeEdit.getText().toString().trim();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            codeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vibrator.vibrate(200);
                    // The scanned text comes back through onActivityResult.
                    startActivityForResult(new Intent(RegisterActivity.this, CaptureActivity.class), CODE);
                }
            });

            actRegisterTvKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same phone checks as submit: first empty or null, then exactly 11
                    // characters. For example, a 10-digit entry stops here and no request is sent.
                    if (TextUtils.isEmpty(userPhone)) {
                        Toast.makeText(RegisterActivity.this, "手机号未填写", Toast.LENGTH_SHORT).show();
                    } else if (userPhone.length() != 11) {
                        Toast.makeText(RegisterActivity.this, "手机号码位数不对", Toast.LENGTH_SHORT).show();
                    } else {
                        QuNaWanApi.getValidation(userPhone, 2, verificationHandler);
                    }
                }
            });
            actRegisterKeyword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    re_keyWord = actRegisterKeyword.getText().toString();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            settlementOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RegisterActivity.this,SettlementOneActivity.class);
                    startActivity(intent);
                }
            });

            settlementTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RegisterActivity.this,SettlementTwoActivity.class);
                    startActivity(intent);
                }
            });
            agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    isAgreed = b;
                    Log.i(TAG, "onCheckedChanged:===== " + isAgreed);
                }
            });
            actRegisterBtnBusiness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in a fixed order and stop at the first failure: agreement, phone
                    // present and 11 long, password present and at least 6 long, code present and
                    // at least 4 long, then an exact match with keyWord. For example, with a valid
                    // phone, the password "abc12" (5 characters) stops at the length check and
                    // nothing is sent.
                    if (isAgreed){
                    if (TextUtils.isEmpty(userPhone)) {
                        Toast.makeText(RegisterActivity.this, "手机号未填写", Toast.LENGTH_SHORT).show();
                    } else if (userPhone.length() != 11) {
                        Toast.makeText(RegisterActivity.this, "手机号位数不对", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(pwd)) {
                        Toast.makeText(RegisterActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    } else if (pwd.length() < 6) {
                        Toast.makeText(RegisterActivity.this, "密码长度不能低于6位", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(re_keyWord)) {
                        Toast.makeText(RegisterActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    } else if (re_keyWord.length()<4) {
                        Toast.makeText(RegisterActivity.this, "验证码位数不对", Toast.LENGTH_SHORT).show();
                    } else if (!re_keyWord.equals(keyWord)){
                        Toast.makeText(RegisterActivity.this, "验证码输入不一致,请重新输入", Toast.LENGTH_SHORT).show();
                    }else {
                        // The phone is sent as typed, while the password is passed through
                        // MD5.GetMD5Code before sending.
                        QuNaWanApi.userRegister(userPhone, MD5.GetMD5Code(pwd, true), registerHandler);
                    }
                    }else {
                        Toast.makeText(RegisterActivity.this, "未同意商户入驻协议", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // requestCode is not compared with CODE, so any RESULT_OK result is handled as a scan.
            if (resultCode == RESULT_OK) {
                // The try catches a missing data intent, a null or malformed result string, and a
                // null parsed entity. Each of these ends in a log entry instead of a crash.
                try {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    Log.i(TAG, "onActivityResult: " + result);
                    Gson gson = new Gson();
                    My2DCodeEntity codeEntity = gson.fromJson(result, My2DCodeEntity.class);
                    // Only an entity with type 3 and non-empty content is used. For example, type
                    // 3 with content AB12 fills codeEdit with AB12, while any other type leaves
                    // the field unchanged.
                    if (codeEntity.getType() == 3 && !"".equals(codeEntity.getContent())) {
                        // setText fires codeEdit's TextWatcher, which is how inviteCode picks up
                        // the scanned value.
                        codeEdit.setText("" + codeEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "onActivityResult: " + e.getMessage());
                }
            }
        }
}
