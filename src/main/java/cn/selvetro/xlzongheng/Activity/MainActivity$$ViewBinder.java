/*
 * Binds the six header and grid views of a MainActivity from its inflated layout into the
 * activity's fields, and clears them again. bind resolves each id in turn and casts the view to
 * the field's type, so a missing id or a view of the wrong type stops binding with an error that
 * quotes the field. unbind nulls all six references so the views can be released once the activity
 * is done with them.
 */
package cn.selvetro.xlzongheng.Activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
    target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
    view = finder.findRequiredView(source, R.id.common_right_iv, "field 'commonRightIv'");
    target.commonRightIv = finder.castView(view, R.id.common_right_iv, "field 'commonRightIv'");
    view = finder.findRequiredView(source, R.id.common_title_right_relative, "field 'commonTitleRightRelative'");
    target.commonTitleRightRelative = finder.castView(view, R.id.common_title_right_relative, "field 'commonTitleRightRelative'");
    // The grid is bound last, and MainActivity sets its adapter and item listener only after bind
    // returns, so this field is filled by then.
    view = finder.findRequiredView(source, R.id.act_main_gridView, "field 'actMainGridView'");
    target.actMainGridView = finder.castView(view, R.id.act_main_gridView, "field 'actMainGridView'");
  }

  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.commonRightIv = null;
    target.commonTitleRightRelative = null;
    target.actMainGridView = null;
  }
}
