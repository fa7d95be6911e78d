/*
 * Lists income and expense records held in four parallel string lists: title, time, amount and
 * type, all read by row position. getCount uses the size of listTitle, so the other lists need at
 * least that many entries. Each row's type string picks the label wording, the amount's sign and
 * colour, and how the time string is formatted. setList replaces the title, time and amount lists
 * but keeps listType from the constructor.
 */
package cn.selvetro.xlzongheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.utils.DataUtils;

import java.util.List;

public class MyOrderInformationListViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> listInCome;
    private List<String> listOrderTime;
    /**
     * listType holds a type code per row: "1" to "4", and any other value falls to the last
     * branch.
     */
    private List<String> listTitle,listType;

    public MyOrderInformationListViewAdapter(Context context, List<String> listTitle, List<String> listOrderTime, List<String> listInCome,List<String> listType) {
        this.context = context;
        this.listType = listType;
        this.listTitle = listTitle;
        this.listInCome = listInCome;
        this.listOrderTime= listOrderTime;
    }

    @Override
    public int getCount() {
        return listTitle.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0, so callers keep their own data rather than
        // read it back through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Only a new row view is inflated and has its three TextViews looked up; a recycled view
        // gets them back from its ViewHolder tag.
        if (view == null) {
            view = View.inflate(context, R.layout.activity_order_information_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_order = (TextView) view.findViewById(R.id.order_information_income);
            viewHolder.tv_order_time=(TextView)view.findViewById(R.id.order_information_time);
            viewHolder.tv_income_count = (TextView) view.findViewById(R.id.order_information_income_count);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Type "1" is an order refund paid out. It is shown with "-" and the pay colour. Other
        // types keep the layout's text colour, also in a recycled row.
        viewHolder.tv_income_count.setTextColor(context.getResources().getColor(R.color.text_dark));
        if (listType.get(i).equals("1")){
            viewHolder.tv_order.setText("支出-"+listTitle.get(i)+"订单退款");
            viewHolder.tv_income_count.setText("-"+listInCome.get(i));
            viewHolder.tv_income_count.setTextColor(context.getResources().getColor(R.color.pay));
            // The time string goes to DataUtils.formatDate with the pattern yyyy-MM-dd in every
            // branch except type 3.
            viewHolder.tv_order_time.setText(DataUtils.formatDate(listOrderTime.get(i), "yyyy-MM-dd"));
        }else if (listType.get(i).equals("2")){
            // Type 2 is order income with "+" in the layout's text colour, e.g. amount "12.50"
            // shows "+12.50".
            viewHolder.tv_order.setText("收入-"+listTitle.get(i)+"订单收入");
            viewHolder.tv_income_count.setText("+"+listInCome.get(i));
            viewHolder.tv_order_time.setText(DataUtils.formatDate(listOrderTime.get(i), "yyyy-MM-dd"));
        }else if (listType.get(i).equals("3")){
            // Type 3 has no 收入/支出 prefix but shows "-" in the pay colour. Its time string must
            // parse as a long, or Long.parseLong throws NumberFormatException before
            // DataUtils.getDateStr can format it.
            viewHolder.tv_order.setText("-"+listTitle.get(i)+"退款支出");
            viewHolder.tv_income_count.setText("-"+listInCome.get(i));
            viewHolder.tv_income_count.setTextColor(context.getResources().getColor(R.color.pay));
            viewHolder.tv_order_time.setText(DataUtils.getDateStr(context,Long.parseLong(listOrderTime.get(i))));
        }else if (listType.get(i).equals("4")){
            // Type 4 is refund income shown with "+".
            viewHolder.tv_order.setText("收入-"+listTitle.get(i)+"退款收入");
            viewHolder.tv_income_count.setText("+"+listInCome.get(i));
            viewHolder.tv_order_time.setText(DataUtils.formatDate(listOrderTime.get(i), "yyyy-MM-dd"));
        }else {
            // Any type outside "1" to "4", including unexpected codes, shows as 系统退款 income with
            // "+".
            viewHolder.tv_order.setText("收入-"+listTitle.get(i)+"系统退款");
            viewHolder.tv_income_count.setText("+"+listInCome.get(i));
            viewHolder.tv_order_time.setText(DataUtils.formatDate(listOrderTime.get(i), "yyyy-MM-dd"));
        }
        return view;
    }
    /**
     * Caches the row's three TextViews in the row's tag.
     */
    static class ViewHolder {
        TextView tv_order,tv_income_count,tv_order_time;
    }

    /**
     * The new lists must stay aligned with the constructor's listType by position;
     * notifyDataSetChanged then makes the list call getView again.
     */
    public void setList(List<String> listTitle,List<String> listOrderTime,List<String> listInCome){
        this.listTitle=listTitle;
        this.listInCome=listInCome;
        this.listOrderTime=listOrderTime;
        notifyDataSetChanged();
    }
}
