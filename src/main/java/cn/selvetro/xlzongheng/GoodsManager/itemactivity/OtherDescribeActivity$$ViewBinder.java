/*
 * Binding helper for OtherDescribeActivity: bind fetches six views from the source by id, assigns
 * them to the target's fields, and makes the left and right title areas forward clicks to the
 * target's onClick, while unbind resets the fields to null. It differs from the goods-description
 * binder only in its edit field, goods_et_other_describe. bind has to run after the activity's
 * layout is set, because every lookup is required.
 */
package cn.selvetro.xlzongheng.GoodsManager.itemactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class OtherDescribeActivity$$ViewBinder<T extends OtherDescribeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This is a required lookup: an id absent from the source layout makes findRequiredView
        // throw with this description, and castView checks the view against the field type.
        view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
        target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
        view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative' and method 'onClick'");
        target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
        target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
        view = finder.findRequiredView(source, R.id.common_right_text, "field 'commonRightText'");
        target.commonRightText = finder.castView(view, R.id.common_right_text, "field 'commonRightText'");
        view = finder.findRequiredView(source, R.id.common_title_right_relative, "field 'commonTitleRightRelative' and method 'onClick'");
        target.commonTitleRightRelative = finder.castView(view, R.id.common_title_right_relative, "field 'commonTitleRightRelative'");
        // Both title areas share one onClick, which tells them apart by view id; the debouncing
        // listener filters out clicks that come in too quickly after one another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.goods_et_other_describe, "field 'goodsEtOtherDescribe'");
        target.goodsEtOtherDescribe = finder.castView(view, R.id.goods_et_other_describe, "field 'goodsEtOtherDescribe'");
    }

    /**
     * The listeners set in bind are left in place; only the field references are dropped.
     */
    @Override public void unbind(T target) {
        target.commonLeftIv = null;
        target.commonTitleLeftRelative = null;
        target.commonMiddleTv = null;
        target.commonRightText = null;
        target.commonTitleRightRelative = null;
        target.goodsEtOtherDescribe = null;
    }
}
