package cn.selvetro.xlzongheng.entity;

/**
 * Reply of business/select_freight and business/add_update_freight.
 */
public class ExpensesEntity {

    private boolean success;
    private String reason;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int start_weight;
        private int continued_weight;

        public int getStart_weight() {
            return start_weight;
        }

        public int getContinued_weight() {
            return continued_weight;
        }
    }
}
