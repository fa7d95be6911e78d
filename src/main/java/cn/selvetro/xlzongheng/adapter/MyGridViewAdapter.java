/*
 * Backs a grid with one image tile per drawable resource id in the list; each position's item is
 * its id, and its row id is the position.
 */
package cn.selvetro.xlzongheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.selvetro.xlzongheng.R;

import java.util.List;

/**
 * Home screen tiles: one image per drawable id, in list order.
 */
public class MyGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<Integer> list;

    public MyGridViewAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching gives the tile the grid's layout
            // params; a recycled tile is reused as it is.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter_grid, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_adapter_grid_iv);
        // Every rebind sets the image, so a recycled tile never shows the picture of a previous
        // position.
        icon.setImageResource(list.get(position));
        return convertView;
    }
}
