/*
 * Shows a list of orders as rows, each with a header of order number, time, name and phone, a body
 * with one line per ordered item, and a footer with totals and action buttons. getView reads one
 * NewOrderBean.ResultBean and picks the status label and visible buttons from order_status
 * together with each item's s_type, is_consume and is_ship. It wires those buttons to open
 * NewPriceActivity, ScanExpressActivity or a MyQrodeDialog, or to call the OnSendClickListener set
 * by the host. Each item's category name is looked up in the goods-category JSON held by
 * MyApplication.
 */
package cn.selvetro.xlzongheng.OrderManager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.OrderManager.MyQrodeDialog;
import cn.selvetro.xlzongheng.OrderManager.activity.NewPriceActivity;
import cn.selvetro.xlzongheng.OrderManager.activity.ScanExpressActivity;
import cn.selvetro.xlzongheng.OrderManager.bean.NewOrderBean;
import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.entity.GoodsCategory.GoodsCategoryEntity;
import cn.selvetro.xlzongheng.entity.SortsdtoEntity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 点击修改价格,点击验证核销码,点击扫描快递,点击发货
 **/
public class NewOrderAdapter extends BaseAdapter {

    private Context context;
    private List<NewOrderBean.ResultBean> list;
    private LayoutInflater inflater;
    /**
     * Used only by getSdfDateToString. The pattern drops seconds, and SimpleDateFormat formats in
     * the device's default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public OnScanClickListener scanClickListener;
    /**
     * Must be set through setOnSendClickListener before a ship or change-courier button is tapped,
     * because those click handlers call it with no null check.
     */
    public OnSendClickListener sendClickListener;
    private NewOrderBean.ResultBean.CsrdtoBean csrdtoBean = new NewOrderBean.ResultBean.CsrdtoBean();
    /**
     * Passed as the type argument of OnSend. FIX_EXPRESS (0) comes from the change-courier button
     * and SEND_EXPRESS (1) from the ship button, which lets the listener tell the two apart.
     */
    private static int FIX_EXPRESS = 0;
    private static int SEND_EXPRESS = 1;

    /**
     * The caller's list is kept as is, not copied, so edits to it show on screen after
     * notifyDataSetChanged.
     */
    public NewOrderAdapter(Context context, List<NewOrderBean.ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        // Ids are just positions, so the same order gets a different id if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused. Because of this,
        // no visibility change or listener set for another order can carry over into this row.
        convertView = inflater.inflate(R.layout.item_order_header, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        //待付款
        for (int i = 0; i < list.get(position).getSddtos().size(); i++) {
            // Status 1 means awaiting payment: the footer is hidden and the main button becomes
            // the price change entry.
            if (list.get(position).getOrder_status() == 1) {
                holder.orderHeadType.setText("待付款");
                holder.relativeLayout.setVisibility(View.GONE);
                holder.orderHeadButtonPay.setText("修改价格");
                // s_type 1 marks a service item, so the freight note is hidden; other items show
                // the shipping fee.
                if (list.get(position).getSddtos().get(i).getS_type() == 1) {
                    holder.orderMoneyExpress.setVisibility(View.GONE);
                } else {
                    holder.orderMoneyExpress.setText("(含运费: ￥" + list.get(position).getSc_price() + ")");
                }
                // The extras are read from list when the button is tapped, using the captured
                // position. They therefore describe whatever order sits at that index at click
                // time.
                holder.orderHeadButtonPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 修改价格
                        Intent intent = new Intent(context, NewPriceActivity.class);
                        intent.putExtra("business_id", list.get(position).getBusiness_id());
                        intent.putExtra("customer_id", list.get(position).getCustomer_id());
                        intent.putExtra("order_id", list.get(position).getId());
                        intent.putExtra("t_price", list.get(position).getT_price());
                        intent.putExtra("price", list.get(position).getPrice());
                        intent.putExtra("sc_price", list.get(position).getSc_price());
                        intent.putExtra("a_price", list.get(position).getA_price());
                        context.startActivity(intent);
                    }
                });
            }
            //已付款
            else if (list.get(position).getOrder_status() == 2) {
                holder.orderHeadType.setText("已付款");
                // In a paid order, a service item is verified with a code instead of being
                // shipped. is_consume 0 switches the label to awaiting use.
                if (list.get(position).getSddtos().get(i).getS_type() == 1) {
                    //未使用
                    if (list.get(position).getSddtos().get(i).getIs_consume() == 0) {
                        holder.orderHeadType.setText("待使用");
                    }
                    //服务
                    holder.orderHeadButtonPay.setVisibility(View.GONE);
                    holder.orderHeadButtonZxing2.setVisibility(View.GONE);
                    holder.orderMoneyExpress.setVisibility(View.GONE);
                    holder.orderHeadButtonZxing1.setText("验证消费码");
                    holder.orderHeadButtonZxing1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //现场验证
                            MyQrodeDialog dialog = new MyQrodeDialog(context, list.get(position).getName(), list.get(position).getPhone(), list.get(position).getBusiness_id(), list.get(position).getCustomer_id(), list.get(position).getId(), list.get(position).getExpress_time());
                            dialog.show();
                        }
                    });
                }
                //待发货 is_ship 0
                else if (list.get(position).getIs_ship() == 0) {
                    holder.orderHeadType.setText("待发货");
                    holder.orderHeadButtonPay.setText("发货");
                    holder.relativeLayout.setVisibility(View.GONE);
                    holder.orderHeadButtonPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 发货
                            sendClickListener.OnSend(v, list.get(position).getName(), list.get(position).getPhone(), list.get(position).getAddress(), list.get(position).getBusiness_id(), list.get(position).getCustomer_id(), list.get(position).getId(), SEND_EXPRESS);
                        }
                    });
                }
                //待收货 is_ship 1
                else {
                    holder.orderHeadType.setText("待收货");
                    holder.orderHeadButtonPay.setVisibility(View.GONE);
                    holder.orderHeadButtonZxing2.setText("查看物流");
                    holder.orderHeadButtonZxing2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ScanExpressActivity.class);
                            intent.putExtra("number", list.get(position).getExpress_number());
                            intent.putExtra("business_id", list.get(position).getBusiness_id());
                            intent.putExtra("customer_id", list.get(position).getCustomer_id());
                            intent.putExtra("order_id", list.get(position).getId());
                            context.startActivity(intent);
                        }
                    });
                    holder.orderHeadButtonZxing1.setText("修改快递");
                    holder.orderHeadButtonZxing1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 修改快递
                            sendClickListener.OnSend(v, list.get(position).getName(), list.get(position).getPhone(), list.get(position).getAddress(), list.get(position).getBusiness_id(), list.get(position).getCustomer_id(), list.get(position).getId(), FIX_EXPRESS);
                        }
                    });
                }
            }
            //已完成
            else if (list.get(position).getOrder_status() == 3) {
                holder.orderHeadType.setText("已完成");
                //服务
                if (list.get(position).getSddtos().get(i).getS_type() == 1) {
                    holder.orderMoneyExpress.setVisibility(View.GONE);
                    holder.orderHeadButtonPay.setVisibility(View.GONE);
                    holder.relativeLayout.setVisibility(View.GONE);
                } else {
                    holder.orderMoneyExpress.setText("(含运费: ￥" + list.get(position).getSc_price() + ")");
                    holder.orderHeadButtonPay.setVisibility(View.GONE);
                    holder.relativeLayout.setVisibility(View.GONE);
                }
            }
            //已取消
            else if (list.get(position).getOrder_status() == 5) {
                holder.orderHeadType.setText("已取消");
                //服务
                if (list.get(position).getSddtos().get(i).getS_type() == 1) {
                    holder.orderMoneyExpress.setVisibility(View.GONE);
                    holder.orderHeadButtonPay.setVisibility(View.GONE);
                    holder.relativeLayout.setVisibility(View.GONE);
                } else {
                    holder.orderHeadButtonPay.setVisibility(View.GONE);
                    holder.relativeLayout.setVisibility(View.GONE);
                }
            }
            //已关闭
            else if (list.get(position).getOrder_status() == 4) {
                holder.orderHeadType.setText("已关闭");
                //服务
                if (list.get(position).getSddtos().get(i).getS_type() == 1) {
                    holder.orderMoneyExpress.setVisibility(View.GONE);
                    holder.orderHeadButtonPay.setVisibility(View.GONE);
                    holder.relativeLayout.setVisibility(View.GONE);
                } else {
                    holder.orderHeadButtonPay.setVisibility(View.GONE);
                    holder.relativeLayout.setVisibility(View.GONE);
                }
            }
        }
        //给控件设置数据
        holder.orderHeadId.setText(list.get(position).getId() + "");
        // order_time is treated as epoch milliseconds.
        holder.orderHeadTime.setText(getSdfDateToString(list.get(position).getOrder_time()));
        holder.orderHeadShopInfo.setText(list.get(position).getName());
        holder.orderHeadShopName.setText(list.get(position).getPhone());
        holder.orderMoneySum.setText("实付金额: ￥ " + list.get(position).getA_price());
        holder.orderMoneyExpress.setText("(含运费: ￥" + list.get(position).getSc_price() + ")");

        // Removes any children the freshly inflated body already holds, so the body ends up with
        // only the item lines added below.
        holder.orderBody.removeAllViews();
        for (int i = 0; i < list.get(position).getSddtos().size(); i++) {
            final View orderItem = inflater.inflate(R.layout.order_body_item, holder.orderBody, false);
            ImageView iv_p = (ImageView) orderItem.findViewById(R.id.iv_head);
            // Items with a gdto record get a loaded image, the two markers and a category name.
            // Without one, the else branch shows the default image, hides both markers and leaves
            // the category text untouched.
            if (list.get(position).getSddtos().get(i).getGdto() != null) {
                // Glide shows default_45_img while the image loads and again if the load fails.
                Glide.with(context)
                        .load(list.get(position).getSddtos().get(i).getGdto().getImage())
                        .placeholder(R.drawable.default_45_img)
                        .error(R.drawable.default_45_img)
                        .into(iv_p);
                TextView _txtName = (TextView) orderItem.findViewById(R.id.order_name);
                _txtName.setText(list.get(position).getSddtos().get(i).getName());
                TextView _txtNum = (TextView) orderItem.findViewById(R.id.order_num);
                _txtNum.setText("× " + list.get(position).getSddtos().get(i).getS_count());
                TextView _txtMoney = (TextView) orderItem.findViewById(R.id.order_money);
                _txtMoney.setText("¥ " + list.get(position).getSddtos().get(i).getU_price());
                ImageView _ivTuan = (ImageView) orderItem.findViewById(R.id.order_body_tuan);
                // An is_tour or is_order value of 0 hides _ivTuan or _ivYu. Any other value leaves
                // that marker as the layout declares it.
                if (list.get(position).getSddtos().get(i).getGdto().getIs_tour() == 0) {
                    _ivTuan.setVisibility(View.GONE);
                }
                ImageView _ivYu = (ImageView) orderItem.findViewById(R.id.order_body_yudin);
                if (list.get(position).getSddtos().get(i).getGdto().getIs_order() == 0) {
                    _ivYu.setVisibility(View.GONE);
                }
                TextView _txtType = (TextView) orderItem.findViewById(R.id.order_type);
                // The category JSON is parsed again for every item. Each sortsdto entry whose id
                // equals the gdto's sort_id sets the text, so the last match wins, and with no
                // match the layout's default text remains.
                String s = MyApplication.getInstance().getGoodsCategoryInfo();
                Gson gson = new Gson();
                GoodsCategoryEntity result = gson.fromJson(s, GoodsCategoryEntity.class);
                for (int k = 0; k < result.getResult().size(); k++) {
                    for (int j = 0; j < result.getResult().get(k).getSortsdto().size(); j++) {
                        int id = result.getResult().get(k).getSortsdto().get(j).getId();
                        if (list.get(position).getSddtos().get(i).getGdto().getSort_id() == id) {
                            String str = result.getResult().get(k).getSortsdto().get(j).getName();
                            _txtType.setText(str);
                        }
                    }
                }
                // The line is added only after all its fields are filled. Each item adds exactly
                // one child, so the body shows one line per sddtos entry.
                holder.orderBody.addView(orderItem);
            } else {
                iv_p.setImageResource(R.drawable.default_45_img);
                TextView _txtName = (TextView) orderItem.findViewById(R.id.order_name);
                _txtName.setText(list.get(position).getSddtos().get(i).getName());
                TextView _txtNum = (TextView) orderItem.findViewById(R.id.order_num);
                _txtNum.setText("× " + list.get(position).getSddtos().get(i).getS_count());
                TextView _txtMoney = (TextView) orderItem.findViewById(R.id.order_money);
                _txtMoney.setText("¥ " + list.get(position).getSddtos().get(i).getU_price());
                ImageView _ivTuan = (ImageView) orderItem.findViewById(R.id.order_body_tuan);
                ImageView _ivYu = (ImageView) orderItem.findViewById(R.id.order_body_yudin);
                _ivTuan.setVisibility(View.GONE);
                _ivYu.setVisibility(View.GONE);
                holder.orderBody.addView(orderItem);
            }
        }
        return convertView;
    }

    /**
     * 把毫秒转换成日期
     */
    public String getSdfDateToString(long dateLong) {
        // The seconds part is dropped. For example, a time of 14:05:59 prints with 14:05 after its
        // date.
        Date d = new Date(dateLong);
        return sdf.format(d);
    }

    /**
     * Holds one row's views. Its fields are filled through ButterKnife.bind by the matching
     * ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.order_head_id)
        TextView orderHeadId;
        @Bind(R.id.order_head_time)
        TextView orderHeadTime;
        @Bind(R.id.order_head_type)
        TextView orderHeadType;
        @Bind(R.id.order_head_shop_info)
        TextView orderHeadShopInfo;
        @Bind(R.id.order_head_shop_name)
        TextView orderHeadShopName;
        @Bind(R.id.order_head_shop_name_time)
        TextView orderHeadShopNameTime;
        @Bind(R.id.group_order)
        TextView groupOrder;
        @Bind(R.id.order_body)
        LinearLayout orderBody;
        @Bind(R.id.order_head_button_pay)
        Button orderHeadButtonPay;
        @Bind(R.id.order_money_sum)
        TextView orderMoneySum;
        @Bind(R.id.order_money_express)
        TextView orderMoneyExpress;
        @Bind(R.id.footer)
        RelativeLayout relativeLayout;
        @Bind(R.id.order_head_button_zxing2)
        Button orderHeadButtonZxing2;
        @Bind(R.id.order_head_button_zxing1)
        Button orderHeadButtonZxing1;
        @Bind(R.id.order_money_line)
        View orderMoneyLine;

        /**
         * Binding runs first so the fields are set. AutoUtils.auto then adjusts the sizes of the
         * row's views for the screen.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            AutoUtils.auto(view);
        }
    }

    //定义接口
    public interface OnSendClickListener {
        /**
         * type receives FIX_EXPRESS or SEND_EXPRESS from getView. name, phone, address and the
         * three ids come from the order at the tapped position.
         */
        void OnSend(View view, String name, String phone, String address, int business_id, int customer_id, int order_id, int type);
    }

    public interface OnScanClickListener {
        void OnScan(View view, String name, int business_id, int customer_id, int order_id);
    }

    /**
     * Replaces any earlier listener. Rows already shown call whichever listener is stored at the
     * time of the click, because the handlers read this field then.
     */
    public void setOnSendClickListener(OnSendClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
    }

    public void setOnScanClickListener(OnScanClickListener scanClickListener) {
        this.scanClickListener = scanClickListener;
    }

}
