package cn.selvetro.xlzongheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.utils.DataUtils;

import java.util.List;

/**
 * Message list rows: a title and the time the message was added. titles and times run in step;
 * a time is epoch milliseconds as text and is shown as a date. The row's image stays hidden here
 * (MyHelpListAdapter shows it).
 */
public class MyMessageListAdapter extends BaseAdapter {

    private Context context;
    private List<String> titles;
    private List<String> times;

    public MyMessageListAdapter(Context context, List<String> titles, List<String> times) {
        this.context = context;
        this.titles = titles;
        this.times = times;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter_message, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_adapter_message_title);
            holder.time = (TextView) convertView.findViewById(R.id.item_adapter_message_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(titles.get(position));
        holder.time.setText(DataUtils.formatDate(times.get(position), "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView time;
    }
}
