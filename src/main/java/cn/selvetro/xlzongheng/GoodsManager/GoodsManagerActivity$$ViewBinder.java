/*
 * Looks up the six views of a GoodsManagerActivity in the given source, stores each in the
 * matching field of the target, and clears those same fields on unbind. Each lookup goes through
 * findRequiredView, so a layout without one of these ids makes bind fail rather than leave a null
 * field. castView then turns the view into the field's declared type.
 */
package cn.selvetro.xlzongheng.GoodsManager;

import butterknife.ButterKnife;

import cn.selvetro.xlzongheng.R;

public class GoodsManagerActivity$$ViewBinder<T extends GoodsManagerActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.goodTitleLeftRelative = finder.castView(finder.findRequiredView(source, R.id.good_title_left_relative, "field 'goodTitleLeftRelative'"), R.id.good_title_left_relative, "field 'goodTitleLeftRelative'");
    target.goodBarEtSearch = finder.castView(finder.findRequiredView(source, R.id.good_bar_et_search, "field 'goodBarEtSearch'"), R.id.good_bar_et_search, "field 'goodBarEtSearch'");
    target.goodTitleRightRelative = finder.castView(finder.findRequiredView(source, R.id.good_title_right_relative, "field 'goodTitleRightRelative'"), R.id.good_title_right_relative, "field 'goodTitleRightRelative'");
    target.tabMenu = finder.castView(finder.findRequiredView(source, R.id.tab_menu, "field 'tabMenu'"), R.id.tab_menu, "field 'tabMenu'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.commonMiddleText = finder.castView(finder.findRequiredView(source, R.id.common_middle_text, "field 'commonMiddleText'"), R.id.common_middle_text, "field 'commonMiddleText'");
  }

  /**
   * Sets every field filled by bind back to null, so the target keeps no views after unbind; a
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.goodTitleLeftRelative = null;
    target.goodBarEtSearch = null;
    target.goodTitleRightRelative = null;
    target.tabMenu = null;
    target.viewPager = null;
    target.commonMiddleText = null;
  } }
