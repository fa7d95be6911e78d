/*
 * Copies eight views from a NewPriceActivity layout into the activity's fields, and clears them
 * again. bind looks up each id in source through the finder and casts the view to the type of the
 * field it fills. unbind sets the same eight fields back to null. So bind must run before the
 * fields are used, and unbind only once they are no longer needed.
 */
package cn.selvetro.xlzongheng.OrderManager.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

public class NewPriceActivity$$ViewBinder<T extends NewPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast on the same id, and the quoted text names the field, so a
    // failed lookup or cast can report which binding broke.
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
    target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
    view = finder.findRequiredView(source, R.id.order_fact_price, "field 'orderFactPrice'");
    target.orderFactPrice = finder.castView(view, R.id.order_fact_price, "field 'orderFactPrice'");
    view = finder.findRequiredView(source, R.id.order_express, "field 'orderExpress'");
    target.orderExpress = finder.castView(view, R.id.order_express, "field 'orderExpress'");
    view = finder.findRequiredView(source, R.id.point_price, "field 'pointPrice'");
    target.pointPrice = finder.castView(view, R.id.point_price, "field 'pointPrice'");
    view = finder.findRequiredView(source, R.id.fact_prcie, "field 'factPrcie'");
    target.factPrcie = finder.castView(view, R.id.fact_prcie, "field 'factPrcie'");
    view = finder.findRequiredView(source, R.id.fix_price, "field 'fixPrice'");
    target.fixPrice = finder.castView(view, R.id.fix_price, "field 'fixPrice'");
  }

  /**
   * Clears exactly the fields that bind sets, so a field added to one method has to be added to
   * the other as well.
   */
  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.orderFactPrice = null;
    target.orderExpress = null;
    target.pointPrice = null;
    target.factPrcie = null;
    target.fixPrice = null;
  }
}
