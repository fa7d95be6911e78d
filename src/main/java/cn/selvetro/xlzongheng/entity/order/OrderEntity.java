/*
 * Read-only tree of one order. It holds a list of SddtosBean items, each with a name, a double
 * s_price, an int s_count and a nested GdtoBean carrying an image string.
 */
package cn.selvetro.xlzongheng.entity.order;

import java.util.List;

/**
 * An order with its goods items.
 */
public class OrderEntity {

    /**
     * Starts null and is never defaulted to an empty list here, so check it before looping.
     */
    private List<SddtosBean> sddtos;

    public List<SddtosBean> getSddtos() {
        return sddtos;
    }

    /**
     * One goods item of the order.
     */
    public static class SddtosBean {

        private String name;
        /**
         * A double, while s_count is a whole int.
         */
        private double s_price;
        private int s_count;
        private GdtoBean gdto;

        public String getName() {
            return name;
        }

        public double getS_price() {
            return s_price;
        }

        public int getS_count() {
            return s_count;
        }

        /**
         * May be null, so check it before reading the goods image.
         */
        public GdtoBean getGdto() {
            return gdto;
        }

        /**
         * The goods of the item.
         */
        public static class GdtoBean {

            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
