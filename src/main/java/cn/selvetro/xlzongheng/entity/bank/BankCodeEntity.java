package cn.selvetro.xlzongheng.entity.bank;

import java.util.List;

/**
 * Reply of common/find_bank_list; result is a list.
 */
public class BankCodeEntity {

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
        private int weight;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getWeight() {
            return weight;
        }
    }
}
