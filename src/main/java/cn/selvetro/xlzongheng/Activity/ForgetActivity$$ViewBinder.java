/*
 * Looks up each widget of the password-recovery screen by resource id in the given source, casts
 * it to the type of the matching ForgetActivity field and stores it there. unbind clears the same
 * eleven fields back to null. bind has to run after the layout is inflated, because every lookup
 * is a required one. After unbind, the activity's view fields must not be used.
 */
package cn.selvetro.xlzongheng.Activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each widget takes two calls: findRequiredView locates the view by id, and castView converts it
   * to the declared field type. The quoted field description names the field in any failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first six ids are title-bar widgets; ForgetActivity configures only the left icon, the
    // left container and the middle text among them.
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
    target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
    view = finder.findRequiredView(source, R.id.common_right_iv, "field 'commonRightIv'");
    target.commonRightIv = finder.castView(view, R.id.common_right_iv, "field 'commonRightIv'");
    view = finder.findRequiredView(source, R.id.common_right_text, "field 'commonRightText'");
    target.commonRightText = finder.castView(view, R.id.common_right_text, "field 'commonRightText'");
    view = finder.findRequiredView(source, R.id.common_title_right_relative, "field 'commonTitleRightRelative'");
    target.commonTitleRightRelative = finder.castView(view, R.id.common_title_right_relative, "field 'commonTitleRightRelative'");
    // The remaining five ids are the form: phone input, code input, the request-code text,
    // password input and submit button.
    view = finder.findRequiredView(source, R.id.act_revise_username, "field 'actReviseUsername'");
    target.actReviseUsername = finder.castView(view, R.id.act_revise_username, "field 'actReviseUsername'");
    view = finder.findRequiredView(source, R.id.act_revise_keyword, "field 'actReviseKeyword'");
    target.actReviseKeyword = finder.castView(view, R.id.act_revise_keyword, "field 'actReviseKeyword'");
    view = finder.findRequiredView(source, R.id.act_revise_tv_key, "field 'actReviseTvKey'");
    target.actReviseTvKey = finder.castView(view, R.id.act_revise_tv_key, "field 'actReviseTvKey'");
    view = finder.findRequiredView(source, R.id.act_revise_password, "field 'actRevisePassword'");
    target.actRevisePassword = finder.castView(view, R.id.act_revise_password, "field 'actRevisePassword'");
    view = finder.findRequiredView(source, R.id.act_revise_btn_business, "field 'actReviseBtnBusiness'");
    target.actReviseBtnBusiness = finder.castView(view, R.id.act_revise_btn_business, "field 'actReviseBtnBusiness'");
  }

  /**
   * Clears every field assigned in bind, in the same order, so the activity keeps no view
   * references; a field added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.commonRightIv = null;
    target.commonRightText = null;
    target.commonTitleRightRelative = null;
    target.actReviseUsername = null;
    target.actReviseKeyword = null;
    target.actReviseTvKey = null;
    target.actRevisePassword = null;
    target.actReviseBtnBusiness = null;
  }
}
