/*
 * Connects each @Bind field of NewOrderAdapter.ViewHolder to its view in an inflated order row,
 * and later releases those references. bind looks up each id in source through the ButterKnife
 * Finder, casts the view to the field's type and stores it. unbind sets the same fifteen fields
 * back to null. The pairs here must stay in step with both the ViewHolder's annotations and the
 * row layout's ids.
 */
package cn.selvetro.xlzongheng.OrderManager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

/**
 * T is bounded to the holder so its fields can be written directly. Those fields are
 * package-private, which is why this class sits in the adapter's package.
 */
public class NewOrderAdapter$ViewHolder$$ViewBinder<T extends NewOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, and
   * castView does the same when the view found is not of the field's type. So a row layout missing
   * any of these ids stops binding instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_head_id, "field 'orderHeadId'");
    target.orderHeadId = finder.castView(view, R.id.order_head_id, "field 'orderHeadId'");
    view = finder.findRequiredView(source, R.id.order_head_time, "field 'orderHeadTime'");
    target.orderHeadTime = finder.castView(view, R.id.order_head_time, "field 'orderHeadTime'");
    view = finder.findRequiredView(source, R.id.order_head_type, "field 'orderHeadType'");
    target.orderHeadType = finder.castView(view, R.id.order_head_type, "field 'orderHeadType'");
    view = finder.findRequiredView(source, R.id.order_head_shop_info, "field 'orderHeadShopInfo'");
    target.orderHeadShopInfo = finder.castView(view, R.id.order_head_shop_info, "field 'orderHeadShopInfo'");
    view = finder.findRequiredView(source, R.id.order_head_shop_name, "field 'orderHeadShopName'");
    target.orderHeadShopName = finder.castView(view, R.id.order_head_shop_name, "field 'orderHeadShopName'");
    view = finder.findRequiredView(source, R.id.order_head_shop_name_time, "field 'orderHeadShopNameTime'");
    target.orderHeadShopNameTime = finder.castView(view, R.id.order_head_shop_name_time, "field 'orderHeadShopNameTime'");
    view = finder.findRequiredView(source, R.id.group_order, "field 'groupOrder'");
    target.groupOrder = finder.castView(view, R.id.group_order, "field 'groupOrder'");
    view = finder.findRequiredView(source, R.id.order_body, "field 'orderBody'");
    target.orderBody = finder.castView(view, R.id.order_body, "field 'orderBody'");
    view = finder.findRequiredView(source, R.id.order_head_button_pay, "field 'orderHeadButtonPay'");
    target.orderHeadButtonPay = finder.castView(view, R.id.order_head_button_pay, "field 'orderHeadButtonPay'");
    view = finder.findRequiredView(source, R.id.order_money_sum, "field 'orderMoneySum'");
    target.orderMoneySum = finder.castView(view, R.id.order_money_sum, "field 'orderMoneySum'");
    view = finder.findRequiredView(source, R.id.order_money_express, "field 'orderMoneyExpress'");
    target.orderMoneyExpress = finder.castView(view, R.id.order_money_express, "field 'orderMoneyExpress'");
    // The footer id fills the field named relativeLayout. Renaming either side means editing this
    // pair as well as the annotation in the ViewHolder.
    view = finder.findRequiredView(source, R.id.footer, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.footer, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.order_head_button_zxing2, "field 'orderHeadButtonZxing2'");
    target.orderHeadButtonZxing2 = finder.castView(view, R.id.order_head_button_zxing2, "field 'orderHeadButtonZxing2'");
    view = finder.findRequiredView(source, R.id.order_head_button_zxing1, "field 'orderHeadButtonZxing1'");
    target.orderHeadButtonZxing1 = finder.castView(view, R.id.order_head_button_zxing1, "field 'orderHeadButtonZxing1'");
    // orderMoneyLine is declared as a plain View, so the view is stored without a cast.
    view = finder.findRequiredView(source, R.id.order_money_line, "field 'orderMoneyLine'");
    target.orderMoneyLine = view;
  }

  /**
   * Clears every field that bind set, in the same order, so the holder no longer keeps any of the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.orderHeadId = null;
    target.orderHeadTime = null;
    target.orderHeadType = null;
    target.orderHeadShopInfo = null;
    target.orderHeadShopName = null;
    target.orderHeadShopNameTime = null;
    target.groupOrder = null;
    target.orderBody = null;
    target.orderHeadButtonPay = null;
    target.orderMoneySum = null;
    target.orderMoneyExpress = null;
    target.relativeLayout = null;
    target.orderHeadButtonZxing2 = null;
    target.orderHeadButtonZxing1 = null;
    target.orderMoneyLine = null;
  }
}
