// Stand-in for the AutoLayout library's AutoUtils (com.zhy.autolayout.utils), which is not served
// here. Sizes in a layout are written in pixels of the design screen (manifest meta-data
// design_width x design_height); these methods scale them to the real screen.
package com.zhy.autolayout.utils;

import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.config.AutoLayoutConifg;

public class AutoUtils {

    /** Scales the view's size, padding and margins. */
    public static void auto(View view) {
        autoSize(view);
        AutoLayoutConifg config = config(view);
        view.setPadding(scaleWidth(config, view.getPaddingLeft()), scaleHeight(config, view.getPaddingTop()),
                scaleWidth(config, view.getPaddingRight()), scaleHeight(config, view.getPaddingBottom()));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = scaleWidth(config, mlp.leftMargin);
            mlp.topMargin = scaleHeight(config, mlp.topMargin);
            mlp.rightMargin = scaleWidth(config, mlp.rightMargin);
            mlp.bottomMargin = scaleHeight(config, mlp.bottomMargin);
        }
    }

    /** Scales a fixed layout width by screen/design width and a fixed height by screen/design height. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        AutoLayoutConifg config = config(view);
        if (lp.width > 0) {
            lp.width = scaleWidth(config, lp.width);
        }
        if (lp.height > 0) {
            lp.height = scaleHeight(config, lp.height);
        }
        view.setLayoutParams(lp);
    }

    private static AutoLayoutConifg config(View view) {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        config.init(view.getContext());
        return config;
    }

    private static int scaleWidth(AutoLayoutConifg config, int px) {
        if (px <= 0) {
            return px;
        }
        return Math.max(1, px * config.getScreenWidth() / config.getDesignWidth());
    }

    private static int scaleHeight(AutoLayoutConifg config, int px) {
        if (px <= 0) {
            return px;
        }
        return Math.max(1, px * config.getScreenHeight() / config.getDesignHeight());
    }
}
