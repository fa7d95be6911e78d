/*
 * Top of the parsed region tree: a province holds CityModel items, and each of those holds
 * DistrictModel items. It is set-only, and the list is stored as given.
 */
package cn.selvetro.xlzongheng.entity;

import java.util.List;

/**
 * A province parsed by CityJsonParse.
 */
public class ProvinceModel {

    private String name;
    private List<CityModel> cityList;

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
