package cn.selvetro.xlzongheng.entity.Businessrange;

import java.util.List;

/**
 * Reply of common/find_scope_list; result is a list.
 */
public class BusinessRangeEntity {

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

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
