package cn.selvetro.xlzongheng.entity;

import cn.selvetro.xlzongheng.bean.Result;
import java.util.List;

/**
 * Reply of business/find_biz_tx_list; result is a list. money is a whole number, like the balance
 * (BusinessInfoEntity.s_money) that the deals add up to.
 */
public class BusinessDealListEntity extends Result<List<BusinessDealListEntity.ResultBean>> {

    public static class ResultBean {

        private int order_id;
        private long t_time;
        private int money;
        private int t_type;

        public int getOrder_id() {
            return order_id;
        }

        public long getT_time() {
            return t_time;
        }

        public int getMoney() {
            return money;
        }

        public int getT_type() {
            return t_type;
        }
    }
}
