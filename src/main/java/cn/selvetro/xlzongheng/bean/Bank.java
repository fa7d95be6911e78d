/*
 * Plain mutable holder for one bank row. BankDao binds id, name and weight to the BANK columns in
 * that order, and rebuilds instances from a cursor through either the constructor or the setters.
 */
package cn.selvetro.xlzongheng.bean;

/**
 * Entity mapped to table "BANK": one bank of the server's bank list (common/find_bank_list).
 */
public class Bank {

    /**
     * Key of the row, which BankDao widens to a long for greenDAO.
     */
    private int id;
    private String name;
    private int weight;

    public Bank(int id, String name, int weight) {
        this.id = id;
        this.name = name;
        this.weight = weight;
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

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

}
