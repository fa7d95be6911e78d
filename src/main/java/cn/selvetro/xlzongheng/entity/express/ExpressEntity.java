package cn.selvetro.xlzongheng.entity.express;

import java.util.List;

/**
 * Reply of common/find_express_list; result is a list.
 */
public class ExpressEntity {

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

        public String getName() {
            return name;
        }
    }
}
