/*
 * A serializable bean holding one image record: an id, a type, a name, three separate image
 * strings, an add time as a long and an is_main int. Each field is private and reached only
 * through its own getter and setter, and no setter checks its input, so nulls and zero or negative
 * numbers are stored as given.
 */
package cn.selvetro.xlzongheng.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * any field change alters it.
 */
public class ImageEntity implements Serializable {

    private int id;
    private int type;
    private String name;
    private String s_image;
    private String m_image;
    private String l_image;
    private long add_time;
    private int is_main;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getS_image() {
        return s_image;
    }

    public void setS_image(String s_image) {
        this.s_image = s_image;
    }

    public String getM_image() {
        return m_image;
    }

    public void setM_image(String m_image) {
        this.m_image = m_image;
    }

    public String getL_image() {
        return l_image;
    }

    public void setL_image(String l_image) {
        this.l_image = l_image;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getIs_main() {
        return is_main;
    }

    public void setIs_main(int is_main) {
        this.is_main = is_main;
    }
}
