// Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel.easypermissions) in the pre-1.0
// form the app uses, which is not served here: an AlertDialog that explains a permanently denied
// permission; its positive button opens this app's page in the system settings with
// startActivityForResult(requestCode).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    public static class Builder {
        private final Activity activity;
        private final String rationale;
        private String title;
        private String positiveButton;
        private String negativeButton;
        private DialogInterface.OnClickListener negativeListener;
        private int requestCode;

        public Builder(Activity activity, String rationale) {
            this.activity = activity;
            this.rationale = rationale;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButton = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }

    private final Builder b;

    private AppSettingsDialog(Builder builder) {
        b = builder;
    }

    /**
     * Unset title, button texts and request code stay null or 0 here, whereas the library's dialog
     * fills in its own defaults for each of them.
     */
    public void show() {
        new AlertDialog.Builder(b.activity)
                .setTitle(b.title)
                .setMessage(b.rationale)
                .setCancelable(false)
                .setPositiveButton(b.positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", b.activity.getPackageName(), null));
                        b.activity.startActivityForResult(intent, b.requestCode);
                    }
                })
                .setNegativeButton(b.negativeButton, b.negativeListener)
                .show();
    }
}
