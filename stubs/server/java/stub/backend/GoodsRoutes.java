package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stub.backend.BackendServer.*;

/** Goods: the merchant's lists by kind (g_type 1 virtual, 2 physical), add, edit, stop, delete. */
final class GoodsRoutes {

    private GoodsRoutes() {
    }

    static void register(BackendServer s) {
        s.route("business/find_biz_good_list", q -> {
            int business = id(q.st.business(q.i("business_id")));
            int gType = q.i("g_type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject g : q.st.rows("goods", "business_id", business)) {
                if (i(g, "g_type") == gType && i(g, "is_del") == 0) {
                    found.add(copy(g, "image_ids"));
                }
            }
            Collections.reverse(found);
            return page(found, q.page());
        });
        s.route("business/add_good", q -> {
            JsonObject g = obj("business_id", id(q.st.business(q.i("business_id"))), "is_stop", 0, "is_del", 0,
                    "image_ids", new JsonArray(), "add_time", now());
            fill(q, g);
            return detail(q.st, q.st.insert("goods", g));
        });
        s.route("business/update_good", q -> {
            JsonObject g = goods(q);
            if (i(g, "business_id") != q.i("business_id")) {
                throw new Refused("商品不属于该商户");
            }
            fill(q, g);
            return detail(q.st, g);
        });
        s.route("business/update_good_stop", q -> {
            JsonObject g = goods(q);
            g.addProperty("is_stop", q.i("is_stop"));
            return detail(q.st, g);
        });
        s.route("business/del_good", q -> {
            JsonObject g = goods(q);
            int isDel = q.i("is_del");
            if (isDel == 1 && i(g, "is_stop") != 1) {
                throw new Refused("非停售类产品不能删除");
            }
            g.addProperty("is_del", isDel);
            return obj("id", id(g), "is_del", isDel);
        });
        s.route("public/find_good", q -> detail(q.st, goods(q)));
        s.route("common/find_sort_new", q -> q.st.table("sorts"));
    }

    private static JsonObject goods(Req q) {
        JsonObject g = q.st.get("goods", q.i("good_id"), "商品不存在");
        if (i(g, "is_del") == 1) {
            throw new Refused("商品不存在");
        }
        return g;
    }

    /** Copies the add_good / update_good params into the row; absent optional ones keep theirs. */
    private static void fill(Req q, JsonObject g) {
        int gType = q.i("g_type");
        if (gType != 1 && gType != 2) {
            throw new Refused("商品类型错误");
        }
        if (q.s("name").isEmpty()) {
            throw new Refused("商品名称不能为空");
        }
        if (!sortExists(q.st, q.i("sort_id"))) {
            throw new Refused("商品分类不存在");
        }
        g.addProperty("g_type", gType);
        g.addProperty("name", q.s("name"));
        g.addProperty("sort_id", q.i("sort_id"));
        g.addProperty("m_price", q.d("m_price"));
        g.addProperty("price", q.d("price"));
        g.addProperty("g_count", q.i("g_count"));
        g.addProperty("is_tour", q.i("is_tour"));
        g.addProperty("is_order", q.i("is_order"));
        for (String key : new String[]{"image", "content", "other", "json_tour"}) {
            if (q.params.containsKey(key)) {
                g.addProperty(key, q.s(key));
            }
        }
        if (!q.s("json_image", "").isEmpty()) {
            g.add("image_ids", ShopRoutes.ids(q.s("json_image")));
        }
        for (String key : new String[]{"start_time", "end_time"}) {
            if (!q.s(key, "").isEmpty()) {
                g.addProperty(key, time(q.s(key)));
            }
        }
        if (!q.s("weight", "").isEmpty()) {
            g.addProperty("weight", q.d("weight"));
        }
    }

    private static boolean sortExists(State st, int sortId) {
        for (JsonObject category : st.table("sorts")) {
            for (JsonElement sort : category.getAsJsonArray("sortsdto")) {
                if (id(sort.getAsJsonObject()) == sortId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Epoch milliseconds from either milliseconds or a yyyy-MM-dd date. */
    private static long time(String value) {
        if (value.matches("\\d{9,}")) {
            return Long.parseLong(value);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(value).getTime();
        } catch (ParseException e) {
            throw new Refused("时间格式错误: " + value);
        }
    }

    /** One goods item as GoodsManager/entity/GoodsDetailEntity reads it. */
    static JsonObject detail(State st, JsonObject g) {
        JsonObject r = copy(g, "image_ids");
        r.add("is", st.images(g.get("image_ids")));
        r.add("vdto", obj("start_time", l(g, "start_time"), "end_time", l(g, "end_time")));
        r.add("edto", obj("weight", d(g, "weight")));
        return r;
    }
}
