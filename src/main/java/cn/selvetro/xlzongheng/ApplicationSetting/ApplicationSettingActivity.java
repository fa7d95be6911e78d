/*
 * Drives the settings screen: after binding its views it shows the cached data size, then wires
 * row clicks to password change, contact, invite code, cache clearing, version check and logout.
 * The version check sends a request through QuNaWanApi with versionHandler. Its callback parses
 * the JSON reply with Gson and compares the server's version string with currentVersion to choose
 * between two ActionSheetDialogs. Logout broadcasts a close request, resets the isFirst flag in
 * the "config" preferences and returns to the login screen. initView must run after
 * ButterKnife.bind because every step there uses the bound views.
 */
package cn.selvetro.xlzongheng.ApplicationSetting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.Activity.LoginActivity;
import cn.selvetro.xlzongheng.Activity.MainActivity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.entity.VersionEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.CacheUtil;
import cn.selvetro.xlzongheng.utils.VersionUtil;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.socks.library.KLog;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 设置
 */
public class ApplicationSettingActivity extends Activity {

    private static final String TAG = ApplicationSettingActivity.class.getSimpleName();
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
    @Bind(R.id.r_setting_updata_pwd)
    RelativeLayout rSettingUpdataPwd;
    @Bind(R.id.tv_clear_cache)
    TextView tvClearCache;
    @Bind(R.id.r_setting_clear_cache)
    RelativeLayout rSettingClearCache;
    @Bind(R.id.r_setting_version_upgrade)
    RelativeLayout rSettingVersionUpgrade;
    @Bind(R.id.r_setting_contact_us)
    RelativeLayout rSettingContactUs;
    @Bind(R.id.application_setting_exit)
    Button applicationSettingExit;
    @Bind(R.id.r_setting_my_code)
    AutoRelativeLayout rSettingMyCode;
    /**
     * Replaced wholesale by the server's result list on each successful check. It starts as an
     * empty list so it is never null before the first reply.
     */
    private List<VersionEntity.ResultBean> list = new ArrayList<>();
    /**
     * Filled in initView before any listener exists, so it is already set whenever the version
     * callback compares against it.
     */
    private String currentVersion;
    /**
     * Holds the last parsed version reply. The update dialog method's parameter of the same name
     * shadows it.
     */
    private VersionEntity version;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_setting);
        // Binding must come before initView, since the bound fields are null until this call.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        commonLeftIv.setImageResource(R.drawable._0005_icon_back);
        commonMiddleTv.setText(R.string.application_setting);
        // Version name of the installed app, later compared by exact string equality with the
        // server's version.
        currentVersion = VersionUtil.getAppVersionName(this);
        // Any exception from reading the cache size is caught and printed, which leaves the label
        // with whatever text the layout gave it.
        try {
            tvClearCache.setText(CacheUtil.getTotalCacheSize(this));
            // The size is computed a second time here only for the log line.
            Log.i(TAG, "initView: " + CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        doWidgetListener();
    }

    /**
     * 注册各种监听事件
     */
    private void doWidgetListener() {
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rSettingUpdataPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplicationSettingActivity.this, ModifyActivity.class);
                startActivity(intent);
            }
        });
        rSettingContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplicationSettingActivity.this, ContactUsActivity.class);
                startActivity(intent);
            }
        });
        rSettingVersionUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request runs asynchronously, so its result arrives later in versionHandler,
                // not here.
                QuNaWanApi.getApp_update(versionHandler);//检查服务器是否有最新APP版本
            }
        });
        rSettingClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is passed in so the confirm action can reset the size it shows.
                showClearCacheDialog(tvClearCache);
            }
        });
        rSettingMyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplicationSettingActivity.this,InviteCodeActivity.class);
                startActivity(intent);
            }
        });
        applicationSettingExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击注销，发送广播
                Intent intentFinish = new Intent();
                // Any receiver registered for this action gets FINISH_CLOSE as its "type" extra.
                intentFinish.putExtra("type", MainActivity.FINISH_CLOSE);
                intentFinish.setAction("cn.selvetro.qunawan.BROADCAST");
                sendBroadcast(intentFinish);

                //如果是第一次登陆，需要把值改变为true
                SharedPreferences preferences = getSharedPreferences("config",MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("isFirst",true);
                // commit writes synchronously before the login screen is started, so the flag is
                // stored by the time that screen opens.
                editor.commit();
                //跳转到登陆页
                Intent intent= new Intent(ApplicationSettingActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so pressing back on the login screen does not
                // return here.
                finish();
            }
        });
    }

    /**
     * 更新版本获取最新版本的回调
     */
    public final AsyncHttpResponseHandler versionHandler = (new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            version = gson.fromJson(new String(responseBody), new TypeToken<VersionEntity>() {
            }.getType());
            if (version.isSuccess()&&version.getResult()!=null) {
                list = version.getResult();
                // Only entries whose A_type is 2 are considered. Each such entry opens its own
                // dialog, and if none exists nothing is shown. Example: with "1.0.3" installed, an
                // entry with version "1.0.3" gives the latest-version sheet, while an entry with
                // "1.0.4" gives the download sheet with that entry's link.
                for (int i = 0; i < list.size(); i++) {
                    if (2 == list.get(i).getA_type()) {
                        if (currentVersion.equals(list.get(i).getVersion())) {//当前版本和服务器版本一样，是最新版本
                            showLatestVersionDialog();
                        } else {//更新版本
                            final String downUrl = list.get(i).getLink();//下载最新版本的URL
                            final String lastVersion = list.get(i).getVersion();
                            showUpDataVersionDialog(downUrl, lastVersion);
                        }
                    }
                }
            }else {
                // A reply flagged unsuccessful or without a result is only logged with its reason,
                // and the user sees nothing.
                KLog.e(TAG,"onSuccess: "+version.getReason());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed request is only logged, and no dialog or message reaches the user.
            Log.i(TAG, "onFailure: "+error);
        }
    });


    /**
     * 版本更新
     */

    private void showUpDataVersionDialog(final String path, final String version) {
        // Here version is the parameter, the server's version string, not the field.
        final String[] stringItems = {"点击下载最新版本: " + version};
        final ActionSheetDialog dialog = new ActionSheetDialog(ApplicationSettingActivity.this, stringItems, null);
        dialog.titleTextSize_SP(18.5f).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.parse(path);
                // ACTION_VIEW hands the link to whichever installed app handles that URI, and that
                // app performs the download.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the installed version as the sheet's single item, and tapping it just closes the
     * sheet.
     */
    private void showLatestVersionDialog() {
        final String[] stringItems = {"已是最新版本:去哪玩 "+currentVersion};
        final ActionSheetDialog dialog = new ActionSheetDialog(ApplicationSettingActivity.this, stringItems, null);
        dialog.titleTextSize_SP(15.5f).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 清除缓存
     */
    private void showClearCacheDialog(final TextView textView) {
        final NormalDialog dialog = new NormalDialog(ApplicationSettingActivity.this);
        dialog.content("点击确定按钮,将会清除所有的缓存数据;如若不想删除缓存数据,请点击取消按钮")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(23)
                .show();

        // The first listener only dismisses the dialog. The second clears all cache through
        // CacheUtil, then shows a zero size.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        CacheUtil.clearAllCache(ApplicationSettingActivity.this);
                        // The label is set to a fixed text rather than recomputed from CacheUtil.
                        textView.setText("0 kb");
                        dialog.dismiss();
                    }
                });
    }

}
