/*
 * The constructor builds one TextView per title, each given weight 1 so that all share the width
 * equally. setTabIndex is the one path to a selection, whether it comes from a tap or a caller. It
 * checks the index, calls the listener's start hook, records tabIndex, recolours all titles,
 * requests a redraw and then calls the end hook. dispatchDraw paints the underline under the child
 * at tabIndex after the children are drawn, so it lies on top of them.
 */
package cn.selvetro.xlzongheng.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selvetro.xlzongheng.R;

/**
 * A row of tab titles of equal width. The titles come from the string array given in the
 * nts_titles attribute. Tapping a title selects it: it is highlighted and underlined, and the
 * listener hears about the selection.
 */
public class NavigationTabStrip extends LinearLayout {

    private static final int COLOR_ACTIVE = Color.parseColor("#FF6A00");
    private static final int COLOR_INACTIVE = Color.parseColor("#666666");

    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Two dp are converted to pixels once; at a density of 3.0 the underline is 6 px tall.
     */
    private final int stripHeight;

    /**
     * -1 means nothing is selected: no underline is drawn, and the first setTabIndex for any valid
     * index goes through.
     */
    private int tabIndex = -1;
    private OnTabStripSelectedIndexListener listener;

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        stripPaint.setColor(COLOR_ACTIVE);
        stripHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationTabStrip);
        CharSequence[] titles = a.getTextArray(R.styleable.NavigationTabStrip_nts_titles);
        a.recycle();
        // Without the nts_titles attribute the strip stays empty, and every setTabIndex call is
        // ignored.
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(COLOR_INACTIVE);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps never force, so tapping the tab already selected calls no listener.
                    setTabIndex(index, false);
                }
            });
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Selects the tab at index and tells the listener. The current tab is selected again only
     * when force is true.
     */
    public void setTabIndex(int index, boolean force) {
        // With three tabs, index 3 or -1 is ignored, as is repeating the current index unless
        // force is set.
        if (index < 0 || index >= getChildCount() || (index == tabIndex && !force)) {
            return;
        }
        String title = ((TextView) getChildAt(index)).getText().toString();
        if (listener != null) {
            listener.onStartTabSelected(title, index);
        }
        tabIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? COLOR_ACTIVE : COLOR_INACTIVE);
        }
        invalidate();
        if (listener != null) {
            listener.onEndTabSelected(title, index);
        }
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (tabIndex >= 0 && tabIndex < getChildCount()) {
            View tab = getChildAt(tabIndex);
            // The bar spans the selected child's left to right edge over the strip's bottom
            // stripHeight pixels.
            canvas.drawRect(tab.getLeft(), getHeight() - stripHeight, tab.getRight(), getHeight(), stripPaint);
        }
    }

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }
}
