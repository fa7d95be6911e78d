package cn.selvetro.xlzongheng.entity.GoodsCategory;

import cn.selvetro.xlzongheng.entity.SortsdtoEntity;
import java.util.List;

/**
 * Reply of common/find_sort_new; result is a list.
 */
public class GoodsCategoryEntity {

    private boolean success;
    private String reason;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }

    public List<ResultBean> getResult() {
        return result;
    }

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
