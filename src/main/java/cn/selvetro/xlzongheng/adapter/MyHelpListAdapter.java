package cn.selvetro.xlzongheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.selvetro.xlzongheng.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Help list rows: the message row (a title and the time the article was added) with its image
 * shown. The three lists run in step.
 */
public class MyHelpListAdapter extends MyMessageListAdapter {

    private List<String> imageUrls;

    public MyHelpListAdapter(Context context, List<String> titles, List<String> times, List<String> imageUrls) {
        super(context, titles, times);
        this.imageUrls = imageUrls;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ImageView image = (ImageView) view.findViewById(R.id.item_adapter_message_iv);
        image.setVisibility(View.VISIBLE);
        Glide.with(view.getContext()).load(imageUrls.get(position)).into(image);
        return view;
    }
}
