// Stand-in for the maker's widget library's UnderLineLinearLayout (com.selvetro.widgit), which is
// not served here: a vertical LinearLayout that stacks the rows added to it.
package com.selvetro.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class UnderLineLinearLayout extends LinearLayout {

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
