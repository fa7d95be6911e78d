/*
 * Holds a list of orders parsed from JSON: the envelope's result is a list of ResultBean. Each
 * ResultBean is one order with name, phone and address, invoice fields, a remark, an express
 * number, three times, status ints, ids, four amounts and its items in sddtos. Each item carries a
 * count, a unit price and an optional nested goods part. Fields are filled by name from the JSON
 * keys and read through getters only.
 */
package cn.selvetro.xlzongheng.OrderManager.bean;

import cn.selvetro.xlzongheng.bean.Result;
import java.util.List;

/**
 * Reply of common/find_order_list; result is a list of orders.
 */
public class NewOrderBean extends Result<List<NewOrderBean.ResultBean>> {

    /**
     * A key missing from an order leaves its field at the default: 0 for numbers, null for strings
     * and lists.
     */
    public static class ResultBean {

        private int id;
        private String name;
        private String phone;
        private String address;
        private String invoice_title;
        private int invoice_id;
        private String c_remark;
        private String ext1;
        private String express_number;
        /**
         * The three times are longs kept as received; nothing here formats or compares them.
         */
        private long pay_time;
        private long order_time;
        private long express_time;
        /**
         * order_status and is_ship are plain ints; this class gives their values no meaning.
         */
        private int order_status;
        private int is_ship;
        private int business_id;
        private int customer_id;
        /**
         * price, t_price, sc_price and a_price are independent fields from the reply; no total is
         * computed from the items here.
         */
        private double price;
        private double t_price;
        private double sc_price;
        private double a_price;
        /**
         * Null, not empty, when the order has no sddtos key; test it before iterating.
         */
        private List<SddtosBean> sddtos;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public int getInvoice_id() {
            return invoice_id;
        }

        public String getC_remark() {
            return c_remark;
        }

        public String getExt1() {
            return ext1;
        }

        public String getExpress_number() {
            return express_number;
        }

        public long getPay_time() {
            return pay_time;
        }

        public long getOrder_time() {
            return order_time;
        }

        public long getExpress_time() {
            return express_time;
        }

        public int getOrder_status() {
            return order_status;
        }

        public int getIs_ship() {
            return is_ship;
        }

        public int getBusiness_id() {
            return business_id;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public double getPrice() {
            return price;
        }

        public double getT_price() {
            return t_price;
        }

        public double getSc_price() {
            return sc_price;
        }

        public double getA_price() {
            return a_price;
        }

        public List<SddtosBean> getSddtos() {
            return sddtos;
        }

        /**
         * The ordering customer.
         */
        public static class CsrdtoBean {
        }

        /**
         * One item of the order.
         */
        public static class SddtosBean {

            private int s_type;
            private int is_consume;
            private String name;
            /**
             * s_count and u_price are kept separately; no amount for the item is computed here.
             */
            private int s_count;
            private double u_price;
            /**
             * Test gdto for null before reading its image or flags.
             */
            private GdtoBean gdto;

            public int getS_type() {
                return s_type;
            }

            public int getIs_consume() {
                return is_consume;
            }

            public String getName() {
                return name;
            }

            public int getS_count() {
                return s_count;
            }

            public double getU_price() {
                return u_price;
            }

            public GdtoBean getGdto() {
                return gdto;
            }

            /**
             * The goods of the item; may be absent.
             */
            public static class GdtoBean {

                /**
                 * Fields left out of the goods part stay at 0 or null, like those of the order.
                 */
                private String image;
                private int is_tour;
                private int is_order;
                private int sort_id;

                public String getImage() {
                    return image;
                }

                public int getIs_tour() {
                    return is_tour;
                }

                public int getIs_order() {
                    return is_order;
                }

                public int getSort_id() {
                    return sort_id;
                }
            }
        }
    }
}
