/*
 * List of the shop's goods. Each entry holds an int id, a sort_id, a name, an image string, a
 * double price and several int flags, all read through getters only.
 */
package cn.selvetro.xlzongheng.entity;

import cn.selvetro.xlzongheng.bean.Result;
import java.util.List;

/**
 * Reply of business/find_biz_good_list; result is a list.
 */
public class BusinessGoodsListEntity extends Result<List<BusinessGoodsListEntity.ResultBean>> {

    public static class ResultBean {

        private int id;
        /**
         * is_stop, is_tour and is_order are ints rather than booleans, so callers compare numbers,
         * and each is 0 until filled.
         */
        private int is_stop;
        private int sort_id;
        private int g_type;
        private String name;
        /**
         * price is a double, while deal amounts in BusinessDealListEntity and balances in
         * BusinessInfoEntity are whole ints.
         */
        private double price;
        private int is_tour;
        private int is_order;
        private String image;

        public int getId() {
            return id;
        }

        public int getIs_stop() {
            return is_stop;
        }

        public int getSort_id() {
            return sort_id;
        }

        public int getG_type() {
            return g_type;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public int getIs_tour() {
            return is_tour;
        }

        public int getIs_order() {
            return is_order;
        }

        public String getImage() {
            return image;
        }
    }
}
