/*
 * The merchant's bank cards, each with an id, an is_main flag and three strings: bank, bank_name
 * and bank_number. All of them are read-only here.
 */
package cn.selvetro.xlzongheng.entity.bank;

import cn.selvetro.xlzongheng.bean.Result;
import java.util.List;

/**
 * Reply of business/find_card_list; result is a list.
 */
public class BusinessBankEntity extends Result<List<BusinessBankEntity.ResultBean>> {

    public static class ResultBean {

        private int id;
        /**
         * An int flag rather than a boolean, so callers compare it with a number to find the main
         * card.
         */
        private int is_main;
        private String bank;
        private String bank_name;
        /**
         * Kept as a String, so leading zeros and digit runs longer than a long survive unchanged.
         */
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
