package cn.selvetro.xlzongheng.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide lists shared between screens.
 */
public class Constant {

    /**
     * Business scopes of the last business-center load.
     */
    public static List<BusinessCenterResult.ResultBean.ScsBean> list = new ArrayList<>();
    /**
     * Ids of the goods images uploaded in GoodsImageActivity.
     */
    public static List<String> IMAGE_ID = new ArrayList<>();
    /**
     * Urls of the goods images uploaded in GoodsImageActivity.
     */
    public static List<String> IMAGE_URL = new ArrayList<>();
}
