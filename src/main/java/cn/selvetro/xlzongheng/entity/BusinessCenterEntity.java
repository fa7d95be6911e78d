/*
 * Mutable bean for the shop profile, filled field by field through setters. Every String field has
 * a matching getter, so a stored copy can be rebuilt and read back one property at a time. The two
 * coordinates are doubles with setters only.
 */
package cn.selvetro.xlzongheng.entity;

/**
 * The business center as the app keeps it (MyApplication stores every String field as a
 * property; lng and lat are not stored).
 */
public class BusinessCenterEntity {

    /**
     * id is kept as text here, unlike the int ids of the reply entities, so it needs parsing
     * wherever a number is expected.
     */
    private String id;
    private String imageUrl;
    private String shop_name;
    private String manager_name;
    private String phone;
    private String address;
    private String shop_content;
    /**
     * range is stored as given. Nothing in this class parses or checks it.
     */
    private String range;
    /**
     * A String here, while UserEntity.city_id is an int, so moving a value between the two needs a
     * conversion.
     */
    private String city_id;
    /**
     * A String flag rather than a boolean, so callers compare its text. It stays null until set.
     */
    private String is_cert;
    /**
     * lng and lat start at 0.0 and there is no getter for them, so an unset location can't be told
     * apart from a real 0.0 coordinate by value alone.
     */
    private double lng;
    private double lat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getManager_name() {
        return manager_name;
    }

    public void setManager_name(String manager_name) {
        this.manager_name = manager_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShop_content() {
        return shop_content;
    }

    public void setShop_content(String shop_content) {
        this.shop_content = shop_content;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getIs_cert() {
        return is_cert;
    }

    public void setIs_cert(String is_cert) {
        this.is_cert = is_cert;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
