/*
 * Copies seven views from the inflated layout into the matching fields of a
 * BusinessExpensesActivity, and clears those same fields again. The bind method looks up each view
 * by its resource id, casts it to the field's declared type and assigns it. The unbind method sets
 * each of the seven fields back to null, so the activity stops holding the views once it is torn
 * down.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The type bound T lets the generic castView return the exact field type, such as ImageView or
 * EditText, without an explicit cast at each assignment.
 */
public class BusinessExpensesActivity$$ViewBinder<T extends BusinessExpensesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder abstracts over the source, which here is the activity passed to ButterKnife.bind.
   * findRequiredView raises an error when the id is absent, and the quoted field description names
   * the culprit in that error.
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
    view = finder.findRequiredView(source, R.id.act_business_expenses_et_name, "field 'actBusinessExpensesEtName'");
    target.actBusinessExpensesEtName = finder.castView(view, R.id.act_business_expenses_et_name, "field 'actBusinessExpensesEtName'");
    view = finder.findRequiredView(source, R.id.act_business_expenses_et_name1, "field 'actBusinessExpensesEtName1'");
    target.actBusinessExpensesEtName1 = finder.castView(view, R.id.act_business_expenses_et_name1, "field 'actBusinessExpensesEtName1'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so views are not kept alive past the layout they
   * came from.
   */
  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.commonRightText = null;
    target.commonTitleRightRelative = null;
    target.actBusinessExpensesEtName = null;
    target.actBusinessExpensesEtName1 = null;
  }
}
