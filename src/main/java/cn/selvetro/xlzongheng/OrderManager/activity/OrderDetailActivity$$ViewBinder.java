/*
 * Copies twelve views from an OrderDetailActivity layout into the activity's fields, and clears
 * them again. bind looks up each id in source through the finder and casts the view to the type of
 * the field it fills. unbind sets the same twelve fields back to null. The three title-bar views
 * come first, then the order's id, time, customer name, phone, three invoice fields, address and
 * customer note.
 */
package cn.selvetro.xlzongheng.OrderManager.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
    target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
    // Field names do not follow the id spelling here: order_id fills orderId and order_time fills
    // order_Time. Each quoted description repeats the field name, so a failed lookup or cast
    // reports which field it was.
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.order_id, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'order_Time'");
    target.order_Time = finder.castView(view, R.id.order_time, "field 'order_Time'");
    view = finder.findRequiredView(source, R.id.order_name, "field 'order_Name'");
    target.order_Name = finder.castView(view, R.id.order_name, "field 'order_Name'");
    view = finder.findRequiredView(source, R.id.order_tell, "field 'order_Tell'");
    target.order_Tell = finder.castView(view, R.id.order_tell, "field 'order_Tell'");
    // These three ids keep a capital I, so renaming one in the layout means changing both its
    // lookup and its cast line.
    view = finder.findRequiredView(source, R.id.order_Invoice_type, "field 'order_InvoiceType'");
    target.order_InvoiceType = finder.castView(view, R.id.order_Invoice_type, "field 'order_InvoiceType'");
    view = finder.findRequiredView(source, R.id.order_Invoice_title, "field 'order_InvoiceTitle'");
    target.order_InvoiceTitle = finder.castView(view, R.id.order_Invoice_title, "field 'order_InvoiceTitle'");
    view = finder.findRequiredView(source, R.id.order_Invoice_info, "field 'order_InvoiceInfo'");
    target.order_InvoiceInfo = finder.castView(view, R.id.order_Invoice_info, "field 'order_InvoiceInfo'");
    view = finder.findRequiredView(source, R.id.order_address, "field 'order_Address'");
    target.order_Address = finder.castView(view, R.id.order_address, "field 'order_Address'");
    view = finder.findRequiredView(source, R.id.order_custom_info, "field 'order_CustomInfo'");
    target.order_CustomInfo = finder.castView(view, R.id.order_custom_info, "field 'order_CustomInfo'");
  }

  /**
   * Nulls the same twelve fields that bind sets, dropping the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.orderId = null;
    target.order_Time = null;
    target.order_Name = null;
    target.order_Tell = null;
    target.order_InvoiceType = null;
    target.order_InvoiceTitle = null;
    target.order_InvoiceInfo = null;
    target.order_Address = null;
    target.order_CustomInfo = null;
  }
}
