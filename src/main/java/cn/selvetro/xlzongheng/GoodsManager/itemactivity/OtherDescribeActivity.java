/*
 * Edits the "other" description of a goods item and returns it to the caller. Unless the launching
 * intent's "add" extra equals "add", the field starts with the "other" extra run through
 * TextBRUtil.replaceBR; in add mode it starts empty with only a prompt hint. The right title area
 * puts the trimmed text into an "otherContent" extra on the launching intent and finishes with
 * RESULT_OK, while the left title area simply finishes. Views are bound in onCreate after the
 * layout is set and before initView uses them.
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

public class OtherDescribeActivity extends AppCompatActivity {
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
    @Bind(R.id.goods_et_other_describe)
    EditText goodsEtOtherDescribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_describe);
        //绑定控件
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.other_goods_info);
        commonRightText.setVisibility(View.VISIBLE);
        commonRightText.setText(R.string.shop_describe_save);
        initListener();

    }

    private void initListener() {
        //商品描述预先存储显示
        Intent intent=getIntent();
        String add = intent.getStringExtra("add");
        // With "add" as the receiver, a null extra is treated as edit mode rather than throwing.
        if(!"add".equals(add)){
            String content = intent.getStringExtra("other");
            String change = TextBRUtil.replaceBR(content);
            goodsEtOtherDescribe.setText(change);
        }else {
            // In add mode the prompt is a hint, not text, so saving without an edit returns an
            // empty "otherContent".
            goodsEtOtherDescribe.setHint("请填写商品其他说明");
        }

        goodsEtOtherDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @OnClick({R.id.common_title_left_relative, R.id.common_title_right_relative})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_title_left_relative:
                // Finishing without setResult leaves the caller with RESULT_CANCELED, so no
                // "otherContent" comes back.
                finish();
                break;
            case R.id.common_title_right_relative:
                // The returned intent is the one this screen was started with, so its "add" and
                // "other" extras travel back too.
                Intent intent=getIntent();
                // Leading and trailing whitespace is removed; for example, "  size M " comes back
                // as "size M".
                String otherContent=goodsEtOtherDescribe.getText().toString().trim();
                intent.putExtra("otherContent",otherContent);

                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
