/*
 * Shop rating summary held in one ResultBean. It has only private fields and getters, so values
 * come from outside the class, for example when the reply is mapped onto it.
 */
package cn.selvetro.xlzongheng.entity;

import cn.selvetro.xlzongheng.bean.Result;

/**
 * Reply of business/find_assess_count.
 */
public class BusinessAssessTotalEntity extends Result<BusinessAssessTotalEntity.ResultBean> {

    public static class ResultBean {

        private String image;
        /**
         * score is a double that can carry a fraction, while score_count is a whole int count.
         */
        private double score;
        private String shop_name;
        private int score_count;

        public String getImage() {
            return image;
        }

        public double getScore() {
            return score;
        }

        public String getShop_name() {
            return shop_name;
        }

        public int getScore_count() {
            return score_count;
        }
    }
}
