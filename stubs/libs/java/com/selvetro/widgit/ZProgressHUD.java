// Stand-in for the maker's widget library's ZProgressHUD (com.selvetro.widgit), which is not
// served here: a small dialog with a spinning ProgressBar, one per context.
package com.selvetro.widgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ZProgressHUD extends Dialog {

    /** Spinner looks by type: 0 small, 1 normal, 2 large. */
    private static final int[] SPINNER_STYLES = {
            android.R.attr.progressBarStyleSmall,
            android.R.attr.progressBarStyle,
            android.R.attr.progressBarStyleLarge
    };

    private static ZProgressHUD instance;

    private final Context owner;
    private final FrameLayout root;

    private ZProgressHUD(Context context) {
        super(context);
        owner = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new FrameLayout(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        setContentView(root);
        setSpinnerType(1);
    }

    /** The same HUD for the same context; a new one for another context. */
    public static ZProgressHUD getInstance(Context context) {
        if (instance == null || instance.owner != context) {
            instance = new ZProgressHUD(context);
        }
        return instance;
    }

    public void setSpinnerType(int type) {
        root.removeAllViews();
        int style = SPINNER_STYLES[Math.max(0, Math.min(SPINNER_STYLES.length - 1, type))];
        ProgressBar spinner = new ProgressBar(owner, null, style);
        spinner.setIndeterminate(true);
        root.addView(spinner);
    }
}
