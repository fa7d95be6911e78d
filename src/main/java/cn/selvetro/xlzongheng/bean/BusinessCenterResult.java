/*
 * Typed result of the business reply: one shop's profile, position, scopes and extra images,
 * nested in Result's envelope so that getResult() returns a ResultBean. The nested types have only
 * getters, with no constructors or setters, so their fields are filled by whatever parses the
 * reply.
 */
package cn.selvetro.xlzongheng.bean;

import java.util.List;

/**
 * Reply of business/get_business (also of the business update calls).
 */
public class BusinessCenterResult extends Result<BusinessCenterResult.ResultBean> {

    public static class ResultBean {

        private int id;
        private int city_id;
        private String image;
        private String shop_name;
        private String name;
        private String phone;
        private String address;
        private String content;
        /**
         * Scope entries of this shop; this is also the element type of Constant.list, which other
         * screens read.
         */
        private List<ScsBean> scs;
        /**
         * lng and lat are primitives, so a position that is never set stays at 0.0 rather than
         * null.
         */
        private double lng;
        private double lat;
        /**
         * Read as a plain int, so it stays 0 when never set.
         */
        private int is_cert;
        private List<IsBean> is;

        public int getId() {
            return id;
        }

        public int getCity_id() {
            return city_id;
        }

        public String getImage() {
            return image;
        }

        public String getShop_name() {
            return shop_name;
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

        public String getContent() {
            return content;
        }

        public List<ScsBean> getScs() {
            return scs;
        }

        public double getLng() {
            return lng;
        }

        public double getLat() {
            return lat;
        }

        public int getIs_cert() {
            return is_cert;
        }

        public List<IsBean> getIs() {
            return is;
        }

        /**
         * One business scope of the shop.
         */
        public static class ScsBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * One extra shop image.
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
    }
}
