/*
 * Copies views from an inflated layout into the nine view fields of an assess-information
 * activity, and later clears them. bind looks up each view by its resource id and casts it to the
 * field's declared type. unbind sets the same nine fields back to null so the activity no longer
 * holds them. bind must run before any of those fields are read.
 */
package cn.selvetro.xlzongheng.AssessInformation;

import android.view.View;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

public class AssessInformationActivity$$ViewBinder<T extends AssessInformationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView is followed at once by
        // castView for the same id. The quoted field description is what the error message names
        // if the view is missing or has the wrong type, so a missing id fails here rather than
        // leaving a null field.
        View view;
        view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
        target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
        view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
        target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
        view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
        target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
        view = finder.findRequiredView(source, R.id.assess_shop_head, "field 'assessShopHead'");
        target.assessShopHead = finder.castView(view, R.id.assess_shop_head, "field 'assessShopHead'");
        view = finder.findRequiredView(source, R.id.assess_shop_name, "field 'assessShopName'");
        target.assessShopName = finder.castView(view, R.id.assess_shop_name, "field 'assessShopName'");
        view = finder.findRequiredView(source, R.id.assess_shop_star, "field 'assessShopStar'");
        target.assessShopStar = finder.castView(view, R.id.assess_shop_star, "field 'assessShopStar'");
        view = finder.findRequiredView(source, R.id.assess_shop_count, "field 'assessShopCount'");
        target.assessShopCount = finder.castView(view, R.id.assess_shop_count, "field 'assessShopCount'");
        view = finder.findRequiredView(source, R.id.assess_information_listView, "field 'assessInformationListView'");
        target.assessInformationListView = finder.castView(view, R.id.assess_information_listView, "field 'assessInformationListView'");
        view = finder.findRequiredView(source, R.id.sv_refresh, "field 'svRefresh'");
        target.svRefresh = finder.castView(view, R.id.sv_refresh, "field 'svRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, one for one, so any field added to bind needs a
        // matching line here.
        target.commonLeftIv = null;
        target.commonTitleLeftRelative = null;
        target.commonMiddleTv = null;
        target.assessShopHead = null;
        target.assessShopName = null;
        target.assessShopStar = null;
        target.assessShopCount = null;
        target.assessInformationListView = null;
        target.svRefresh = null;
    }
}
