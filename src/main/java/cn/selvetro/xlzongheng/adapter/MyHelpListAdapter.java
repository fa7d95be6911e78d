package cn.selvetro.xlzongheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selvetro.xlzongheng.R;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Help list rows: an image, a title and the time the article was added. The three lists run in
 * step; a time is epoch milliseconds as text and is shown as a date.
 */
public class MyHelpListAdapter extends BaseAdapter {

    private Context context;
    private List<String> titles;
    private List<String> times;
    private List<String> imageUrls;

    public MyHelpListAdapter(Context context, List<String> titles, List<String> times, List<String> imageUrls) {
        this.context = context;
        this.titles = titles;
        this.times = times;
        this.imageUrls = imageUrls;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter_help, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_adapter_help_iv);
            holder.title = (TextView) convertView.findViewById(R.id.item_adapter_help_title);
            holder.time = (TextView) convertView.findViewById(R.id.item_adapter_help_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(titles.get(position));
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(Long.parseLong(times.get(position)))));
        Glide.with(context).load(imageUrls.get(position)).into(holder.image);
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView title;
        TextView time;
    }
}
