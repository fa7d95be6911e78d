/*
 * Copies five views from the inflated layout of a HelpItemActivity into its fields and later
 * clears them. bind looks up each view by id and casts it to the field's declared type, failing
 * with the quoted field description when a view is missing. unbind sets the same five fields back
 * to null, so the activity no longer holds its views.
 */
package cn.selvetro.xlzongheng.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class HelpItemActivity$$ViewBinder<T extends HelpItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null: a missing id raises an error naming the field, so
    // bind either fills every field or stops partway.
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
    target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
    view = finder.findRequiredView(source, R.id.help_title, "field 'helpTitle'");
    target.helpTitle = finder.castView(view, R.id.help_title, "field 'helpTitle'");
    view = finder.findRequiredView(source, R.id.help_content, "field 'helpContent'");
    target.helpContent = finder.castView(view, R.id.help_content, "field 'helpContent'");
  }

  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.helpTitle = null;
    target.helpContent = null;
  }
}
