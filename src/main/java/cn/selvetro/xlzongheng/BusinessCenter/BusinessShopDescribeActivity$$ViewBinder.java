/*
 * Connects the shop description screen's fields to its layout. bind looks up six views by id,
 * casts each to its field's type and stores it on the target, and unbind clears those same fields.
 * No click handling is set here; the activity attaches its own listeners after binding.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class BusinessShopDescribeActivity$$ViewBinder <T extends BusinessShopDescribeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each lookup fails with an error naming the quoted field when the id is missing from the
        // source layout, so the layout must hold all six ids.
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
        view = finder.findRequiredView(source, R.id.act_bus_shop_et_describe, "field 'actBusShopEtDescribe'");
        target.actBusShopEtDescribe = finder.castView(view, R.id.act_bus_shop_et_describe, "field 'actBusShopEtDescribe'");
    }

    /**
     * Clearing the fields drops only the references; listeners the activity set stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.commonLeftIv = null;
        target.commonTitleLeftRelative = null;
        target.commonMiddleTv = null;
        target.commonRightText = null;
        target.commonTitleRightRelative = null;
        target.actBusShopEtDescribe = null;
    }
}
