package cn.selvetro.xlzongheng.entity.bank;

import java.util.List;

/**
 * Reply of business/find_card_list; result is a list.
 */
public class BusinessBankEntity {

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
        private int is_main;
        private String bank;
        private String bank_name;
        private String bank_number;

        public int getId() {
            return id;
        }

        public int getIs_main() {
            return is_main;
        }

        public String getBank() {
            return bank;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_number() {
            return bank_number;
        }
    }
}
