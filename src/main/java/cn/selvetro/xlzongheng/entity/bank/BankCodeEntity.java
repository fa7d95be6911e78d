/*
 * Bank choices, each with an int id, a name and an int weight. Nothing here sorts the list, so any
 * ordering by weight is up to callers.
 */
package cn.selvetro.xlzongheng.entity.bank;

import cn.selvetro.xlzongheng.bean.Result;
import java.util.List;

/**
 * Reply of common/find_bank_list; result is a list.
 */
public class BankCodeEntity extends Result<List<BankCodeEntity.ResultBean>> {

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
