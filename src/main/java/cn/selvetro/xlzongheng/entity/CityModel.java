/*
 * Write-only holder of a city name and its districts. The setter stores the list reference as
 * passed and does not copy it.
 */
package cn.selvetro.xlzongheng.entity;

import java.util.List;

/**
 * A city parsed by CityJsonParse.
 */
public class CityModel {

    private String name;
    private List<DistrictModel> districtList;

    public void setName(String name) {
        this.name = name;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
