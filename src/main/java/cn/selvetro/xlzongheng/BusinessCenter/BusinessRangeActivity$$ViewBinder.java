/*
 * Connects the business range screen's fields to its layout views. bind looks up six views by id,
 * casts each to its field's type and stores it on the target, and hooks the two title-bar
 * containers to the target's onClick. unbind clears the same six fields, so bind has to run after
 * the layout is set, and unbind only once the views are no longer used.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class BusinessRangeActivity$$ViewBinder<T extends BusinessRangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // every id here must exist in the layout passed as source.
        view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
        target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
        view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative' and method 'onClick'");
        target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
        // The debouncing listener drops a click that follows too closely on an earlier one, so a
        // quick double tap on this area reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.business_range_gridView, "field 'businessRangeGridView'");
        target.businessRangeGridView = finder.castView(view, R.id.business_range_gridView, "field 'businessRangeGridView'");
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.commonLeftIv = null;
        target.commonTitleLeftRelative = null;
        target.commonMiddleTv = null;
        target.commonRightText = null;
        target.commonTitleRightRelative = null;
        target.businessRangeGridView = null;
    }
}
