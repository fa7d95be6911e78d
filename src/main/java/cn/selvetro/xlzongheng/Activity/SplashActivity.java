/*
 * Splash screen that waits three seconds and then opens either the guide or the main screen,
 * depending on a first-launch flag kept in preferences. onCreate queues a delayed message, starts
 * a service, and through initView asks Dexter for location, storage and camera permissions and
 * reads the flag. onDestroy drops the pending message so a closed splash launches nothing.
 */
package cn.selvetro.xlzongheng.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.selvetro.xlzongheng.GuideSetting.Activity.GuideActivity;
import cn.selvetro.xlzongheng.Service.MyService;
import cn.selvetro.xlzongheng.permission.AppMultiplePermissionListener;

import com.selvetro.widgit.colordialog.DoubleDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

public class SplashActivity extends Activity {

    private SharedPreferences preferences;
    private boolean isFirst;
    private SharedPreferences.Editor editor;

    /**
     * Runs on the main thread when the delayed message arrives and ignores its content. Both
     * branches finish the splash, so Back does not return to it.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if(isFirst){
                Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                startActivity(intent);
                finish();
            }else {
                //跳转
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        }
    };
    private MultiplePermissionsListener allPermissionsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message is queued before isFirst is read, but it is handled only after onCreate
        // returns and initView has set the flag.
        handler.sendEmptyMessageDelayed(0,3000);
        Intent intent=new Intent(this,MyService.class);
        startService(intent);

        initView();

    }

    @Override
    protected void onDestroy() {
        // Passing null removes all queued messages and callbacks of this handler, so leaving
        // within three seconds opens no screen later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        createPermissionListeners();

        preferences= getSharedPreferences("config", Context.MODE_PRIVATE);
        // This defaults to true when the key is absent, so a fresh install goes to the guide.
        isFirst = preferences.getBoolean("isFirst", true);
    }

    /**
     * 创建权限监听器
     */
    private void createPermissionListeners() {
        MultiplePermissionsListener feedbackViewMultiplePermissionListener =
                new AppMultiplePermissionListener(SplashActivity.this);

        allPermissionsListener =
                new CompositeMultiplePermissionsListener(feedbackViewMultiplePermissionListener);
        // Reattaches the listener to a request that was still running, for example after the
        // activity is recreated, so its results still arrive.
        Dexter.continuePendingRequestsIfPossible(allPermissionsListener);


        // A new check starts only when no request is in progress.
        if(!Dexter.isRequestOngoing()){
            Dexter.checkPermissions(allPermissionsListener,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
        }
    }

    public void showPermissionGranted(String permissionName) {
    }

    public void showPermissionDenied(String permissionName, boolean isPermanentlyDenied) {
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showPermissionRationale(final PermissionToken token) {
        final DoubleDialog doubleDialog = new DoubleDialog(SplashActivity.this);
        doubleDialog.setDialogType(4);
        doubleDialog.setAnimationEnable(true);
        doubleDialog.setTitleText("权限提示");
        doubleDialog.setContentText("我们需要一些权限以便于为您创造更好的用户体验");
        doubleDialog.setPositiveListener("确认", new DoubleDialog.OnPositiveListener() {
            @Override
            public void onClick(DoubleDialog doubleDialog) {
                doubleDialog.dismiss();
                token.continuePermissionRequest();
            }
        });
        doubleDialog.setOnNegativeListener("取消", new DoubleDialog.OnNegativeListener() {
            @Override
            public void onClick(DoubleDialog doubleDialog) {
                doubleDialog.dismiss();
                token.cancelPermissionRequest();
            }
        });
        // Any dismissal of the dialog also cancels the permission request.
        doubleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                token.cancelPermissionRequest();
            }
        });
        doubleDialog.show();
    }
}
