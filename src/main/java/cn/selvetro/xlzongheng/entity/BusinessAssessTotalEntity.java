package cn.selvetro.xlzongheng.entity;

/**
 * Reply of business/find_assess_count.
 */
public class BusinessAssessTotalEntity {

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

        private String image;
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
