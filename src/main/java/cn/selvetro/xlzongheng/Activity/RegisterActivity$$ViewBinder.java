/*
 * Connects the register screen's layout views to the matching fields of a RegisterActivity, and
 * clears those fields again later. bind looks up each view by its R.id inside the given source,
 * casts it to the field's declared type and stores it on the target. unbind sets every one of
 * those same fields back to null. RegisterActivity.onCreate reaches bind through
 * ButterKnife.bind(this), so the activity's listeners and handlers can only rely on these fields
 * after that call. The quoted field description passed with each lookup is what the finder uses to
 * name the field when a view is absent or has the wrong type.
 */
package cn.selvetro.xlzongheng.Activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.selvetro.xlzongheng.R;

/**
 * Generic over T, so one binder serves RegisterActivity and any subclass of it. It writes the
 * fields directly, which works because they have no access modifier and this class sits in the
 * same package.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  /**
   * Every view is required. If an id is not found in source, findRequiredView throws, and every
   * field after it stays unassigned. The order of these pairs therefore decides which fields are
   * already set when such a failure happens.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the single local view: it is found by id first, then castView converts it
    // to the target field's type (ImageView here) before the assignment.
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
    target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
    view = finder.findRequiredView(source, R.id.common_title_middle_relative, "field 'commonTitleMiddleRelative'");
    target.commonTitleMiddleRelative = finder.castView(view, R.id.common_title_middle_relative, "field 'commonTitleMiddleRelative'");
    view = finder.findRequiredView(source, R.id.common_right_iv, "field 'commonRightIv'");
    target.commonRightIv = finder.castView(view, R.id.common_right_iv, "field 'commonRightIv'");
    view = finder.findRequiredView(source, R.id.common_right_text, "field 'commonRightText'");
    target.commonRightText = finder.castView(view, R.id.common_right_text, "field 'commonRightText'");
    view = finder.findRequiredView(source, R.id.common_title_right_relative, "field 'commonTitleRightRelative'");
    target.commonTitleRightRelative = finder.castView(view, R.id.common_title_right_relative, "field 'commonTitleRightRelative'");
    view = finder.findRequiredView(source, R.id.act_register_username, "field 'actRegisterUsername'");
    target.actRegisterUsername = finder.castView(view, R.id.act_register_username, "field 'actRegisterUsername'");
    view = finder.findRequiredView(source, R.id.act_register_keyword, "field 'actRegisterKeyword'");
    target.actRegisterKeyword = finder.castView(view, R.id.act_register_keyword, "field 'actRegisterKeyword'");
    view = finder.findRequiredView(source, R.id.act_register_tv_key, "field 'actRegisterTvKey'");
    target.actRegisterTvKey = finder.castView(view, R.id.act_register_tv_key, "field 'actRegisterTvKey'");
    view = finder.findRequiredView(source, R.id.act_register_rl, "field 'actRegisterRl'");
    target.actRegisterRl = finder.castView(view, R.id.act_register_rl, "field 'actRegisterRl'");
    view = finder.findRequiredView(source, R.id.act_register_password, "field 'actRegisterPassword'");
    target.actRegisterPassword = finder.castView(view, R.id.act_register_password, "field 'actRegisterPassword'");
    view = finder.findRequiredView(source, R.id.act_register_describe, "field 'actRegisterDescribe'");
    target.actRegisterDescribe = finder.castView(view, R.id.act_register_describe, "field 'actRegisterDescribe'");
    view = finder.findRequiredView(source, R.id.act_register_btn_business, "field 'actRegisterBtnBusiness'");
    target.actRegisterBtnBusiness = finder.castView(view, R.id.act_register_btn_business, "field 'actRegisterBtnBusiness'");
    // codeEdit and codeImage make up the invite-code input, and agree is the checkbox whose state
    // the activity reads before submitting.
    view = finder.findRequiredView(source, R.id.code_edit, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.code_edit, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.code_image, "field 'codeImage'");
    target.codeImage = finder.castView(view, R.id.code_image, "field 'codeImage'");
    view = finder.findRequiredView(source, R.id.agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.agree, "field 'agree'");
    view = finder.findRequiredView(source, R.id.settlement_one, "field 'settlementOne'");
    target.settlementOne = finder.castView(view, R.id.settlement_one, "field 'settlementOne'");
    view = finder.findRequiredView(source, R.id.settlement_two, "field 'settlementTwo'");
    target.settlementTwo = finder.castView(view, R.id.settlement_two, "field 'settlementTwo'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity drops its references to the views.
   * After this runs, any listener or callback that reads one of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.commonTitleMiddleRelative = null;
    target.commonRightIv = null;
    target.commonRightText = null;
    target.commonTitleRightRelative = null;
    target.actRegisterUsername = null;
    target.actRegisterKeyword = null;
    target.actRegisterTvKey = null;
    target.actRegisterRl = null;
    target.actRegisterPassword = null;
    target.actRegisterDescribe = null;
    target.actRegisterBtnBusiness = null;
    target.codeEdit = null;
    target.codeImage = null;
    target.agree = null;
    target.settlementOne = null;
    target.settlementTwo = null;
  }
}
