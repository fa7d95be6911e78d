/*
 * Lets the user view and edit a goods description and hands it back to the screen that launched
 * it. The launching intent decides the start state: unless its "add" extra equals "add", the
 * "preserve" extra is passed through TextBRUtil.replaceBR and shown in the edit field. The right
 * title area puts the trimmed text into a "content" extra and finishes with RESULT_OK, while the
 * left title area finishes without setting a result. onCreate must set the layout, then bind the
 * views, and only then call initView, because initView touches the bound fields.
 */
package cn.selvetro.xlzongheng.GoodsManager.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.utils.TextBRUtil;

import com.zhy.autolayout.AutoRelativeLayout;

public class GoodsDescribeActivity extends AppCompatActivity {

    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.common_title_right_relative)
    AutoRelativeLayout commonTitleRightRelative;
    @Bind(R.id.common_right_text)
    TextView commonRightText;
    @Bind(R.id.goods_et_describe)
    EditText goodsEtDescribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_describe);
        //绑定控件
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.goods_info);
        commonRightText.setVisibility(View.VISIBLE);
        commonRightText.setText(R.string.shop_describe_save);
        initListener();

    }

    private void initListener() {
        Intent intent=getIntent();
        String add=intent.getStringExtra("add");
        // The constant comes first, so a missing "add" extra (null) counts as edit mode and still
        // loads "preserve".
        if(!"add".equals(add)){
            //商品描述预先存储显示
            String content = intent.getStringExtra("preserve");
            String change = TextBRUtil.replaceBR(content);
            goodsEtDescribe.setText(change);
        }
        goodsEtDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.common_title_left_relative, R.id.common_title_right_relative})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_left_relative:
                // There is no setResult here, so the caller receives RESULT_CANCELED and no
                // "content".
                finish();
                break;
            case R.id.common_title_right_relative:
                // The result reuses the launching intent, so it also carries the original extras,
                // such as "add" and "preserve", next to "content".
                Intent intent=getIntent();
                // trim drops leading and trailing whitespace, so a field holding only spaces
                // returns an empty string.
                String content=goodsEtDescribe.getText().toString().trim();
                intent.putExtra("content",content);

                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
