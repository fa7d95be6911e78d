/*
 * Finds the four views the settlement screen uses in the given source and stores them in the
 * target activity's fields, then sets those fields back to null on unbind. Each lookup is
 * required, so a layout lacking any of these ids makes bind fail with a message naming the field.
 */
package cn.selvetro.xlzongheng.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class SettlementOneActivity$$ViewBinder<T extends cn.selvetro.xlzongheng.Activity.SettlementOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    // castView converts the found view to the field's declared type, and the description string is
    // what the error shows if that conversion fails.
    target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
    target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
    view = finder.findRequiredView(source, R.id.webView_one, "field 'webViewOne'");
    target.webViewOne = finder.castView(view, R.id.webView_one, "field 'webViewOne'");
  }

  @Override
  public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.webViewOne = null;
  }
}
