/*
 * Copies the ten views that DealInformationActivity uses from its inflated layout into its fields
 * by resource id, and clears them on unbind. The first five carry the same common_ title-bar ids
 * that CardActivity binds. The rest are the two balance texts, the last-remittance text, the deal
 * list and the SpringView that handles its load-more. ButterKnife.bind in onCreate runs bind after
 * setContentView, so every lookup searches that layout.
 */
package cn.selvetro.xlzongheng.DealInformation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.liaoinstan.springview.widget.SpringView;
import com.zhy.autolayout.AutoRelativeLayout;

public class DealInformationActivity$$ViewBinder<T extends DealInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for each lookup. castView converts it to the type of the field
    // it is assigned to, so a layout view of another class fails here rather than at first use.
    View view;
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
    view = finder.findRequiredView(source, R.id.account_balance, "field 'accountBalance'");
    target.accountBalance = finder.castView(view, R.id.account_balance, "field 'accountBalance'");
    view = finder.findRequiredView(source, R.id.account_balance_total, "field 'accountBalanceTotal'");
    target.accountBalanceTotal = finder.castView(view, R.id.account_balance_total, "field 'accountBalanceTotal'");
    view = finder.findRequiredView(source, R.id.act_receive_money, "field 'actReceiveMoney'");
    target.actReceiveMoney = finder.castView(view, R.id.act_receive_money, "field 'actReceiveMoney'");
    view = finder.findRequiredView(source, R.id.information_listView, "field 'informationListView'");
    target.informationListView = finder.castView(view, R.id.information_listView, "field 'informationListView'");
    // The SpringView must be bound before initView calls refreshLoadMore, which sets its type,
    // listener and footer.
    view = finder.findRequiredView(source, R.id.order_information_sv_refresh, "field 'orderInformationSvRefresh'");
    target.orderInformationSvRefresh = finder.castView(view, R.id.order_information_sv_refresh, "field 'orderInformationSvRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Each field is set to null, so the activity holds no view through these fields after unbind.
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.commonRightIv = null;
    target.commonTitleRightRelative = null;
    target.accountBalance = null;
    target.accountBalanceTotal = null;
    target.actReceiveMoney = null;
    target.informationListView = null;
    target.orderInformationSvRefresh = null;
  }
}
