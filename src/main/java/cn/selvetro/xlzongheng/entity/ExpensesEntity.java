/*
 * One freight setting made of two whole-number weights. Both are ints, so they are 0 until filled
 * and carry no fractions.
 */
package cn.selvetro.xlzongheng.entity;

import cn.selvetro.xlzongheng.bean.Result;

/**
 * Reply of business/select_freight and business/add_update_freight.
 */
public class ExpensesEntity extends Result<ExpensesEntity.ResultBean> {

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
