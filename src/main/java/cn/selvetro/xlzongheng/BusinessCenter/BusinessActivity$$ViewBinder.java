/*
 * Connects each view field of BusinessActivity to the view with the matching id in the activity's
 * layout, and later drops those references. bind runs the same find-then-cast step for each field.
 * unbind nulls the same 32 fields. Both lists have to stay in step with the @Bind fields declared
 * in BusinessActivity. A type, id or field name changed on only one side shows up at runtime, as
 * an error that quotes the field description string.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

/**
 * The bound T extends BusinessActivity lets the binder write the activity's fields directly. Those
 * fields are package-private and this class is in the same package, so no setters are involved.
 */
public class BusinessActivity$$ViewBinder<T extends BusinessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field uses the same two calls. findRequiredView locates the view by id and fails with a
   * message built from the quoted description if the layout lacks that id. castView then converts
   * the view to the field's declared type and fails the same way on a type mismatch. Because these
   * are required lookups, the first missing or mistyped view stops the bind, and the fields after
   * it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first seven pairs cover the shared title bar ids that carry the common_ prefix. Of
    // these, the activity itself uses only the left image, the left container and the middle text.
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.common_left_iv, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'relativeLayout_back'");
    target.relativeLayout_back = finder.castView(view, R.id.common_title_left_relative, "field 'relativeLayout_back'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.common_middle_tv, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.common_title_middle_relative, "field 'commonTitleMiddleRelative'");
    target.commonTitleMiddleRelative = finder.castView(view, R.id.common_title_middle_relative, "field 'commonTitleMiddleRelative'");
    view = finder.findRequiredView(source, R.id.common_right_iv, "field 'commonRightIv'");
    target.commonRightIv = finder.castView(view, R.id.common_right_iv, "field 'commonRightIv'");
    view = finder.findRequiredView(source, R.id.common_right_text, "field 'commonRightText'");
    target.commonRightText = finder.castView(view, R.id.common_right_text, "field 'commonRightText'");
    view = finder.findRequiredView(source, R.id.common_title_right_relative, "field 'commonTitleRightRelative'");
    target.commonTitleRightRelative = finder.castView(view, R.id.common_title_right_relative, "field 'commonTitleRightRelative'");
    // From here on the ids belong to this screen's own rows. Most rows are bound as a text or
    // image plus the AutoRelativeLayout that receives clicks in initListener.
    view = finder.findRequiredView(source, R.id.act_business_iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.act_business_iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.act_bus_rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.act_bus_rl_head, "field 'rl_head'");
    // This id is cast to TextView because rl_shop_head is declared as a TextView. It is still
    // registered as a clickable row in initListener.
    view = finder.findRequiredView(source, R.id.act_bus_rl_shop_head, "field 'rl_shop_head'");
    target.rl_shop_head = finder.castView(view, R.id.act_bus_rl_shop_head, "field 'rl_shop_head'");
    view = finder.findRequiredView(source, R.id.act_bus_tv_name, "field 'actBusTvName'");
    target.actBusTvName = finder.castView(view, R.id.act_bus_tv_name, "field 'actBusTvName'");
    view = finder.findRequiredView(source, R.id.act_bus_rl_shop_name, "field 'rl_shop_name'");
    target.rl_shop_name = finder.castView(view, R.id.act_bus_rl_shop_name, "field 'rl_shop_name'");
    view = finder.findRequiredView(source, R.id.act_bus_tv_manager_name, "field 'actBusTvManagerName'");
    target.actBusTvManagerName = finder.castView(view, R.id.act_bus_tv_manager_name, "field 'actBusTvManagerName'");
    view = finder.findRequiredView(source, R.id.manager_more, "field 'managerMore'");
    target.managerMore = finder.castView(view, R.id.manager_more, "field 'managerMore'");
    view = finder.findRequiredView(source, R.id.act_bus_rl_manager_name, "field 'rl_manager_name'");
    target.rl_manager_name = finder.castView(view, R.id.act_bus_rl_manager_name, "field 'rl_manager_name'");
    view = finder.findRequiredView(source, R.id.act_bus_tv_number, "field 'actBusTvNumber'");
    target.actBusTvNumber = finder.castView(view, R.id.act_bus_tv_number, "field 'actBusTvNumber'");
    view = finder.findRequiredView(source, R.id.service_more, "field 'serviceMore'");
    target.serviceMore = finder.castView(view, R.id.service_more, "field 'serviceMore'");
    view = finder.findRequiredView(source, R.id.act_bus_rl_number, "field 'rl_shop_number'");
    target.rl_shop_number = finder.castView(view, R.id.act_bus_rl_number, "field 'rl_shop_number'");
    view = finder.findRequiredView(source, R.id.act_bus_tv_address, "field 'actBusTvAddress'");
    target.actBusTvAddress = finder.castView(view, R.id.act_bus_tv_address, "field 'actBusTvAddress'");
    view = finder.findRequiredView(source, R.id.act_bus_rl_address, "field 'rl_shop_address'");
    target.rl_shop_address = finder.castView(view, R.id.act_bus_rl_address, "field 'rl_shop_address'");
    view = finder.findRequiredView(source, R.id.act_bus_tv_range, "field 'actBusTvRange'");
    target.actBusTvRange = finder.castView(view, R.id.act_bus_tv_range, "field 'actBusTvRange'");
    view = finder.findRequiredView(source, R.id.range_more, "field 'rangeMore'");
    target.rangeMore = finder.castView(view, R.id.range_more, "field 'rangeMore'");
    view = finder.findRequiredView(source, R.id.act_bus_rl_range, "field 'rl_business_range'");
    target.rl_business_range = finder.castView(view, R.id.act_bus_rl_range, "field 'rl_business_range'");
    view = finder.findRequiredView(source, R.id.act_bus_iv_Authentication, "field 'actBusIvAuthentication'");
    target.actBusIvAuthentication = finder.castView(view, R.id.act_bus_iv_Authentication, "field 'actBusIvAuthentication'");
    view = finder.findRequiredView(source, R.id.certification_more, "field 'certificationMore'");
    target.certificationMore = finder.castView(view, R.id.certification_more, "field 'certificationMore'");
    view = finder.findRequiredView(source, R.id.act_bus_rl_certification, "field 'rl_shop_certification'");
    target.rl_shop_certification = finder.castView(view, R.id.act_bus_rl_certification, "field 'rl_shop_certification'");
    view = finder.findRequiredView(source, R.id.act_bus_tv_describe, "field 'tv_describe'");
    target.tv_describe = finder.castView(view, R.id.act_bus_tv_describe, "field 'tv_describe'");
    view = finder.findRequiredView(source, R.id.describe_more, "field 'describeMore'");
    target.describeMore = finder.castView(view, R.id.describe_more, "field 'describeMore'");
    view = finder.findRequiredView(source, R.id.act_bus_rl_describe, "field 'rl_shop_describe'");
    target.rl_shop_describe = finder.castView(view, R.id.act_bus_rl_describe, "field 'rl_shop_describe'");
    // The QR-code and delivery-fee rows come last. expensesText is filled later by the fee query,
    // so it must stay bound as a TextView for setText to work.
    view = finder.findRequiredView(source, R.id.act_bus_rl_code, "field 'codeRelativeLayout'");
    target.codeRelativeLayout = finder.castView(view, R.id.act_bus_rl_code, "field 'codeRelativeLayout'");
    view = finder.findRequiredView(source, R.id.act_bus_rl_expenses, "field 'actBusRlExpenses'");
    target.actBusRlExpenses = finder.castView(view, R.id.act_bus_rl_expenses, "field 'actBusRlExpenses'");
    view = finder.findRequiredView(source, R.id.act_bus_tv_expenses, "field 'expensesText'");
    target.expensesText = finder.castView(view, R.id.act_bus_tv_expenses, "field 'expensesText'");
  }

  /**
   * Sets each field bound above back to null, so the activity no longer holds those views once
   * unbinding has run. It does not detach the click listeners set in initListener, and it does not
   * touch the views themselves.
   */
  @Override public void unbind(T target) {
    target.iv_left = null;
    target.relativeLayout_back = null;
    target.tv_title = null;
    target.commonTitleMiddleRelative = null;
    target.commonRightIv = null;
    target.commonRightText = null;
    target.commonTitleRightRelative = null;
    target.iv_head = null;
    target.rl_head = null;
    target.rl_shop_head = null;
    target.actBusTvName = null;
    target.rl_shop_name = null;
    target.actBusTvManagerName = null;
    target.managerMore = null;
    target.rl_manager_name = null;
    target.actBusTvNumber = null;
    target.serviceMore = null;
    target.rl_shop_number = null;
    target.actBusTvAddress = null;
    target.rl_shop_address = null;
    target.actBusTvRange = null;
    target.rangeMore = null;
    target.rl_business_range = null;
    target.actBusIvAuthentication = null;
    target.certificationMore = null;
    target.rl_shop_certification = null;
    target.tv_describe = null;
    target.describeMore = null;
    target.rl_shop_describe = null;
    target.codeRelativeLayout = null;
    target.actBusRlExpenses = null;
    target.expensesText = null;
  }
}
