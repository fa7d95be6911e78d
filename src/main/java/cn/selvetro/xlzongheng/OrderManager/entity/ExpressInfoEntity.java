/*
 * Holds one shipment's tracking data parsed from JSON: the result gives the strings
 * logisticsStatus, name, number and tel, and the list of tracking steps, each with a status and a
 * time string.
 */
package cn.selvetro.xlzongheng.OrderManager.entity;

import cn.selvetro.xlzongheng.bean.Result;
import java.util.List;

/**
 * Reply of order/select_express.
 */
public class ExpressInfoEntity extends Result<ExpressInfoEntity.ResultBean> {

    public static class ResultBean {

        /**
         * Null when the reply has no list key; the steps keep the order of the JSON array.
         */
        private List<ListBean> list;
        private String logisticsStatus;
        private String name;
        private String number;
        private String tel;

        public List<ListBean> getList() {
            return list;
        }

        public String getLogisticsStatus() {
            return logisticsStatus;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getTel() {
            return tel;
        }

        /**
         * One tracking step.
         */
        public static class ListBean {

            private String status;
            private String time;

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
