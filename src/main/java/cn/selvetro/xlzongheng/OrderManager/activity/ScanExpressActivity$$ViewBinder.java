/*
 * Connects the views of a ScanExpressActivity to its eight view fields and releases them again.
 * bind looks up each id in the source, requires the view to exist, casts it to the field's type
 * and writes it straight into the target's package-visible field. unbind sets the same eight
 * fields back to null, so bind must run before any of those fields is read.
 */
package cn.selvetro.xlzongheng.OrderManager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.selvetro.widgit.UnderLineLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

@SuppressWarnings("unchecked")
public class ScanExpressActivity$$ViewBinder<T extends ScanExpressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView and then castView. The quoted text names the field in
   * the error raised when the id is missing from the layout or the view has a different type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local holds each looked-up view in turn, because it is only needed until the cast into
    // the field.
    View view;
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
    target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
    view = finder.findRequiredView(source, R.id.txt_logistics_status, "field 'txtLogisticsStatus'");
    target.txtLogisticsStatus = finder.castView(view, R.id.txt_logistics_status, "field 'txtLogisticsStatus'");
    view = finder.findRequiredView(source, R.id.txt_logistics_company, "field 'txtLogisticsCompany'");
    target.txtLogisticsCompany = finder.castView(view, R.id.txt_logistics_company, "field 'txtLogisticsCompany'");
    view = finder.findRequiredView(source, R.id.txt_logistics_order_id, "field 'txtLogisticsOrderId'");
    target.txtLogisticsOrderId = finder.castView(view, R.id.txt_logistics_order_id, "field 'txtLogisticsOrderId'");
    view = finder.findRequiredView(source, R.id.txt_logistics_phone, "field 'txtLogisticsPhone'");
    target.txtLogisticsPhone = finder.castView(view, R.id.txt_logistics_phone, "field 'txtLogisticsPhone'");
    view = finder.findRequiredView(source, R.id.underline_layout, "field 'underlineLayout'");
    target.underlineLayout = finder.castView(view, R.id.underline_layout, "field 'underlineLayout'");
  }

  /**
   * Clears exactly the fields that bind set, dropping the target's references to its views. After
   * this, any access to them finds null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.txtLogisticsStatus = null;
    target.txtLogisticsCompany = null;
    target.txtLogisticsOrderId = null;
    target.txtLogisticsPhone = null;
    target.underlineLayout = null;
  }
}
