package cn.selvetro.xlzongheng.entity;

/**
 * A district parsed by CityJsonParse.
 */
public class DistrictModel {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
