/*
 * Connects each annotated view field of a BusinessShopNameActivity to the view with the matching
 * id. bind looks up and casts the six views, and unbind sets the same six fields back to null. The
 * quoted strings only name the field in the error raised when a lookup or cast fails.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class BusinessShopNameActivity$$ViewBinder<T extends BusinessShopNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches, which for an activity is the activity itself.
   * findRequiredView fails rather than returning null when the id is absent, and castView fails if
   * the view is not of the field's type, so after bind all six fields are non-null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
    target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
    view = finder.findRequiredView(source, R.id.common_right_text, "field 'commonRightText'");
    target.commonRightText = finder.castView(view, R.id.common_right_text, "field 'commonRightText'");
    view = finder.findRequiredView(source, R.id.common_title_right_relative, "field 'commonTitleRightRelative'");
    target.commonTitleRightRelative = finder.castView(view, R.id.common_title_right_relative, "field 'commonTitleRightRelative'");
    view = finder.findRequiredView(source, R.id.act_business_shop_et_name, "field 'actBusinessShopEtName'");
    target.actBusinessShopEtName = finder.castView(view, R.id.act_business_shop_et_name, "field 'actBusinessShopEtName'");
  }

  /**
   * Clears exactly the fields bind set, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.commonRightText = null;
    target.commonTitleRightRelative = null;
    target.actBusinessShopEtName = null;
  }
}
