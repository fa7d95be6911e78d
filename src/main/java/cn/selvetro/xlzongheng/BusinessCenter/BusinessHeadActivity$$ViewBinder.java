/*
 * Connects the views in BusinessHeadActivity's layout to its fields, and sends clicks on the head
 * image and the four extra images to its onClick method. bind must run after the layout is in
 * place, because each lookup searches source for an ID. unbind later clears the same ten fields so
 * the activity no longer holds those views.
 */
package cn.selvetro.xlzongheng.BusinessCenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.selvetro.xlzongheng.R;

/**
 * Typed on T so the same binder serves BusinessHeadActivity and any subclass of it, writing
 * straight into its package-visible fields.
 */
public class BusinessHeadActivity$$ViewBinder<T extends BusinessHeadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each step finds a view by ID, casts it to the field's
    // type and stores it on target.
    View view;
    // findRequiredView fails with the quoted description when the ID is absent, so every one of
    // these views must exist in the layout.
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
    // The description names both the field and the method because this view also gets a click
    // listener just below.
    view = finder.findRequiredView(source, R.id.act_sub_shop_iv_head, "field 'actSubShopIvHead' and method 'onClick'");
    target.actSubShopIvHead = finder.castView(view, R.id.act_sub_shop_iv_head, "field 'actSubShopIvHead'");
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to target.onClick,
    // which tells the five images apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_sub_shop_iv_add1, "field 'actSubShopIvAdd1' and method 'onClick'");
    target.actSubShopIvAdd1 = finder.castView(view, R.id.act_sub_shop_iv_add1, "field 'actSubShopIvAdd1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_sub_shop_iv_add2, "field 'actSubShopIvAdd2' and method 'onClick'");
    target.actSubShopIvAdd2 = finder.castView(view, R.id.act_sub_shop_iv_add2, "field 'actSubShopIvAdd2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_sub_shop_iv_add3, "field 'actSubShopIvAdd3' and method 'onClick'");
    target.actSubShopIvAdd3 = finder.castView(view, R.id.act_sub_shop_iv_add3, "field 'actSubShopIvAdd3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_sub_shop_iv_add4, "field 'actSubShopIvAdd4' and method 'onClick'");
    target.actSubShopIvAdd4 = finder.castView(view, R.id.act_sub_shop_iv_add4, "field 'actSubShopIvAdd4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views themselves.
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.commonRightText = null;
    target.commonTitleRightRelative = null;
    target.actSubShopIvHead = null;
    target.actSubShopIvAdd1 = null;
    target.actSubShopIvAdd2 = null;
    target.actSubShopIvAdd3 = null;
    target.actSubShopIvAdd4 = null;
  }
}
