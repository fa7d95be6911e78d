/*
 * Two-level goods categories: each ResultBean names a top category and lists its sub-sorts as
 * SortsdtoEntity items (id plus name). Callers walk result first and then sortsdto.
 */
package cn.selvetro.xlzongheng.entity.GoodsCategory;

import cn.selvetro.xlzongheng.bean.Result;
import cn.selvetro.xlzongheng.entity.SortsdtoEntity;
import java.util.List;

/**
 * Reply of common/find_sort_new; result is a list.
 */
public class GoodsCategoryEntity extends Result<List<GoodsCategoryEntity.ResultBean>> {

    public static class ResultBean {

        private String name;
        private List<SortsdtoEntity> sortsdto;

        public String getName() {
            return name;
        }

        public List<SortsdtoEntity> getSortsdto() {
            return sortsdto;
        }
    }
}
