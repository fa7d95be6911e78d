/*
 * Looks up the help screen's title-bar widgets, its list and its empty-state image by resource id,
 * and stores each one, cast to its field type, into HelpActivity. unbind sets the same five fields
 * back to null. bind must follow layout inflation, because each lookup is a required one.
 */
package cn.selvetro.xlzongheng.Activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
    target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
    view = finder.findRequiredView(source, R.id.act_help_listView, "field 'actHelpListView'");
    target.actHelpListView = finder.castView(view, R.id.act_help_listView, "field 'actHelpListView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Nulls each field bound above; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.actHelpListView = null;
    target.emptyView = null;
  }
}
