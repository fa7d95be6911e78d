// Stand-in for the maker's widget library's DoubleDialog (com.selvetro.widgit.colordialog), which
// is not served here: a dialog with a coloured title bar (the colour follows the dialog type), a
// content text and two buttons whose texts come with their listeners. A button without a
// listener just closes the dialog.
package com.selvetro.widgit.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DoubleDialog extends Dialog {

    public interface OnPositiveListener {
        void onClick(DoubleDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(DoubleDialog dialog);
    }

    /** Title bar colours by dialog type: 0 info, 1 help, 2 wrong, 3 success, 4 warning. */
    private static final int[] TYPE_COLORS = {
            Color.parseColor("#3F9FE0"),
            Color.parseColor("#9B59B6"),
            Color.parseColor("#E74C3C"),
            Color.parseColor("#2ECC71"),
            Color.parseColor("#F39C12")
    };

    private final LinearLayout root;
    private final TextView titleView;
    private final TextView contentView;
    private final Button positiveButton;
    private final Button negativeButton;
    private boolean animationEnable;
    private OnPositiveListener positiveListener;
    private OnNegativeListener negativeListener;

    public DoubleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setPadding(pad, pad, pad, pad);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = new Button(context);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(DoubleDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        positiveButton = new Button(context);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(DoubleDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setDialogType(0);
    }

    public DoubleDialog setDialogType(int type) {
        titleView.setBackgroundColor(TYPE_COLORS[Math.max(0, Math.min(TYPE_COLORS.length - 1, type))]);
        return this;
    }

    /** When set, the dialog grows into place as it is shown. */
    public DoubleDialog setAnimationEnable(boolean enable) {
        animationEnable = enable;
        return this;
    }

    public DoubleDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public DoubleDialog setContentText(String content) {
        contentView.setText(content);
        return this;
    }

    public DoubleDialog setPositiveListener(String text, OnPositiveListener listener) {
        positiveButton.setText(text);
        positiveListener = listener;
        return this;
    }

    public DoubleDialog setOnNegativeListener(String text, OnNegativeListener listener) {
        negativeButton.setText(text);
        negativeListener = listener;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (animationEnable) {
            ScaleAnimation grow = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            grow.setDuration(200);
            root.startAnimation(grow);
        }
    }
}
