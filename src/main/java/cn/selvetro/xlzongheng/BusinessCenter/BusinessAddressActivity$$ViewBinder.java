/*
 * Binds the screen's views to the activity: bind finds the location text view and the location
 * button in the source by id and stores each, cast to its type, in the target's fields. unbind
 * clears both fields so the target no longer holds the views.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

public class BusinessAddressActivity$$ViewBinder<T extends cn.selvetro.xlzongheng.BusinessCenter.BusinessAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation'");
    target.btnLocation = finder.castView(view, R.id.btn_location, "field 'btnLocation'");
  }

  @Override
  public void unbind(T target) {
    target.tvLocation = null;
    target.btnLocation = null;
  }
}
