package cn.selvetro.xlzongheng.OrderManager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.View.NavigationTabStrip;

import com.liaoinstan.springview.widget.SpringView;
import com.zhy.autolayout.AutoRelativeLayout;

public class NewOrderActivity$$ViewBinder<T extends NewOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the bound layout, so every id here must
    // exist in activity_order_list.
    view = (View) finder.findRequiredView(source, R.id.navigation_tab, "field 'navigation'");
    target.navigation = (NavigationTabStrip) finder.castView(view, R.id.navigation_tab, "field 'navigation'");
    view = (View) finder.findRequiredView(source, R.id.spring, "field 'mSpring'");
    target.mSpring = (SpringView) finder.castView(view, R.id.spring, "field 'mSpring'");
    view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = (ListView) finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = (View) finder.findRequiredView(source, R.id.good_bar_iv_back, "field 'goodBarIvBack'");
    target.goodBarIvBack = (ImageView) finder.castView(view, R.id.good_bar_iv_back, "field 'goodBarIvBack'");
    view = (View) finder.findRequiredView(source, R.id.good_title_left_relative, "field 'goodTitleLeftRelative'");
    target.goodTitleLeftRelative = (AutoRelativeLayout) finder.castView(view, R.id.good_title_left_relative, "field 'goodTitleLeftRelative'");
    view = (View) finder.findRequiredView(source, R.id.good_bar_iv_add, "field 'goodBarIvAdd'");
    target.goodBarIvAdd = (ImageView) finder.castView(view, R.id.good_bar_iv_add, "field 'goodBarIvAdd'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the activity no longer references its views after unbinding.
    target.navigation = null;
    target.mSpring = null;
    target.swipeTarget = null;
    target.goodBarIvBack = null;
    target.goodTitleLeftRelative = null;
    target.goodBarIvAdd = null;
  }
}
