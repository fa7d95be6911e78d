/*
 * Copies each view of the goods edit screen's layout into the matching field of a
 * GoodsPreserveActivity, and later clears them. bind runs when the activity calls ButterKnife.bind
 * after setting its content view. For every field it looks the view up by resource id in source,
 * then casts it to the field's declared type; the quoted text names the field in any error this
 * raises. unbind sets the same 30 fields back to null. Both lists must stay in step with the @Bind
 * annotations in the activity: a new field there needs a pair of lines in bind and one line in
 * unbind.
 */
package cn.selvetro.xlzongheng.GoodsManager.itemactivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The binder writes the target's fields directly, so those fields cannot be private; the type
 * bound also accepts subclasses of the activity.
 */
public class GoodsPreserveActivity$$ViewBinder<T extends GoodsPreserveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so every view listed here must exist
   * in the inflated layout. castView throws when the view's class does not match the field's type;
   * for example, goods_name must inflate as an EditText.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_left_iv, "field 'commonLeftIv'");
    target.commonLeftIv = finder.castView(view, R.id.common_left_iv, "field 'commonLeftIv'");
    view = finder.findRequiredView(source, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    target.commonTitleLeftRelative = finder.castView(view, R.id.common_title_left_relative, "field 'commonTitleLeftRelative'");
    view = finder.findRequiredView(source, R.id.common_middle_tv, "field 'commonMiddleTv'");
    target.commonMiddleTv = finder.castView(view, R.id.common_middle_tv, "field 'commonMiddleTv'");
    view = finder.findRequiredView(source, R.id.goods_category, "field 'goodsCategory'");
    target.goodsCategory = finder.castView(view, R.id.goods_category, "field 'goodsCategory'");
    // Ids and field names differ here. goods_preserve_rl1 is the category row, whose click opens
    // the type dialog, while goods_category, bound just above, is the text that dialog updates.
    // Each other numbered rl id is likewise bound right after the view its click acts on.
    view = finder.findRequiredView(source, R.id.goods_preserve_rl1, "field 'auto_relative_category'");
    target.auto_relative_category = finder.castView(view, R.id.goods_preserve_rl1, "field 'auto_relative_category'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.goods_preserve_rl2, "field 'auto_relative_name'");
    target.auto_relative_name = finder.castView(view, R.id.goods_preserve_rl2, "field 'auto_relative_name'");
    view = finder.findRequiredView(source, R.id.goods_sub_category, "field 'goodsSubCategory'");
    target.goodsSubCategory = finder.castView(view, R.id.goods_sub_category, "field 'goodsSubCategory'");
    view = finder.findRequiredView(source, R.id.goods_preserve_rl3, "field 'auto_sub_relative'");
    target.auto_sub_relative = finder.castView(view, R.id.goods_preserve_rl3, "field 'auto_sub_relative'");
    view = finder.findRequiredView(source, R.id.goods_mark_price, "field 'goodsMarkPrice'");
    target.goodsMarkPrice = finder.castView(view, R.id.goods_mark_price, "field 'goodsMarkPrice'");
    view = finder.findRequiredView(source, R.id.goods_fact_price, "field 'goodsFactPrice'");
    target.goodsFactPrice = finder.castView(view, R.id.goods_fact_price, "field 'goodsFactPrice'");
    view = finder.findRequiredView(source, R.id.goods_count, "field 'goodsCount'");
    target.goodsCount = finder.castView(view, R.id.goods_count, "field 'goodsCount'");
    view = finder.findRequiredView(source, R.id.act_good_preserve_group, "field 'actGoodPreserveGroup'");
    target.actGoodPreserveGroup = finder.castView(view, R.id.act_good_preserve_group, "field 'actGoodPreserveGroup'");
    view = finder.findRequiredView(source, R.id.act_good_preserve_advance, "field 'actGoodPreserveAdvance'");
    target.actGoodPreserveAdvance = finder.castView(view, R.id.act_good_preserve_advance, "field 'actGoodPreserveAdvance'");
    view = finder.findRequiredView(source, R.id.goods_preserve_rl8, "field 'auto_relative_advance'");
    target.auto_relative_advance = finder.castView(view, R.id.goods_preserve_rl8, "field 'auto_relative_advance'");
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = finder.castView(view, R.id.goods_image, "field 'goodsImage'");
    view = finder.findRequiredView(source, R.id.goods_preserve_rl9, "field 'goodsPreserveRl9'");
    target.goodsPreserveRl9 = finder.castView(view, R.id.goods_preserve_rl9, "field 'goodsPreserveRl9'");
    view = finder.findRequiredView(source, R.id.goods_describe, "field 'goodsDescribe'");
    target.goodsDescribe = finder.castView(view, R.id.goods_describe, "field 'goodsDescribe'");
    view = finder.findRequiredView(source, R.id.goods_preserve_rl10, "field 'auto_goods_desvribe'");
    target.auto_goods_desvribe = finder.castView(view, R.id.goods_preserve_rl10, "field 'auto_goods_desvribe'");
    view = finder.findRequiredView(source, R.id.goods_other_describe, "field 'goodsOtherDescribe'");
    target.goodsOtherDescribe = finder.castView(view, R.id.goods_other_describe, "field 'goodsOtherDescribe'");
    view = finder.findRequiredView(source, R.id.goods_preserve_rl11, "field 'auto_other_goods_desvribe'");
    target.auto_other_goods_desvribe = finder.castView(view, R.id.goods_preserve_rl11, "field 'auto_other_goods_desvribe'");
    view = finder.findRequiredView(source, R.id.goods_preserve_btn, "field 'goodsPreserveBtn'");
    target.goodsPreserveBtn = finder.castView(view, R.id.goods_preserve_btn, "field 'goodsPreserveBtn'");
    // tv_start and tv_end show the chosen dates; the activity hides their rows, rl13 and rl14, for
    // physical goods.
    view = finder.findRequiredView(source, R.id.goods_start_time, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.goods_start_time, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.goods_preserve_rl13, "field 'auto_start_time'");
    target.auto_start_time = finder.castView(view, R.id.goods_preserve_rl13, "field 'auto_start_time'");
    view = finder.findRequiredView(source, R.id.goods_end_time, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.goods_end_time, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.goods_preserve_rl14, "field 'auto_end_time'");
    target.auto_end_time = finder.castView(view, R.id.goods_preserve_rl14, "field 'auto_end_time'");
    view = finder.findRequiredView(source, R.id.goods_update_btn, "field 'goodsUpdateBtn'");
    target.goodsUpdateBtn = finder.castView(view, R.id.goods_update_btn, "field 'goodsUpdateBtn'");
    view = finder.findRequiredView(source, R.id.goods_stop_btn, "field 'goodsStopBtn'");
    target.goodsStopBtn = finder.castView(view, R.id.goods_stop_btn, "field 'goodsStopBtn'");
    // Two different ids: weight is the EditText holding the weight value, and goods_weight is the
    // row the activity shows only for physical goods.
    view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
    target.weight = finder.castView(view, R.id.weight, "field 'weight'");
    view = finder.findRequiredView(source, R.id.goods_weight, "field 'goodsWeight'");
    target.goodsWeight = finder.castView(view, R.id.goods_weight, "field 'goodsWeight'");
  }

  /**
   * Drops every reference that bind stored, so the activity no longer holds the views; any field
   * read after this gives null.
   */
  @Override public void unbind(T target) {
    target.commonLeftIv = null;
    target.commonTitleLeftRelative = null;
    target.commonMiddleTv = null;
    target.goodsCategory = null;
    target.auto_relative_category = null;
    target.goodsName = null;
    target.auto_relative_name = null;
    target.goodsSubCategory = null;
    target.auto_sub_relative = null;
    target.goodsMarkPrice = null;
    target.goodsFactPrice = null;
    target.goodsCount = null;
    target.actGoodPreserveGroup = null;
    target.actGoodPreserveAdvance = null;
    target.auto_relative_advance = null;
    target.goodsImage = null;
    target.goodsPreserveRl9 = null;
    target.goodsDescribe = null;
    target.auto_goods_desvribe = null;
    target.goodsOtherDescribe = null;
    target.auto_other_goods_desvribe = null;
    target.goodsPreserveBtn = null;
    target.tv_start = null;
    target.auto_start_time = null;
    target.tv_end = null;
    target.auto_end_time = null;
    target.goodsUpdateBtn = null;
    target.goodsStopBtn = null;
    target.weight = null;
    target.goodsWeight = null;
  }
}
