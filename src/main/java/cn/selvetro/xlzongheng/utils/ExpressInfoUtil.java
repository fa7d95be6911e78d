/*
 * Reads the express-company JSON held by MyApplication, parses it with Gson into ExpressEntity,
 * and returns the name of each result entry in order as a plain list of strings. An empty result
 * gives an empty list.
 */
package cn.selvetro.xlzongheng.utils;

import cn.selvetro.xlzongheng.application.MyApplication;
import cn.selvetro.xlzongheng.entity.express.ExpressEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ExpressInfoUtil {

    public static List<String> getExpressBean() {
        List<String>list=new ArrayList<>();
        String str  = MyApplication.getInstance().getExpressInfo();
        ExpressEntity data = new Gson().fromJson(str, new TypeToken<ExpressEntity>() {
        }.getType());
        for(int i=0;i<data.getResult().size();i++){
            list.add(data.getResult().get(i).getName());
        }
        return list;
    }
}
