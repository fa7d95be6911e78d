// Stand-in for the AutoLayout library's AutoLinearLayout (com.zhy.autolayout), which is not
// served here: a plain LinearLayout that layouts can name as a view type.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
