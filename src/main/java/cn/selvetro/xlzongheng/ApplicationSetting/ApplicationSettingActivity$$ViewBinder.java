/*
 * Copies each view of the settings screen into the matching field of an
 * ApplicationSettingActivity, and clears those fields again. bind looks up every view by its
 * resource id in the given source and casts it to the field's declared type. unbind nulls the same
 * fourteen fields. The activity calls ButterKnife.bind(this) right after setContentView, so every
 * id listed here must exist in that layout by then.
 */
package cn.selvetro.xlzongheng.ApplicationSetting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The type bound lets T be the activity or a subclass of it. Because the binder writes target
 * fields directly, those fields must not be private, and they sit in the same package.
 */
public class ApplicationSettingActivity$$ViewBinder<T extends ApplicationSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, which is the activity itself when bound with this.
   * finder decides how the lookup is done on it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field if the id is absent. A
    // missing view therefore shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    // castView checks the found view against the field's type. For example, an id that resolves to
    // a TextView where an ImageView is declared fails here, and the quoted text names the field in
    // the error.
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
    view = finder.findRequiredView(source, R.id.r_setting_updata_pwd, "field 'rSettingUpdataPwd'");
    target.rSettingUpdataPwd = finder.castView(view, R.id.r_setting_updata_pwd, "field 'rSettingUpdataPwd'");
    view = finder.findRequiredView(source, R.id.tv_clear_cache, "field 'tvClearCache'");
    target.tvClearCache = finder.castView(view, R.id.tv_clear_cache, "field 'tvClearCache'");
    view = finder.findRequiredView(source, R.id.r_setting_clear_cache, "field 'rSettingClearCache'");
    target.rSettingClearCache = finder.castView(view, R.id.r_setting_clear_cache, "field 'rSettingClearCache'");
    view = finder.findRequiredView(source, R.id.r_setting_version_upgrade, "field 'rSettingVersionUpgrade'");
    target.rSettingVersionUpgrade = finder.castView(view, R.id.r_setting_version_upgrade, "field 'rSettingVersionUpgrade'");
    view = finder.findRequiredView(source, R.id.r_setting_contact_us, "field 'rSettingContactUs'");
    target.rSettingContactUs = finder.castView(view, R.id.r_setting_contact_us, "field 'rSettingContactUs'");
    view = finder.findRequiredView(source, R.id.application_setting_exit, "field 'applicationSettingExit'");
    target.applicationSettingExit = finder.castView(view, R.id.application_setting_exit, "field 'applicationSettingExit'");
    view = finder.findRequiredView(source, R.id.r_setting_my_code, "field 'rSettingMyCode'");
    target.rSettingMyCode = finder.castView(view, R.id.r_setting_my_code, "field 'rSettingMyCode'");
  }

  /**
   * Afterwards every listed field is null, so any code that touches these views after unbind hits
   * a null reference. It must run only once the activity is done with them.
   */
  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.commonTitleMiddleRelative = null;
    target.commonRightIv = null;
    target.commonRightText = null;
    target.commonTitleRightRelative = null;
    target.rSettingUpdataPwd = null;
    target.tvClearCache = null;
    target.rSettingClearCache = null;
    target.rSettingVersionUpgrade = null;
    target.rSettingContactUs = null;
    target.applicationSettingExit = null;
    target.rSettingMyCode = null;
  }
}
