package cn.selvetro.xlzongheng.entity;

/**
 * One sub-sort of a goods category (GoodsCategoryEntity.ResultBean.sortsdto).
 */
public class SortsdtoEntity {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
