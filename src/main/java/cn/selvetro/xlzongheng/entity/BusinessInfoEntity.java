/*
 * Account reply kept as a mutable bean. It has the same success, reason and result fields as a
 * Result envelope but does not extend Result, so code written for Result does not accept it. Every
 * ResultBean field has a setter, so the account can be filled field by field.
 */
package cn.selvetro.xlzongheng.entity;

/**
 * Reply of business/find_account_business. result starts non-null, because
 * MyApplication.getBusinessAccountInfo fills a new instance.
 */
public class BusinessInfoEntity {

    private boolean success;
    private String reason;
    /**
     * The initializer runs on construction, so a freshly built instance never returns null from
     * getResult(). Any step that assigns this field later can still replace the object.
     */
    private ResultBean result = new ResultBean();

    public boolean isSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Fields mirror the account reply. Every amount here is an int, so there are no fractions, and
     * sums above 2147483647 would overflow.
     */
    public static class ResultBean {

        private int id;
        private String a_number;
        private int login_id;
        /**
         * The balance that BusinessDealListEntity money values add up to. It is a whole int, so
         * adding deals such as 300 + 200 gives 500 exactly.
         */
        private int s_money;
        private int a_money;
        private int f_money;
        private int a_point;
        private int b_money;
        private int l_money;
        /**
         * A String here, while UserEntity.last_time is a long, so the two can't be compared
         * without parsing.
         */
        private String last_time;
        /**
         * An int flag, 0 until set, compared as a number rather than a boolean.
         */
        private int is_stop;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getA_number() {
            return a_number;
        }

        public void setA_number(String a_number) {
            this.a_number = a_number;
        }

        public int getLogin_id() {
            return login_id;
        }

        public void setLogin_id(int login_id) {
            this.login_id = login_id;
        }

        public int getS_money() {
            return s_money;
        }

        public void setS_money(int s_money) {
            this.s_money = s_money;
        }

        public int getA_money() {
            return a_money;
        }

        public void setA_money(int a_money) {
            this.a_money = a_money;
        }

        public int getF_money() {
            return f_money;
        }

        public void setF_money(int f_money) {
            this.f_money = f_money;
        }

        public int getA_point() {
            return a_point;
        }

        public void setA_point(int a_point) {
            this.a_point = a_point;
        }

        public int getB_money() {
            return b_money;
        }

        public void setB_money(int b_money) {
            this.b_money = b_money;
        }

        public int getL_money() {
            return l_money;
        }

        public void setL_money(int l_money) {
            this.l_money = l_money;
        }

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public int getIs_stop() {
            return is_stop;
        }

        public void setIs_stop(int is_stop) {
            this.is_stop = is_stop;
        }
    }
}
