/*
 * Connects a GoodsDescribeActivity to its layout: bind looks up six views by id in the source,
 * stores each in the matching field of the target, and attaches click handlers to the left and
 * right title areas that both call the target's onClick. unbind clears those same six fields.
 * ButterKnife.bind(this) in the activity reaches this class, so the layout must already be set
 * when bind runs.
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

public class GoodsDescribeActivity$$ViewBinder<T extends GoodsDescribeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting the description string, when the id is missing from the
        // layout. castView then casts the view to the field's type, so a layout view of another
        // type fails here at bind time rather than later.
        view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
        target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
        view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative' and method 'onClick'");
        target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
        // The debouncing listener ignores clicks that follow too closely on a previous one, then
        // hands the view to onClick, which switches on its id.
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
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.goods_et_describe, "field 'goodsEtDescribe'");
        target.goodsEtDescribe = finder.castView(view, R.id.goods_et_describe, "field 'goodsEtDescribe'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.commonLeftIv = null;
        target.commonTitleLeftRelative = null;
        target.commonMiddleTv = null;
        target.commonRightText = null;
        target.commonTitleRightRelative = null;
        target.goodsEtDescribe = null;
    }
}
