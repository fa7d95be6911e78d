/*
 * Shows a single switch seeded from the boolean "flag" extra of the launching intent and returns
 * its latest state. The flag field mirrors the switch: initView reads the extra, and
 * doWidgetListener keeps the field in step with each toggle. A click on the left title area
 * returns the field as "flag" with RESULT_OK in a fresh intent.
 */
package cn.selvetro.xlzongheng.GoodsManager.itemactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.selvetro.xlzongheng.R;

import com.kyleduo.switchbutton.SwitchButton;
import com.zhy.autolayout.AutoRelativeLayout;

public class GroupSettingActivity extends Activity {

    private TextView tv_title; //标题
    private AutoRelativeLayout relativeLayout_right;
    private AutoRelativeLayout relativeLayout_back;
    private ImageView iv_left;
    private SwitchButton mSwitchButton;
    /**
     * Holds the current switch state. It is false until initView reads the extra, and the extra
     * itself defaults to false when absent.
     */
    private boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        //调用初始化控件
        initView();
    }

    private void initView() {
        //初始化switchButton
        mSwitchButton = (SwitchButton) findViewById(R.id.switchButton);
        mSwitchButton.setThumbColorRes(R.color.green);
        flag = getIntent().getBooleanExtra("flag", false);
        // The switch is set before doWidgetListener attaches its listener, so this initial state
        // does not fire onCheckedChanged.
        mSwitchButton.setChecked(flag);
        //标题
        relativeLayout_back = (AutoRelativeLayout) findViewById(R.id.common_title_left_relative);
        iv_left = (ImageView) findViewById(R.id.common_left_iv);
        iv_left.setImageResource(R.drawable._0005_icon_back);

        tv_title = (TextView) findViewById(R.id.common_middle_tv);
        tv_title.setText(R.string.group_setting);
        doWidgetListener();
    }

    private void doWidgetListener() {
        mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                flag = isChecked;
                Toast.makeText(GroupSettingActivity.this, "123", Toast.LENGTH_SHORT).show();
            }
        });
        // Only the back area hands the setting back.
        relativeLayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Intent is used, so the result holds only "flag" and none of the extras the
                // screen was launched with.
                setResult(RESULT_OK, new Intent().putExtra("flag", flag));
                finish();
            }
        });
    }
}
