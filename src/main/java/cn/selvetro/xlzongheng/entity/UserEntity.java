/*
 * Mutable user record in which every field has a getter and setter, so it can be stored and
 * rebuilt field by field. id and login_id are separate ints, and the time values are longs.
 */
package cn.selvetro.xlzongheng.entity;

/**
 * User data: result of business/update_business_address, kept by MyApplication.
 */
public class UserEntity {

    /**
     * The user record's own id, distinct from login_id below, which ties it to the login.
     */
    private int id;
    /**
     * A primitive int, 0 when unset, unlike LoginEntity's nullable Integer login_id.
     */
    private int login_id;
    private String name;
    private String image;
    /**
     * An int code, 0 until set, compared as a number.
     */
    private int sex;
    /**
     * The name brith is used as it stands. The value is a long, so large time values fit.
     */
    private long brith;
    private String phone;
    /**
     * An int here, while BusinessCenterEntity.city_id is a String, so converting between them
     * needs parsing.
     */
    private int city_id;
    private String address;
    private long add_time;
    private int l_count;
    /**
     * A long here, while BusinessInfoEntity.last_time is a String.
     */
    private long last_time;
    /**
     * Same int type and name as BusinessInfoEntity's a_point, so copying between them needs no
     * conversion.
     */
    private int a_point;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLogin_id() {
        return login_id;
    }

    public void setLogin_id(int login_id) {
        this.login_id = login_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBrith() {
        return brith;
    }

    public void setBrith(long brith) {
        this.brith = brith;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getL_count() {
        return l_count;
    }

    public void setL_count(int l_count) {
        this.l_count = l_count;
    }

    public long getLast_time() {
        return last_time;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    public int getA_point() {
        return a_point;
    }

    public void setA_point(int a_point) {
        this.a_point = a_point;
    }
}
