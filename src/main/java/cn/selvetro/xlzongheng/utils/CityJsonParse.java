/*
 * Parses a three-level region JSON into ProvinceModel objects, each holding CityModel objects,
 * each holding DistrictModel objects. The root must hold a "result" array. Every level reads
 * "name", and the first two levels read their children from a "citysdto" array. Only names are
 * copied. Any parsing error is caught and logged, and the provinces finished before it are
 * returned.
 */
package cn.selvetro.xlzongheng.utils;

import cn.selvetro.xlzongheng.entity.CityModel;
import cn.selvetro.xlzongheng.entity.DistrictModel;
import cn.selvetro.xlzongheng.entity.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityJsonParse {

    /**
     * A province is appended only after all its cities are built, so an error inside one province
     * drops that province and every later one, and malformed json yields an empty list.
     */
    public static List<ProvinceModel> ParseCity(String json){

        List<ProvinceModel> lists = new ArrayList<>();

        try {

            JSONObject rootJson=new JSONObject(json);
            JSONArray provinceArray=rootJson.getJSONArray("result");

            //循环一级县区
            for (int i=0;i<provinceArray.length();i++){

                ProvinceModel provinceModel=new ProvinceModel();
                JSONObject provinceJson=provinceArray.getJSONObject(i);
                List<CityModel> cityList = new ArrayList<>();

                provinceModel.setName(provinceJson.getString("name"));
                JSONArray cityArray=provinceJson.getJSONArray("citysdto");
              //循环二级县区
                for (int j=0;j<cityArray.length();j++){
                    CityModel cityModel=new CityModel();
                    JSONObject cityJson=cityArray.getJSONObject(j);
                    cityModel.setName(cityJson.getString("name"));
                    List<DistrictModel> districtList = new ArrayList<>();

                    JSONArray districtArray=cityJson.getJSONArray("citysdto");
               //循环2，3级县区
                    for (int k=0;k<districtArray.length();k++){
                        DistrictModel districtModel=new DistrictModel();
                        JSONObject districtJson=districtArray.getJSONObject(k);
                        districtModel.setName(districtJson.getString("name"));
                        districtList.add(districtModel);
                    }
                    cityModel.setDistrictList(districtList);
                    cityList.add(cityModel);
                }
                provinceModel.setCityList(cityList);
                lists.add(provinceModel);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }
}
