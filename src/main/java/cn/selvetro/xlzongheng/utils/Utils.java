/*
 * Flattens an AMap location fix into one colon-separated string holding longitude, latitude,
 * region and street detail. Empty or null parts are skipped or replaced, so no field ends up
 * empty. Any colons inside the text become spaces, which keeps the four fields apart.
 */
package cn.selvetro.xlzongheng.utils;

import com.amap.api.location.AMapLocation;

/**
 * 定位结果工具
 */
public class Utils {

    /**
     * 把定位结果拼成 "经度:纬度:地区:详细地址"。地区为 "省-市-区"（与地区选择器的文字一致），
     * 没有时为 "未填写"；详细地址依次取 街道+门牌、POI 名称、完整地址，都没有时为一个空格。
     */
    public static String getLocationStr(AMapLocation location) {
        StringBuilder region = new StringBuilder();
        appendPart(region, location.getProvince());
        appendPart(region, location.getCity());
        appendPart(region, location.getDistrict());
        // E.g. province 浙江省, a null city and district 西湖区 give 浙江省-西湖区, with no doubled dash.
        String regionText = region.length() == 0 ? "未填写" : region.toString();

        String detail = nullToEmpty(location.getStreet()) + nullToEmpty(location.getStreetNum());
        if (detail.length() == 0) {
            detail = nullToEmpty(location.getPoiName());
        }
        if (detail.length() == 0) {
            detail = nullToEmpty(location.getAddress());
        }
        if (detail.length() == 0) {
            detail = " ";
        }
        // A result looks like 120.15:30.28:浙江省-杭州市-西湖区:龙井路1号.
        return location.getLongitude() + ":" + location.getLatitude() + ":"
                + regionText.replace(":", " ") + ":" + detail.replace(":", " ");
    }

    private static void appendPart(StringBuilder sb, String part) {
        if (part == null || part.length() == 0) {
            return;
        }
        if (sb.length() > 0) {
            sb.append("-");
        }
        sb.append(part);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
