package cn.selvetro.xlzongheng.bean;

/**
 * Entity mapped to table "PROVINCE". The id is the 2-digit region code.
 */
public class Province {

    private int id;
    private String name;

    public Province(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
