/*
 * Provides a screen where a business sets two whole-number values, a first-weight price and a
 * continued-weight price, and saves them to the server. onCreate inflates the layout, binds the
 * views and sets up the title bar and listeners. Two text watchers copy the trimmed contents of
 * the two inputs into string fields as the user types. The save button validates those fields and
 * sends them, together with the business center id held by MyApplication, through QuNaWanApi. The
 * shared handler then decodes the JSON reply and either closes the screen or shows a retry
 * message.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.entity.ExpensesEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.socks.library.KLog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.lang.reflect.Type;

import cz.msebera.android.httpclient.Header;

public class BusinessExpensesActivity extends AppCompatActivity {

    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.common_right_text)
    TextView commonRightText;
    @Bind(R.id.common_title_right_relative)
    AutoRelativeLayout commonTitleRightRelative;
    @Bind(R.id.act_business_expenses_et_name)
    EditText actBusinessExpensesEtName;
    @Bind(R.id.act_business_expenses_et_name1)
    EditText actBusinessExpensesEtName1;
    /**
     * Holds the trimmed first-weight text and is updated on every edit. It stays null until the
     * user types, which the save check treats as empty.
     */
    private String start_weight;
    private String continued_weight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_expenses);
        // Must follow setContentView, because binding looks up views in the layout that was just
        // inflated.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.business_expenses);
        commonRightText.setVisibility(View.VISIBLE);
        commonRightText.setText(R.string.shop_describe_save);

        initListener();
    }

    /**
     * Wires the back button, both input watchers and the save button. It is called only from
     * initView, after binding.
     */
    private void initListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actBusinessExpensesEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText itself rather than s; both give the current text, which is
                // trimmed so that "  12 " becomes "12".
                start_weight = actBusinessExpensesEtName.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        actBusinessExpensesEtName1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                continued_weight = actBusinessExpensesEtName1.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        commonTitleRightRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first weight is checked before the continued weight, so at most one toast
                // appears per tap.
                if (TextUtils.isEmpty(start_weight)) {
                    Toast.makeText(BusinessExpensesActivity.this, "首重不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(continued_weight)) {
                    Toast.makeText(BusinessExpensesActivity.this, "续重不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // All three values are parsed to int before the call. For example, an id of
                    // "7" with inputs "10" and "5" sends 7, 10 and 5; the reply arrives in
                    // handler.
                    QuNaWanApi.setExpensesPrice(Integer.parseInt(MyApplication.getInstance().getBusinessCenter().getId()), Integer.parseInt(start_weight), Integer.parseInt(continued_weight), handler);
                }
            }
        });
    }

    /**
     * Created when the activity is constructed, so it exists before any save click can use it.
     */
    private final AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] h, byte[] response) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass produces the Type for ExpensesEntity, which Gson
            // uses to map the JSON fields.
            Type type = new TypeToken<ExpensesEntity>() {
            }.getType();
            // Decodes the body with the platform default charset before it is parsed.
            String s = new String(response);
            ExpensesEntity postDatas = gson.fromJson(s, type);
            // A save counts as successful only when the success flag is true and a result object
            // is present. Otherwise the server's reason is logged and the screen stays open for
            // another attempt.
            if (postDatas.isSuccess() && postDatas.getResult() != null) {
                Toast.makeText(BusinessExpensesActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(BusinessExpensesActivity.this, "保存失败,请重新设置", Toast.LENGTH_SHORT).show();
                KLog.i("sxh", postDatas.getReason());
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable) {
            // Only logs the failure, concatenating the code and message (500 and "timeout" give
            // "500timeout"). The user sees no toast, and the screen stays open.
            KLog.i("sxh", statusCode + throwable.getMessage());
        }
    };
}
