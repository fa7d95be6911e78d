/*
 * Fills the @Bind fields of BusinessQualificationActivity from a view hierarchy through
 * ButterKnife and clears them again. bind looks up each of the six ids in source with
 * findRequiredView, casts the view to its field's type and stores it. The quoted field name is
 * used only in the error message when a view is missing or of the wrong type. unbind sets the same
 * six fields back to null.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;
import cn.selvetro.xlzongheng.View.MySrollListView;

import com.zhy.autolayout.AutoRelativeLayout;

public class BusinessQualificationActivity$$ViewBinder<T extends BusinessQualificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each found view until it is cast and stored.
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
    view = finder.findRequiredView(source, R.id.act_business_qualification_listView, "field 'actBusinessQualificationListView'");
    target.actBusinessQualificationListView = finder.castView(view, R.id.act_business_qualification_listView, "field 'actBusinessQualificationListView'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity's bound fields are null, so code reading them must not run once
    // unbinding is done.
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.commonRightText = null;
    target.commonTitleRightRelative = null;
    target.actBusinessQualificationListView = null;
  }
}
