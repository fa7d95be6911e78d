/*
 * Holds one goods record parsed from JSON. The envelope's result is a ResultBean, which carries
 * the goods' own fields, a list of extra images and two nested parts: one with a start and end
 * time, one with a weight. Fields are filled by name from the JSON keys and exposed through
 * getters only, so the object is read-only after parsing.
 */
package cn.selvetro.xlzongheng.GoodsManager.entity;

import cn.selvetro.xlzongheng.bean.Result;
import java.util.List;

/**
 * Reply of public/find_good.
 */
public class GoodsDetailEntity extends Result<GoodsDetailEntity.ResultBean> {

    /**
     * A key absent from the reply leaves its field at the default: 0 for numbers and null for
     * strings, lists and nested parts.
     */
    public static class ResultBean {

        private String name;
        private int g_type;
        private int sort_id;
        private double m_price;
        private double price;
        private int g_count;
        private int is_tour;
        private int is_order;
        private int is_stop;
        private String image;
        private String content;
        private String other;
        /**
         * Null, not empty, when the reply has no is key; check it before iterating.
         */
        private List<IsBean> is;
        /**
         * vdto and edto are each null when the reply leaves that part out, so test them before
         * reading the times or the weight.
         */
        private VdtoBean vdto;
        private EdtoBean edto;

        public String getName() {
            return name;
        }

        public int getG_type() {
            return g_type;
        }

        public int getSort_id() {
            return sort_id;
        }

        public double getM_price() {
            return m_price;
        }

        public double getPrice() {
            return price;
        }

        public int getG_count() {
            return g_count;
        }

        public int getIs_tour() {
            return is_tour;
        }

        public int getIs_order() {
            return is_order;
        }

        public int getIs_stop() {
            return is_stop;
        }

        public String getImage() {
            return image;
        }

        public String getContent() {
            return content;
        }

        public String getOther() {
            return other;
        }

        public List<IsBean> getIs() {
            return is;
        }

        public VdtoBean getVdto() {
            return vdto;
        }

        public EdtoBean getEdto() {
            return edto;
        }

        /**
         * One extra goods image.
         */
        public static class IsBean {

            private int id;
            private String s_image;

            public int getId() {
                return id;
            }

            public String getS_image() {
                return s_image;
            }
        }

        /**
         * Virtual-goods part: sale period.
         */
        public static class VdtoBean {

            /**
             * The two times are passed on as received; nothing here converts or compares them.
             */
            private long start_time;
            private long end_time;

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }
        }

        /**
         * Physical-goods part.
         */
        public static class EdtoBean {

            private double weight;

            public double getWeight() {
                return weight;
            }
        }
    }
}
