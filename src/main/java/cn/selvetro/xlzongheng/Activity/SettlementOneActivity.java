/*
 * Shows the network service agreement in a web view under a title bar. onCreate inflates the
 * layout and binds its views. initUI then sets the back icon and title and calls loadData, which
 * configures and loads the page and then calls initListener so a tap on the title bar's left area
 * closes the screen. The chain must run after binding, because every step uses fields that are
 * null until then.
 */
package cn.selvetro.xlzongheng.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * desc   :网络服务协议
 */

public class SettlementOneActivity extends AppCompatActivity{

    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.webView_one)
    WebView webViewOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_one);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText("网络服务协议");
        loadData();
    }

    private void loadData() {
        webViewOne.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webViewOne.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webViewOne.getSettings().setUseWideViewPort(true);
        // With the wide viewport enabled, the page first appears at 25 percent of its size.
        webViewOne.setInitialScale(25);
        webViewOne.loadUrl("http://www.agreement-host.example/Service/resources/html/ServiceProtocol.html");
        initListener();

    }

    private void initListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
