/*
 * Connects the five annotated view fields of a MyQRCodeActivity to their views by id in bind, and
 * sets the same five fields back to null in unbind.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class MyQRCodeActivity$$ViewBinder<T extends MyQRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.make_iv, "field 'makeIv'");
    target.makeIv = finder.castView(view, R.id.make_iv, "field 'makeIv'");
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
    target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
    // The shop-name field is bound to the view with id textView4. The quoted text names the field
    // in the error raised if that view is missing or is not a TextView.
    view = finder.findRequiredView(source, R.id.textView4, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.textView4, "field 'tv_shop_name'");
  }

  /**
   * Drops every view reference that bind stored, leaving the activity's fields null.
   */
  @Override public void unbind(T target) {
    target.makeIv = null;
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.tv_shop_name = null;
  }
}
