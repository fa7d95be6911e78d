/*
 * List of reviews in which each entry nests its customer (CsrBean) and a list of pictures
 * (IsBean), mirroring the reply's nesting. Nothing here has setters, so the values are read-only
 * once filled.
 */
package cn.selvetro.xlzongheng.entity;

import cn.selvetro.xlzongheng.bean.Result;
import java.util.List;

/**
 * Reply of business/find_assess_business; result is a list.
 */
public class BusinessGoodsAssessEntity extends Result<List<BusinessGoodsAssessEntity.ResultBean>> {

    public static class ResultBean {

        /**
         * Starts null and is never replaced with an empty list here, so check it before iterating
         * the pictures.
         */
        private List<IsBean> is;
        private CsrBean csr;
        private String content;
        /**
         * Held as a long, so large time values are not cut to int range.
         */
        private long assess_time;
        /**
         * A fractional double, the same type as BusinessAssessTotalEntity.score.
         */
        private double score;

        public List<IsBean> getIs() {
            return is;
        }

        public CsrBean getCsr() {
            return csr;
        }

        public String getContent() {
            return content;
        }

        public long getAssess_time() {
            return assess_time;
        }

        public double getScore() {
            return score;
        }

        /**
         * One picture of the review.
         */
        public static class IsBean {

            private String m_image;

            public String getM_image() {
                return m_image;
            }
        }

        /**
         * The reviewing customer.
         */
        public static class CsrBean {

            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
