/*
 * Wires the six annotated view fields of a NewOrderActivity to views looked up by id in the given
 * source, and later sets them back to null. bind must run before the activity touches any of these
 * fields, because they stay unset until then.
 */
package cn.selvetro.xlzongheng.OrderManager.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

public class NewOrderActivity$$ViewBinder<T extends NewOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each view is found first and then cast to the field's
    // declared type.
    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.navigation_tab, "field 'navigation'");
    target.navigation = finder.castView(view, R.id.navigation_tab, "field 'navigation'");
    view = finder.findRequiredView(source, R.id.spring, "field 'mSpring'");
    target.mSpring = finder.castView(view, R.id.spring, "field 'mSpring'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.good_bar_iv_back, "field 'goodBarIvBack'");
    target.goodBarIvBack = finder.castView(view, R.id.good_bar_iv_back, "field 'goodBarIvBack'");
    view = finder.findRequiredView(source, R.id.good_title_left_relative, "field 'goodTitleLeftRelative'");
    target.goodTitleLeftRelative = finder.castView(view, R.id.good_title_left_relative, "field 'goodTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.good_bar_iv_add, "field 'goodBarIvAdd'");
    target.goodBarIvAdd = finder.castView(view, R.id.good_bar_iv_add, "field 'goodBarIvAdd'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field means the target no longer refers to the views once unbinding is
    // done.
    target.navigation = null;
    target.mSpring = null;
    target.swipeTarget = null;
    target.goodBarIvBack = null;
    target.goodTitleLeftRelative = null;
    target.goodBarIvAdd = null;
  }
}
