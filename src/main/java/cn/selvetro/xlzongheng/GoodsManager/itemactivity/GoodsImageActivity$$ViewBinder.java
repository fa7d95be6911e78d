/*
 * Connects the fifteen view fields of GoodsImageActivity to the views in its layout, and releases
 * them again. ButterKnife calls bind with a Finder and a source. For each id, bind looks the view
 * up, checks that it exists and casts it to the field's type. unbind sets the same fields back to
 * null, so the two methods always touch the same set of fields.
 */
package cn.selvetro.xlzongheng.GoodsManager.itemactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * T may be GoodsImageActivity or any subclass of it. The fields are assigned directly, so they
 * must stay visible within this package.
 */
public class GoodsImageActivity$$ViewBinder<T extends GoodsImageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a pair of calls. findRequiredView fails with an error naming the quoted field
   * if the id is missing from source. castView then converts the view to the field's declared type
   * and reuses the same description in its own error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The "field '...'" strings only appear in these error messages; they play no part in the
    // lookup itself.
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
    // The five picture slots and their delete overlays are bound in alternating order, slot 1 to
    // slot 5.
    view = finder.findRequiredView(source, R.id.goods_iv_add1, "field 'goodsIvAdd1'");
    target.goodsIvAdd1 = finder.castView(view, R.id.goods_iv_add1, "field 'goodsIvAdd1'");
    view = finder.findRequiredView(source, R.id.delete_r11, "field 'deleteR11'");
    target.deleteR11 = finder.castView(view, R.id.delete_r11, "field 'deleteR11'");
    view = finder.findRequiredView(source, R.id.goods_iv_add2, "field 'goodsIvAdd2'");
    target.goodsIvAdd2 = finder.castView(view, R.id.goods_iv_add2, "field 'goodsIvAdd2'");
    view = finder.findRequiredView(source, R.id.delete_rl2, "field 'deleteRl2'");
    target.deleteRl2 = finder.castView(view, R.id.delete_rl2, "field 'deleteRl2'");
    view = finder.findRequiredView(source, R.id.goods_iv_add3, "field 'goodsIvAdd3'");
    target.goodsIvAdd3 = finder.castView(view, R.id.goods_iv_add3, "field 'goodsIvAdd3'");
    view = finder.findRequiredView(source, R.id.delete_rl3, "field 'deleteRl3'");
    target.deleteRl3 = finder.castView(view, R.id.delete_rl3, "field 'deleteRl3'");
    view = finder.findRequiredView(source, R.id.goods_iv_add4, "field 'goodsIvAdd4'");
    target.goodsIvAdd4 = finder.castView(view, R.id.goods_iv_add4, "field 'goodsIvAdd4'");
    view = finder.findRequiredView(source, R.id.delete_rl4, "field 'deleteRl4'");
    target.deleteRl4 = finder.castView(view, R.id.delete_rl4, "field 'deleteRl4'");
    view = finder.findRequiredView(source, R.id.goods_iv_add5, "field 'goodsIvAdd5'");
    target.goodsIvAdd5 = finder.castView(view, R.id.goods_iv_add5, "field 'goodsIvAdd5'");
    view = finder.findRequiredView(source, R.id.delete_rl5, "field 'deleteRl5'");
    target.deleteRl5 = finder.castView(view, R.id.delete_rl5, "field 'deleteRl5'");
  }

  /**
   * Dropping the references means the activity no longer holds these views after teardown. Calling
   * bind again assigns them afresh.
   */
  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.commonRightText = null;
    target.commonTitleRightRelative = null;
    target.goodsIvAdd1 = null;
    target.deleteR11 = null;
    target.goodsIvAdd2 = null;
    target.deleteRl2 = null;
    target.goodsIvAdd3 = null;
    target.deleteRl3 = null;
    target.goodsIvAdd4 = null;
    target.deleteRl4 = null;
    target.goodsIvAdd5 = null;
    target.deleteRl5 = null;
  }
}
