/*
 * Mutable session holder in which every field has a getter and setter, so it can be saved and
 * restored field by field.
 */
package cn.selvetro.xlzongheng.entity;

/**
 * The logged-in merchant: result of public/login, kept by MyApplication.
 */
public class LoginEntity {

    /**
     * An Integer, unlike the int login_id of UserEntity and BusinessInfoEntity, so null can mean
     * "not set". Unboxing a null into an int throws NullPointerException.
     */
    private Integer login_id;
    private String token;
    /**
     * Held as a long, and 0 until set.
     */
    private long expires;
    private String phone;
    private String pwd;

    public Integer getLogin_id() {
        return login_id;
    }

    public void setLogin_id(Integer login_id) {
        this.login_id = login_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
