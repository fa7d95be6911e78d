/*
 * A named selector item; the no-argument constructor leaves name null.
 */
package cn.selvetro.xlzongheng.View.selectorview.model;

public class DataBean {

    public String name;

    public DataBean(String name) {
        this.name = name;
    }

    public DataBean(){

    }
}
