/*
 * Shows the scopes in list order. getView recycles rows: it detaches the old listener, applies
 * this position's name and checked state, then attaches a listener that records the new state and
 * passes the change on. The state lives in a SparseBooleanArray keyed by position, not by scope.
 * It therefore survives scrolling, but stays with the position if the list is reordered or
 * replaced.
 */
package cn.selvetro.xlzongheng.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.entity.Businessrange.BusinessRangeEntity;

import java.util.List;

/**
 * Business scopes, one CheckBox per scope showing its name. Checking or unchecking a box tells
 * the listener with the scope's id as text. The checked state is kept per position, so recycled
 * rows show their own state.
 */
public class MyBusinessRangeAdapter extends BaseAdapter {

    private Context context;
    private List<BusinessRangeEntity.ResultBean> list;
    /**
     * Positions never touched read as unchecked, since get returns false for missing keys.
     */
    private SparseBooleanArray checked = new SparseBooleanArray();
    private OnCheckBoxListener onCheckBoxListener;

    public MyBusinessRangeAdapter(Context context, List<BusinessRangeEntity.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnCheckBoxListener(OnCheckBoxListener onCheckBoxListener) {
        this.onCheckBoxListener = onCheckBoxListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter_business_range, parent, false);
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.item_adapter_range_cb);
        final BusinessRangeEntity.ResultBean bean = list.get(position);
        // The listener is detached while the recycled box takes this row's state.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(bean.getName());
        // Setting the state while no listener is attached keeps a rebind from being counted as a
        // user change.
        checkBox.setChecked(checked.get(position));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is saved before the listener runs, so it holds even when no listener
                // is set.
                checked.put(position, isChecked);
                if (onCheckBoxListener != null) {
                    // The id goes out as its decimal string; for example, id 12 is sent as "12".
                    onCheckBoxListener.OnCheckBox(buttonView, isChecked, String.valueOf(bean.getId()));
                }
            }
        });
        return convertView;
    }

    public interface OnCheckBoxListener {
        void OnCheckBox(CompoundButton view, boolean isChecked, String id);
    }
}
