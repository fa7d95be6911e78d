package cn.selvetro.xlzongheng.GuideSetting.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.selvetro.xlzongheng.Activity.LoginActivity;
import cn.selvetro.xlzongheng.R;

/**
 * 商家入驻引导页面: shown by SplashActivity while "isFirst" is true; it leads to the login page
 * and closes.
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.act_guide_btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
