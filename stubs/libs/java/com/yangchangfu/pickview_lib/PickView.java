// Stand-in for the PickView library's PickView (com.yangchangfu.pickview_lib), which is not served
// here: a dialog with one, two or three linked NumberPicker columns over a tree of Items and a
// confirm button ("确定"). Changing a column refills the columns to its right from the chosen
// Item. Confirm hands the chosen indexes and the chosen names joined with "-" to the listener;
// a level without entries adds no name.
package com.yangchangfu.pickview_lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class PickView extends Dialog {

    public enum Style {
        SINGLE, DOUBLE, THREE
    }

    public interface OnSelectListener {
        void OnSelectItemClick(View view, int[] selectedIndexs, String selectedText);
    }

    private final TextView selectedTextView;
    private final LinearLayout columnsLayout;
    private List<Item> data;
    private Column[] columns = new Column[0];
    private OnSelectListener onSelectListener;

    public PickView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        selectedTextView = new TextView(context);
        selectedTextView.setGravity(Gravity.CENTER);
        selectedTextView.setVisibility(View.GONE);
        root.addView(selectedTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        columnsLayout = new LinearLayout(context);
        columnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(columnsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    onSelectListener.OnSelectItemClick(confirm, selectedIndexs(), selectedText());
                }
                dismiss();
            }
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /** SINGLE shows one column, DOUBLE two and THREE three levels of the Item tree. */
    public void setPickerView(List<Item> data, Style style) {
        this.data = data;
        columnsLayout.removeAllViews();
        columns = new Column[style.ordinal() + 1];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new Column(getContext(), i);
            columnsLayout.addView(columns[i], new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(0);
    }

    public void setShowSelectedTextView(boolean show) {
        selectedTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /** The entries of a level for the choices made in the columns before it; null if none. */
    private List<Item> itemsAt(int level) {
        List<Item> items = data;
        for (int i = 0; i < level; i++) {
            if (items == null || items.isEmpty()) {
                return null;
            }
            items = items.get(columns[i].getValue()).items;
        }
        return items;
    }

    private void fill(int level) {
        List<Item> items = itemsAt(level);
        String[] names;
        if (items == null || items.isEmpty()) {
            names = new String[]{""};
        } else {
            names = new String[items.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = items.get(i).name;
            }
        }
        Column column = columns[level];
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(names.length - 1);
        column.setDisplayedValues(names);
        column.setValue(0);
    }

    private void onColumnChanged(int level) {
        if (level + 1 < columns.length) {
            fill(level + 1);
        }
        selectedTextView.setText(selectedText());
    }

    private int[] selectedIndexs() {
        int[] indexs = new int[columns.length];
        for (int i = 0; i < columns.length; i++) {
            indexs[i] = columns[i].getValue();
        }
        return indexs;
    }

    private String selectedText() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < columns.length; i++) {
            List<Item> items = itemsAt(i);
            if (items == null || items.isEmpty()) {
                break;
            }
            if (text.length() > 0) {
                text.append('-');
            }
            text.append(items.get(columns[i].getValue()).name);
        }
        return text.toString();
    }

    /** A picker column; a new value, set by scrolling or by setValue, refills the columns after it. */
    private class Column extends NumberPicker {

        private final int level;

        Column(Context context, int level) {
            super(context);
            this.level = level;
            setOnValueChangedListener(new OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onColumnChanged(Column.this.level);
                }
            });
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            // The superclass constructor may set a value before this column is registered.
            if (level < columns.length && columns[level] == this) {
                onColumnChanged(level);
            }
        }
    }
}
