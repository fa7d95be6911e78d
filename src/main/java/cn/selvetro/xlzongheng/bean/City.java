package cn.selvetro.xlzongheng.bean;

/**
 * Entity mapped to table "CITY". The id is the 4-digit region code, pid the id of its province.
 */
public class City {

    private int id;
    private String name;
    private int pid;

    public City(int id, String name, int pid) {
        this.id = id;
        this.name = name;
        this.pid = pid;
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

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

}
