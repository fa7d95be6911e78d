package cn.selvetro.xlzongheng.bean;

/**
 * Entity mapped to table "COUNTY". The id is the 6-digit region code, pid the id of its city.
 */
public class County {

    private int id;
    private String name;
    private int pid;

    public County(int id, String name, int pid) {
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
