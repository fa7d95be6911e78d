package cn.selvetro.xlzongheng.entity;

/**
 * Result of public/register_business: {id}.
 */
public class RegisterEntity {

    private int id;

    public int getId() {
        return id;
    }
}
