// Stand-in for the AutoLayout library's AutoRelativeLayout (com.zhy.autolayout), which is not
// served here: a plain RelativeLayout that layouts can name as a view type.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
