/*
 * Adapter between Dexter and the splash screen. After a multi-permission check, it reports every
 * granted permission and then every denied one to the activity, one call each. When Dexter asks
 * for a rationale, it hands the activity the token that resumes or cancels the request.
 */
package cn.selvetro.xlzongheng.permission;

import cn.selvetro.xlzongheng.Activity.SplashActivity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * 把 Dexter 的多权限申请结果逐条交给 SplashActivity
 */
public class AppMultiplePermissionListener implements MultiplePermissionsListener {

    /**
     * The listener holds this activity for its whole life, so every callback goes to the same
     * screen.
     */
    private final SplashActivity activity;

    public AppMultiplePermissionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Granted results are reported before denied ones, so the activity sees all grants first.
        for (PermissionGrantedResponse response : report.getGrantedPermissionResponses()) {
            activity.showPermissionGranted(response.getPermissionName());
        }
        for (PermissionDeniedResponse response : report.getDeniedPermissionResponses()) {
            // The permanently-denied flag is passed along, so the activity can tell a plain
            // refusal from one that will not be asked again.
            activity.showPermissionDenied(response.getPermissionName(), response.isPermanentlyDenied());
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                   PermissionToken token) {
        // Only the token is forwarded, not the list of permissions. Through the token, Dexter
        // continues or cancels the pending request.
        activity.showPermissionRationale(token);
    }
}
