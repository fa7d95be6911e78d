/*
 * Fills the bound fields of a ContactUsActivity from its layout and clears them again. bind finds
 * each view by resource id in source and casts it to the field's declared type, and it fails with
 * the quoted field name if an id is missing or of the wrong type. unbind nulls the same eight
 * fields.
 */
package cn.selvetro.xlzongheng.ApplicationSetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Writes the target's fields directly, so they must be non-private and in this package.
 */
public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.common_right_text, "field 'commonRightText'");
    target.commonRightText = finder.castView(view, R.id.common_right_text, "field 'commonRightText'");
    view = finder.findRequiredView(source, R.id.common_title_right_relative, "field 'commonTitleRightRelative'");
    target.commonTitleRightRelative = finder.castView(view, R.id.common_title_right_relative, "field 'commonTitleRightRelative'");
    view = finder.findRequiredView(source, R.id.act_contact_tv_us, "field 'actContactTvUs'");
    target.actContactTvUs = finder.castView(view, R.id.act_contact_tv_us, "field 'actContactTvUs'");
    // emptyView must exist in the layout even though the activity only gives it an image when the
    // reply carries no content.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Once this runs, any later view update from the response callback would hit null fields.
   */
  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.commonRightIv = null;
    target.commonRightText = null;
    target.commonTitleRightRelative = null;
    target.actContactTvUs = null;
    target.emptyView = null;
  }
}
