/*
 * Connects the twelve annotated view fields of an AddCardActivity to the views with matching ids.
 * bind looks each one up in source and casts it to the field's type, and unbind sets all twelve
 * back to null. The quoted descriptions only name the field in the error raised when a view is
 * absent or of the wrong type.
 */
package cn.selvetro.xlzongheng.DealInformation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class AddCardActivity$$ViewBinder<T extends AddCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes bind fail instead of
   * leaving a null field. The shared view local is simply reused for each lookup before its cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
    target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
    // The field name ends in 0 while the id has no suffix. The binding goes by the id add_card_rl,
    // which AddCardActivity uses as the row that opens the bank picker.
    view = finder.findRequiredView(source, R.id.add_card_rl, "field 'addCardRl0'");
    target.addCardRl0 = finder.castView(view, R.id.add_card_rl, "field 'addCardRl0'");
    view = finder.findRequiredView(source, R.id.bank_address, "field 'bankAddress'");
    target.bankAddress = finder.castView(view, R.id.bank_address, "field 'bankAddress'");
    view = finder.findRequiredView(source, R.id.add_card_rl1, "field 'addCardRl1'");
    target.addCardRl1 = finder.castView(view, R.id.add_card_rl1, "field 'addCardRl1'");
    view = finder.findRequiredView(source, R.id.bank_userAccount, "field 'bankUserAccount'");
    target.bankUserAccount = finder.castView(view, R.id.bank_userAccount, "field 'bankUserAccount'");
    view = finder.findRequiredView(source, R.id.add_card_rl2, "field 'addCardRl2'");
    target.addCardRl2 = finder.castView(view, R.id.add_card_rl2, "field 'addCardRl2'");
    view = finder.findRequiredView(source, R.id.bank_userName, "field 'bankUserName'");
    target.bankUserName = finder.castView(view, R.id.bank_userName, "field 'bankUserName'");
    view = finder.findRequiredView(source, R.id.add_card_rl3, "field 'addCardRl3'");
    target.addCardRl3 = finder.castView(view, R.id.add_card_rl3, "field 'addCardRl3'");
    view = finder.findRequiredView(source, R.id.act_add_card_btn, "field 'actAddCardBtn'");
    target.actAddCardBtn = finder.castView(view, R.id.act_add_card_btn, "field 'actAddCardBtn'");
    // bankName is a TextView, not an EditText: its text is set from the picker and read back by
    // addBank.
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
  }

  /**
   * Releases every view reference that bind stored.
   */
  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.addCardRl0 = null;
    target.bankAddress = null;
    target.addCardRl1 = null;
    target.bankUserAccount = null;
    target.addCardRl2 = null;
    target.bankUserName = null;
    target.addCardRl3 = null;
    target.actAddCardBtn = null;
    target.bankName = null;
  }
}
