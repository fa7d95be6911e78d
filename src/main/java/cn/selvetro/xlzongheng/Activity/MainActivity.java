/*
 * Home screen: shows a grid of six feature tiles plus message and help buttons in the header, and
 * routes each tap to another screen. onCreate binds the views, registers a receiver that can close
 * the screen on request, marks the app as started and fires a version check whose handler may open
 * an update dialog. initView then fills the grid and attaches the listeners. The business-center
 * tile goes through a network request whose handler stores the merchant data in the application
 * object before opening the next screen. Back must be pressed twice within two seconds to leave,
 * tracked by a static flag that a delayed Handler message clears.
 */
package cn.selvetro.xlzongheng.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.ApplicationSetting.ApplicationSettingActivity;
import cn.selvetro.xlzongheng.AssessInformation.AssessInformationActivity;
import cn.selvetro.xlzongheng.BusinessCenter.BusinessActivity;
import cn.selvetro.xlzongheng.DealInformation.DealInformationActivity;
import cn.selvetro.xlzongheng.GoodsManager.GoodsManagerActivity;
import cn.selvetro.xlzongheng.OrderManager.activity.NewOrderActivity;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.adapter.MyGridViewAdapter;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.bean.BusinessCenterResult;
import cn.selvetro.xlzongheng.bean.Constant;
import cn.selvetro.xlzongheng.entity.BusinessCenterEntity;
import cn.selvetro.xlzongheng.entity.BusinessInfoEntity;
import cn.selvetro.xlzongheng.entity.VersionEntity;
import cn.selvetro.xlzongheng.net.QuNaWanApi;
import cn.selvetro.xlzongheng.utils.ImageUtil;
import cn.selvetro.xlzongheng.utils.VersionUtil;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.socks.library.KLog;
import com.zhy.autolayout.AutoRelativeLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

    private static final String TAG = MainActivity.class.getSimpleName();

    // 收到该类型的广播时关闭activity
    public final static int FINISH_CLOSE = 1;
    @Bind(R.id.common_left_iv)
    ImageView commonLeftIv;
    @Bind(R.id.common_title_left_relative)
    AutoRelativeLayout commonTitleLeftRelative;
    @Bind(R.id.common_middle_tv)
    TextView commonMiddleTv;
    @Bind(R.id.common_right_iv)
    ImageView commonRightIv;
    @Bind(R.id.common_title_right_relative)
    AutoRelativeLayout commonTitleRightRelative;
    @Bind(R.id.act_main_gridView)
    GridView actMainGridView;

    private MyGridViewAdapter gridViewAdapter;
    /**
     * Holds the icon resource ids copied from ImageUtil.imageIcon; an icon's index here is the
     * grid position that the click switch maps to a screen.
     */
    private List<Integer> list;

    /**
     * 商家详情页面数据集合
     **/
    private BusinessCenterEntity businessCenterEntity;
    /**
     * Last parsed version response; every successful versionHandler call overwrites it.
     */
    private VersionEntity version;

    private BusinessInfoEntity infoEntity;

    /**
     * Replaced by the result list of each successful version response.
     */
    private List<VersionEntity.ResultBean> listVersion = new ArrayList<>();

    /**
     * Created and registered in onCreate and unregistered in onDestroy. The two calls must stay
     * paired, because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private FinishActivityBroadCast activityBroadcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if a window feature
        // is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // 注册广播
        activityBroadcast = new FinishActivityBroadCast();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach the receiver, and their "type" extra then decides
        // whether the screen closes.
        filter.addAction("cn.selvetro.qunawan.BROADCAST");
        registerReceiver(activityBroadcast, filter);
        MyApplication.setFirstStart(false);

        //请求版本更新
        QuNaWanApi.getApp_update(versionHandler);

        initView();

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(activityBroadcast);
        super.onDestroy();
    }

    private void initView() {
        // The transparent selector removes the default highlight drawn behind a pressed tile.
        actMainGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        commonLeftIv.setImageResource(R.drawable._0001_icon_news);
        commonRightIv.setImageResource(R.drawable._0000_icon_helpcenter);
        commonMiddleTv.setText(R.string.my_shop);
        doSetListData();
    }

    private void doSetListData() {
        list = new ArrayList<>();
        // Icon ids are copied in array order, so the order of ImageUtil.imageIcon must match the
        // case numbers in the click switch; for example, the icon at index 3 opens
        // DealInformationActivity.
        for (int i = 0; i < ImageUtil.imageIcon.length; i++) {
            list.add(ImageUtil.imageIcon[i]);
        }
        gridViewAdapter = new MyGridViewAdapter(this, list);
        actMainGridView.setAdapter(gridViewAdapter);
        doWidgetListener();
    }

    //监听事件
    private void doWidgetListener() {
        actMainGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions above 5 match no case, and the tap does nothing.
                switch (position) {
                    case 0: // 0 商家中心
                        // Unlike the other tiles, this one opens nothing directly;
                        // BusinessActivity starts only from businessCenterHandler after a
                        // successful response.
                        gotoBusinessCenter();
                        break;

                    case 1://1 商品管理
                        // switchActivity uses only the class of the instance it receives to build
                        // an explicit Intent; the instance itself is never shown.
                        switchActivity(new GoodsManagerActivity());
                        break;

                    case 2: // 2 订单管理
                        switchActivity(new NewOrderActivity());
                        break;

                    case 3: // 3 交易信息
                        switchActivity(new DealInformationActivity());
                        break;
                    case 4: // 4 评价信息
                        switchActivity(new AssessInformationActivity());
                        break;
                    case 5: // 5 应用设置
                        switchActivity(new ApplicationSettingActivity());
                        break;

                }
            }
        });

        //消息
        commonTitleLeftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchActivity(new MessageActivity());
            }
        });

        //求助中心
        commonTitleRightRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchActivity(new HelpActivity());
            }
        });

    }

    // 切换activity
    private void switchActivity(Activity activity) {
        // 创建Intent，用于表示意向
        Intent intent = new Intent(this, activity.getClass());
        // 跳转到指定的activity
        startActivity(intent);
    }


    /**
     * 商家中心从网络获取数据
     **/
    private void gotoBusinessCenter() {
        // When the login id is null, no request is sent and the tap has no visible effect.
        if (MyApplication.getInstance().getLoginUser().getLogin_id() != null) {
            QuNaWanApi.getBusinessCenter(MyApplication.getInstance().getLoginUser().getLogin_id(),
                    businessCenterHandler);
        }
    }

    public final AsyncHttpResponseHandler businessCenterHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            Gson gson = new Gson();
            String businessInfo = new String(responseBody);
            // The raw JSON is saved before parsing, so it is stored even when the response reports
            // failure.
            MyApplication.getInstance().saveBusinessInfo(businessInfo);

            BusinessCenterResult data = gson.fromJson(businessInfo,
                    new TypeToken<BusinessCenterResult>() {
                    }.getType());

            // Logs the merchant id before the success check, or null when the result is missing.
            KLog.e(TAG, "商户登录之后的businessID----->>>>>>>>: "
                    + (data.getResult() != null ? data.getResult().getId() : null) + "");

            if (data.isSuccess() && data.getResult() != null) {
                businessCenterEntity = new BusinessCenterEntity();
                // The numeric id, city id and certification flag become strings by appending an
                // empty string; an id of 42 becomes "42".
                businessCenterEntity.setId(data.getResult().getId() + "");
                businessCenterEntity.setCity_id(data.getResult().getCity_id() + "");
                businessCenterEntity.setImageUrl(data.getResult().getImage());
                businessCenterEntity.setShop_name(data.getResult().getShop_name());
                businessCenterEntity.setManager_name(data.getResult().getName());
                businessCenterEntity.setPhone(data.getResult().getPhone());
                businessCenterEntity.setAddress(data.getResult().getAddress());
                // scs is shared as a list through the static Constant.list, and its String.valueOf
                // text (the list's toString, bracketed and comma-separated for a standard list) is
                // stored as the range.
                Constant.list = data.getResult().getScs();
                businessCenterEntity.setRange(String.valueOf(data.getResult().getScs()));
                businessCenterEntity.setShop_content(data.getResult().getContent());
                businessCenterEntity.setLng(data.getResult().getLng());
                businessCenterEntity.setLat(data.getResult().getLat());
                businessCenterEntity.setIs_cert(data.getResult().getIs_cert() + "");
                // The entity is saved in the application object before BusinessActivity is
                // started.
                MyApplication.getInstance().saveBusinessCenter(businessCenterEntity);
                Intent intent = new Intent(MainActivity.this, BusinessActivity.class);
                MainActivity.this.startActivity(intent);

            } else {
                // Shows the server's reason text when the result is a failure or is empty.
                Toast.makeText(MainActivity.this, data.getReason(), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Transport errors and non-2xx statuses end here, with a toast asking the user to
            // check the network.
            Toast.makeText(MainActivity.this, "请检查网络是否开启", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 请求版本更新基本数据
     **/
    public final AsyncHttpResponseHandler versionHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Gson gson = new Gson();
            version = gson.fromJson(new String(responseBody),
                    new TypeToken<VersionEntity>() {
                    }.getType());

            if (version.isSuccess() && version.getResult() != null) {
                listVersion = version.getResult();
                for (int i = 0; i < listVersion.size(); i++) {
                    // a_type 为 2 的条目
                    if (2 == listVersion.get(i).getA_type()) {
                        String currentVersion = VersionUtil.getAppVersionName(MainActivity.this);
                        // The check is plain inequality, not ordering: a server version "1.2"
                        // against an installed "1.3" still opens the dialog. Each matching entry
                        // that differs opens its own dialog.
                        if ((!currentVersion.equals(listVersion.get(i).getVersion()))) {
                            // Reads from version.getResult(), which is the same list as
                            // listVersion, at the same index.
                            String path = version.getResult().get(i).getLink();
                            String lastVersion = version.getResult().get(i).getVersion();
                            showUpDataVersionDialog(path, lastVersion);

                        }
                    }
                }
            } else {
                // A failure flag or a missing result is only logged; no dialog appears.
                Log.i(TAG, "onSuccess: " + version.getReason());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Log.i(TAG, "onFailure: " + error);
        }
    };


    // 退出软件
    private static boolean isExit = false;
    /**
     * Static, so it is shared by all MainActivity instances together with isExit. The delayed
     * message only resets the flag, and returning false lets the Handler's own handleMessage run
     * as well, which does nothing here.
     */
    private static Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            isExit = false;
            return false;
        }
    });

    /**
     * 按后退键退出软件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs on the first
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Worked example: a press at 0 ms sets the flag and schedules the reset at 2000 ms. A
        // second press at 1500 ms finishes the activity, while one at 2500 ms finds the flag
        // cleared and shows the toast again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    private void showUpDataVersionDialog(final String path, String version) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("检测到新的版本:V" + version)
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(23)
                .show();

        // The button listeners are attached after show(), while the dialog is already visible.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The first listener only dismisses the dialog, and the app stays on its
                        // current version.
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // path is the link from the matching version entry; ACTION_VIEW lets the
                        // system choose an app to open it.
                        Uri uri = Uri.parse(path);   //地址
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                        dialog.dismiss();
                    }
                });

    }

    private class FinishActivityBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "type" extra gives -1, which matches no case, so only type 1
            // (FINISH_CLOSE) closes the screen.
            int type = intent.getIntExtra("type", -1);

            switch (type) {
                case FINISH_CLOSE:
                    MainActivity.this.finish();
                    break;
            }
        }
    }


}
