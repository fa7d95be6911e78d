/*
 * Binds a list of bank cards to list rows. Each row shows the bank, the holder's name, the card's
 * last four digits and a start/stop label. The label text comes from a parallel bankType list,
 * read by the same position as the card list. A tap on the label is passed, with the row position,
 * to the listener set through setOnTextViewListener. setList swaps both lists together and redraws
 * the list.
 */
package cn.selvetro.xlzongheng.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.entity.bank.BusinessBankEntity;

import java.util.List;

public class MyCardListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Card rows for the list; its size alone sets getCount.
     */
    private List<BusinessBankEntity.ResultBean> list;
    /**
     * Status strings parallel to list: entry i picks the label for row i, so it needs at least as
     * many entries as list.
     */
    private List<String> bankType;
    /**
     * Null until setOnTextViewListener is called. onClick calls it directly, so it must be set
     * before any label can be tapped.
     */
    private OnTextViewListener onTextViewListener;

    public void setOnTextViewListener(OnTextViewListener onTextViewListener) {
        this.onTextViewListener = onTextViewListener;
    }

    public MyCardListAdapter(Context context, List<BusinessBankEntity.ResultBean> list, List<String> bankType) {
        this.context = context;
        this.list = list;
        this.bankType = bankType;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every position, so callers read row
        // data from their own lists rather than through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Only a new row view is inflated and has its four TextViews looked up; a recycled view
        // gets them back from its ViewHolder tag.
        if (view == null) {
            view = View.inflate(context, R.layout.act_card_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_card = (TextView) view.findViewById(R.id.act_card_list_item_cardName);
            viewHolder.tv_user = (TextView) view.findViewById(R.id.act_card_list_item_userName);
            viewHolder.tv_number = (TextView) view.findViewById(R.id.act_card_list_item_cardNumber);
            viewHolder.btn_startAndstop = (TextView) view.findViewById(R.id.act_card_list_item_startAndStop);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // "0" shows the 启用 label in the layout's text colour. Any other value shows 暂停 in the pay
        // colour.
        if (bankType.get(i).equals("0")) {
            viewHolder.tv_card.setText(list.get(i).getBank() + " | 尾号");
            viewHolder.tv_user.setText(list.get(i).getBank_name());
            String number = list.get(i).getBank_number();
            // Keeps the last four characters, e.g. "6222021234567890" gives "7890"; bank_number
            // needs at least four characters or substring throws.
            String card = number.substring(number.length() - 4, number.length());
            viewHolder.tv_number.setText(card);
            viewHolder.btn_startAndstop.setText("启用");
            viewHolder.btn_startAndstop.setTextColor(context.getResources().getColor(R.color.text_dark));

        } else {
            viewHolder.tv_card.setText(list.get(i).getBank() + "| 尾号");
            viewHolder.tv_user.setText(list.get(i).getBank_name());
            String number = list.get(i).getBank_number();
            String card = number.substring(number.length() - 4, number.length());
            viewHolder.tv_number.setText(card);
            viewHolder.btn_startAndstop.setText("暂停");
            viewHolder.btn_startAndstop.setTextColor(context.getResources().getColor(R.color.pay));

        }
        // Each bind tags the label with its position and sets a new click listener. This replaces
        // the listener left by the row's earlier position, so a recycled row reports its current
        // i.
        viewHolder.btn_startAndstop.setTag(i);
        viewHolder.btn_startAndstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTextViewListener.OnTextViewListener(view, i);
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView tv_card, tv_user, tv_number, btn_startAndstop;
    }

    public interface OnTextViewListener {
        /**
         * Receives the tapped label view and the row position it was bound to.
         */
        void OnTextViewListener(View view, int i);
    }

    /**
     * Replaces both lists together so they stay aligned by position, then notifyDataSetChanged
     * makes the list call getView again.
     */
    public void setList(List<BusinessBankEntity.ResultBean> list, List<String> bankType) {
        this.list = list;
        this.bankType = bankType;
        notifyDataSetChanged();
    }
}
