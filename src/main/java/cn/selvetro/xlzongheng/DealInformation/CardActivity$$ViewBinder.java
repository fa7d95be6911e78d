/*
 * Copies six views from CardActivity's inflated layout into its fields by resource id, and sets
 * the same fields back to null on unbind. ButterKnife.bind in CardActivity.onCreate calls bind
 * after setContentView, so the ids resolve against that layout.
 */
package cn.selvetro.xlzongheng.DealInformation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * T is bound to CardActivity so that bind can write the package-private fields that class
 * declares.
 */
public class CardActivity$$ViewBinder<T extends CardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout. castView converts the found View to the field's declared type.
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
    view = finder.findRequiredView(source, R.id.act_card_list, "field 'actCardList'");
    target.actCardList = finder.castView(view, R.id.act_card_list, "field 'actCardList'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops every view reference the activity holds through these fields.
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.commonRightIv = null;
    target.commonTitleRightRelative = null;
    target.actCardList = null;
  }
}
