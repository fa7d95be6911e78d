/*
 * Runs the forgot-password screen: the user types a phone number, requests a verification code,
 * then enters the code and a new password and submits. Text watchers copy each input into a String
 * field on every change, and the click handlers validate those copies rather than reading the
 * widgets. Requesting a code calls QuNaWanApi.getValidation; its handler starts a countdown helper
 * on the request button and keeps the server's code in keyWord. Submitting compares the typed code
 * with that stored code before sending the MD5 result of the new password through
 * QuNaWanApi.userForget.
 */
package cn.selvetro.xlzongheng.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.bean.Result;
import cn.selvetro.xlzongheng.bean.VerificationResult;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.CountDownButtonHelper;
import cn.selvetro.xlzongheng.utils.JsonUtils;
import cn.selvetro.xlzongheng.utils.MD5;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

/*
    找回密码
 */
public class ForgetActivity extends Activity {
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
    @Bind(R.id.act_revise_username)
    EditText actReviseUsername;
    @Bind(R.id.act_revise_keyword)
    EditText actReviseKeyword;
    @Bind(R.id.act_revise_tv_key)
    TextView actReviseTvKey;
    @Bind(R.id.act_revise_password)
    EditText actRevisePassword;
    @Bind(R.id.act_revise_btn_business)
    Button actReviseBtnBusiness;
    /**
     * Latest text of the phone field, null until the first edit; both click handlers require
     * exactly 11 characters.
     */
    private String userPhone;
    /**
     * Code from the last successful code request; while it is null, no typed code can match, so
     * submission stops at the comparison.
     */
    private String keyWord;
    /**
     * Created anew in verificationHandler.onStart on each code request, and reused by that
     * handler's onFailure.
     */
    private CountDownButtonHelper mCountDownButtonHelper;
    private String pwd;
    /**
     * Code typed by the user, compared against keyWord on submit.
     */
    private String re_keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revise);
        // Binding must come before initView, because initView and every listener dereference the
        // bound view fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Of the title-bar widgets, only the back icon and the title text are set up here.
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.forget_password);
        doWidgetListener();
    }


    private void doWidgetListener() {
        // Tapping the left title area closes the screen without any request.
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        actReviseUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-reads the widget instead of using charSequence; both hold the same new text
                // at this point.
                userPhone = actReviseUsername.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The request is sent only for a non-empty phone of length 11; for example, a 10-character
        // entry only shows a toast. The length check does not test whether the characters are
        // digits.
        actReviseTvKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(userPhone)) {
                    Toast.makeText(ForgetActivity.this, "手机号未填写", Toast.LENGTH_SHORT).show();
                } else {
                    if (userPhone.length() != 11) {
                        Toast.makeText(ForgetActivity.this, "手机号码位数不对", Toast.LENGTH_SHORT).show();
                    }else{
                        QuNaWanApi.getValidation(userPhone, 2,verificationHandler);
                    }
                }
            }
        });

        actReviseKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                re_keyWord = actReviseKeyword.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        actRevisePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                pwd = actRevisePassword.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The checks run in a fixed order: phone empty, phone length, password empty, password
        // under 6, code empty, code under 4, code mismatch. The first failing check shows its
        // toast and stops the click. For example, an 11-character phone with password "abc12" gets
        // the short-password toast, and the code is never examined.
        actReviseBtnBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(userPhone)) {
                    Toast.makeText(ForgetActivity.this, "手机号未填写", Toast.LENGTH_SHORT).show();
                } else {
                    if (userPhone.length() != 11) {
                        Toast.makeText(ForgetActivity.this, "手机号位数不对", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.isEmpty(pwd)) {
                            Toast.makeText(ForgetActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            if (pwd.length() < 6) {
                                Toast.makeText(ForgetActivity.this, "密码长度不能低于6位", Toast.LENGTH_SHORT).show();
                            }else{
                                if (TextUtils.isEmpty(re_keyWord)){
                                    Toast.makeText(ForgetActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                                }else{
                                    if (re_keyWord.length() < 4){
                                        Toast.makeText(ForgetActivity.this, "验证码位数不对", Toast.LENGTH_SHORT).show();
                                    }else{
                                        // re_keyWord is non-null here, so equals is safe to call
                                        // on it; a null keyWord counts as a mismatch.
                                        if (!re_keyWord.equals(keyWord)){
                                            Toast.makeText(ForgetActivity.this, "验证码输入不一致,请重新输入", Toast.LENGTH_SHORT).show();
                                        }else{
                                            // The new password is sent as the output of
                                            // MD5.GetMD5Code(pwd, true). The screen closes in the
                                            // same click, and forgetHandler reports the outcome
                                            // later by toast.
                                            QuNaWanApi.userForget(userPhone,MD5.GetMD5Code(pwd,true),forgetHandler);
                                            finish();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Parses the body with Gson into Result<Object>. It shows a success toast when isSuccess
     * holds, and otherwise the server's reason. A transport failure gets a fixed failure toast.
     */
    private final AsyncHttpResponseHandler forgetHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            Gson gson = new Gson();
            Result<Object> data = gson.fromJson(new String(bytes), new TypeToken<Result<Object>>() {
            }.getType());
            if (data.isSuccess()) {
                Toast.makeText(ForgetActivity.this, "找回密码成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ForgetActivity.this, data.getReason(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            Toast.makeText(ForgetActivity.this, "找回密码失败", Toast.LENGTH_SHORT).show();
        }
    };

    private final AsyncHttpResponseHandler verificationHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onStart() {
            super.onStart();
            mCountDownButtonHelper = new CountDownButtonHelper(actReviseTvKey, "重新发送", "获取验证码", 60, 1);
            mCountDownButtonHelper.init();
            mCountDownButtonHelper.start();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {

            // keyWord and the "sent" toast are set only for a successful result with a non-null
            // payload; otherwise keyWord keeps its earlier value and nothing is shown.
            Result<VerificationResult> data = JsonUtils.fromJson(bytes, new TypeToken<Result<VerificationResult>>() {
            }.getType());
            if (data.isSuccess() && data.getResult() != null) {
                keyWord = data.getResult().getCode();
                Toast.makeText(ForgetActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            mCountDownButtonHelper.failure();
        }
    };
}
