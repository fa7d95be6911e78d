/*
 * Binds order line items to rows showing the goods image, name, unit price and count. A tap on the
 * row's verification image is passed, with the row position, to the listener set through
 * setOnImageViewListener. That listener must be set before any tap, since the click handler calls
 * it directly.
 */
package cn.selvetro.xlzongheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.entity.order.OrderEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyOrderGoodsListAdapter extends BaseAdapter {

    private Context context;
    private List<OrderEntity.SddtosBean> list;
    /**
     * Null until setOnImageViewListener is called.
     */
    private OnImageViewVerficationListener onImageViewListener;

    public MyOrderGoodsListAdapter(Context context, List<OrderEntity.SddtosBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row view is inflated and has its six views looked up; a recycled view gets
        // them back from its ViewHolder tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_manger_goods_list_item, null);
            holder = new ViewHolder();
            holder.goods_image = (ImageView) convertView.findViewById(R.id.goods_image);
            holder.goods_verfication = (ImageView) convertView.findViewById(R.id.goods_xiaofei);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_type = (TextView) convertView.findViewById(R.id.goods_type);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.goods_count = (TextView) convertView.findViewById(R.id.goods_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.goods_name.setText(list.get(position).getName());
        holder.goods_type.setText(list.get(position).getName());
        // Price and count get text prefixes, e.g. s_price 25 and s_count 2 show "¥25" and "x 2".
        holder.goods_price.setText("¥"+list.get(position).getS_price());
        holder.goods_count.setText("x "+list.get(position).getS_count());
        // The image URL is read from the item's nested gdto, which must not be null.
        Glide.with(context).load(list.get(position).getGdto().getImage()).into(holder.goods_image);
        // A new listener is set on each bind, capturing this call's position, so a recycled row
        // reports the item it now shows.
        holder.goods_verfication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onImageViewListener.OnImageViewListener(view,position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView goods_image,goods_verfication;
        TextView goods_name,goods_type,goods_price,goods_count;
    }

    public void setOnImageViewListener(OnImageViewVerficationListener onImageViewListener) {
        this.onImageViewListener = onImageViewListener;
    }

    public interface OnImageViewVerficationListener {
        /**
         * Receives the tapped image view and its row position.
         */
        void OnImageViewListener(View view, int i);
    }
}
