/*
 * Binds goods records to list rows with an image, name, price, category name, presale and group
 * icons, and an on-sale or stopped label. The category name is found by parsing the goods category
 * JSON held by MyApplication with Gson and matching the goods' sort_id against the category ids.
 * Both g_type branches fill the same views in the same way and differ only in the price text.
 * Images load through Glide into the row's reused ImageView.
 */
package cn.selvetro.xlzongheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.entity.BusinessGoodsListEntity;
import cn.selvetro.xlzongheng.entity.GoodsCategory.GoodsCategoryEntity;
import cn.selvetro.xlzongheng.entity.SortsdtoEntity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

public class MyGoodsMangerListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Goods rows; getItem returns the record and getItemId the position itself.
     */
    private List<BusinessGoodsListEntity.ResultBean> list;

    private PopupWindow imagePopup;
    private ImageView popImage;

    public MyGoodsMangerListAdapter(Context context, List<BusinessGoodsListEntity.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Only a new row view is inflated and has its seven views looked up; a recycled view gets
        // them back from its ViewHolder tag.
        if (view == null) {
            view = View.inflate(context, R.layout.list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.waresImg = (ImageView) view.findViewById(R.id.item_image_icon);
            viewHolder.presellIcon = (ImageView) view.findViewById(R.id.item_icon_presell);
            viewHolder.teamIcon = (ImageView) view.findViewById(R.id.item_icon_team);

            viewHolder.title = (TextView) view.findViewById(R.id.item_title);
            viewHolder.type = (TextView) view.findViewById(R.id.item_type);
            viewHolder.money = (TextView) view.findViewById(R.id.item_money);
            viewHolder.marketState = (TextView) view.findViewById(R.id.item_market_state);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The stored category JSON is read and parsed again on every bind, so a change to it shows
        // on the next redraw. The parsed entity and its result and sortsdto lists must not be null
        // for the loops below.
        String local = MyApplication.getInstance().getGoodsCategoryInfo();
        GoodsCategoryEntity entity = new Gson().fromJson(local, GoodsCategoryEntity.class);

        int sortId = list.get(i).getSort_id();
        if (list.get(i).getG_type() == 1) {
            //type
            // Cleared first, so a recycled row shows no earlier goods' name when no id matches.
            viewHolder.type.setText("");
            // Scans every sortsdto entry of every category group without stopping at a match. If
            // two entries share the goods' sort_id, the later one's name is shown, because each
            // match calls setText again.
            for (int x = 0; x < entity.getResult().size(); x++) {
                for (int y = 0; y < entity.getResult().get(x).getSortsdto().size(); y++) {
                    int id = entity.getResult().get(x).getSortsdto().get(y).getId();
                    if (sortId == id) {
                        String name = entity.getResult().get(x).getSortsdto().get(y).getName();
                        viewHolder.type.setText(name);
                    }
                }
            }
            viewHolder.title.setText(list.get(i).getName());
            // Type 1 puts a space after the sign, e.g. price 9.9 shows "¥ 9.9".
            viewHolder.money.setText("¥ " + list.get(i).getPrice());

            viewHolder.money.setTextColor(context.getResources().getColor(R.color.pay));
            // Every flag sets both GONE and VISIBLE, so a recycled row never keeps an icon from
            // its earlier goods: 0 hides the icon and any other value shows it.
            if (list.get(i).getIs_tour() == 0) {
                viewHolder.teamIcon.setVisibility(View.GONE);
            } else {
                viewHolder.teamIcon.setVisibility(View.VISIBLE);
            }
            if (list.get(i).getIs_order() == 0) {
                viewHolder.presellIcon.setVisibility(View.GONE);
            } else {
                viewHolder.presellIcon.setVisibility(View.VISIBLE);
            }
            // 停售 when is_stop is 1, else the layout's 在售, so a recycled row drops an old 停售.
            if (list.get(i).getIs_stop() == 1) {
                viewHolder.marketState.setText("停售");
            } else {
                viewHolder.marketState.setText("在售");
            }
            // Loading into the reused ImageView takes the place of the request started for the
            // row's earlier goods.
            Glide.with(context).load(list.get(i).getImage()).into(viewHolder.waresImg);
        } else {
            // Any g_type other than 1 lands here. It repeats the same category lookup and view
            // filling as above.
            viewHolder.type.setText("");
            for (int x = 0; x < entity.getResult().size(); x++) {
                for (int y = 0; y < entity.getResult().get(x).getSortsdto().size(); y++) {
                    int id = entity.getResult().get(x).getSortsdto().get(y).getId();
                    if (sortId == id) {
                        String name = entity.getResult().get(x).getSortsdto().get(y).getName();
                        viewHolder.type.setText(name);
                    }
                }
            }

            viewHolder.title.setText(list.get(i).getName());
            // Here the price has no space after the sign, e.g. price 9.9 shows "¥9.9".
            viewHolder.money.setText("¥" + list.get(i).getPrice());

            if (list.get(i).getIs_tour() == 0) {
                viewHolder.teamIcon.setVisibility(View.GONE);
            } else {
                viewHolder.teamIcon.setVisibility(View.VISIBLE);
            }
            if (list.get(i).getIs_order() == 0) {
                viewHolder.presellIcon.setVisibility(View.GONE);
            } else {
                viewHolder.presellIcon.setVisibility(View.VISIBLE);
            }
            if (list.get(i).getIs_stop() == 1) {
                viewHolder.marketState.setText("停售");
            } else {
                viewHolder.marketState.setText("在售");
            }
            viewHolder.money.setTextColor(context.getResources().getColor(R.color.pay));
            Glide.with(context).load(list.get(i).getImage()).into(viewHolder.waresImg);
        }
        return view;
    }

    /**
     * Caches the row's looked-up views in the row's tag, so findViewById runs once per row view.
     */
    static class ViewHolder {
        ImageView waresImg;
        ImageView presellIcon;
        ImageView teamIcon;
        TextView title, type, money, marketState;
    }
}
