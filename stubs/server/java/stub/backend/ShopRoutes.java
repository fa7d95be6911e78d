package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static stub.backend.BackendServer.*;

/** The shop (business center): profile fields, scopes, freight, images and certificates. */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(BackendServer s) {
        s.route("business/get_business", q -> center(q.st, q.st.businessOfLogin(q.i("login_id"))));
        s.route("business/update_business_shopname", q -> update(q, "shop_name", q.s("shop_name")));
        s.route("business/update_business_name", q -> update(q, "name", q.s("name")));
        s.route("business/update_business_phone", q -> update(q, "phone", q.s("phone")));
        s.route("business/update_business_content", q -> update(q, "content", q.s("content")));
        s.route("business/update_business_address", q -> {
            JsonObject b = q.st.business(q.i("business_id"));
            b.addProperty("city_id", q.i("city_id"));
            b.addProperty("address", q.s("address"));
            b.addProperty("lng", q.d("lng"));
            b.addProperty("lat", q.d("lat"));
            // Read as entity/UserEntity: the center fields plus the user-only ones.
            JsonObject user = center(q.st, b);
            for (String key : new String[]{"sex", "brith", "l_count", "a_point"}) {
                user.addProperty(key, 0);
            }
            user.addProperty("add_time", l(b, "add_time"));
            user.addProperty("last_time", now());
            return user;
        });
        s.route("common/find_scope_list", q -> q.st.table("scopes"));
        s.route("business/update_business_scope", q -> {
            JsonObject b = q.st.business(q.i("business_id"));
            JsonArray ids = ids(q.s("json_scope"));
            for (JsonElement id : ids) {
                q.st.get("scopes", id.getAsInt(), "经营范围不存在");
            }
            b.add("scope_ids", ids);
            return center(q.st, b);
        });
        s.route("business/add_update_freight", q -> {
            JsonObject b = q.st.business(q.i("business_id"));
            b.addProperty("start_weight", q.i("start_weight"));
            b.addProperty("continued_weight", q.i("continued_weight"));
            return freight(b);
        });
        s.route("business/select_freight", q -> {
            JsonObject b = q.st.business(q.i("business_id"));
            if (!has(b, "start_weight")) {
                throw new Refused("尚未设置运费");
            }
            return freight(b);
        });
        s.route("common/upload_image", q -> {
            if (q.file == null) {
                throw new Refused("没有收到图片");
            }
            JsonObject b = q.st.business(q.i("business_id"));
            JsonObject row = q.st.insert("images", obj("type", q.i("type"), "business_id", id(b),
                    "name", q.fileName, "add_time", now(), "is_main", 0));
            q.st.files.put(id(row), q.file);
            return q.st.image(row);
        });
        s.route("business/get_aptitude_image", q -> {
            JsonObject latest = aptitude(q.st, q.st.business(q.i("business_id")), q.i("type"));
            if (latest == null) {
                throw new Refused("暂无资质图片");
            }
            return q.st.image(latest);
        });
        s.route("business/update_business_cerimage", q -> {
            // il, is, io: use the latest licence (type 5), hygiene permit (6) and other (7) image.
            JsonObject b = q.st.business(q.i("business_id"));
            boolean complete = true;
            String[] flags = {"il", "is", "io"};
            for (int k = 0; k < flags.length; k++) {
                b.addProperty(flags[k], q.i(flags[k]));
                complete &= q.i(flags[k]) == 1 && aptitude(q.st, b, 5 + k) != null;
            }
            if (complete) {
                b.addProperty("is_cert", 1);
            }
            return center(q.st, b);
        });
        s.route("business/update_business_image", q -> {
            JsonObject b = q.st.business(q.i("business_id"));
            b.add("image_ids", ids(q.s("json_image")));
            b.addProperty("image", q.s("image"));
            return center(q.st, b);
        });
    }

    /** The business as bean.BusinessCenterResult reads it; strings are never null. */
    static JsonObject center(State st, JsonObject b) {
        JsonArray scs = new JsonArray();
        if (b.has("scope_ids")) {
            for (JsonElement id : b.getAsJsonArray("scope_ids")) {
                JsonObject scope = st.find("scopes", id.getAsInt());
                if (scope != null) {
                    scs.add(scope);
                }
            }
        }
        return obj("id", id(b), "login_id", i(b, "login_id"), "city_id", i(b, "city_id"), "image", str(b, "image"),
                "shop_name", str(b, "shop_name"), "name", str(b, "name"), "phone", str(b, "phone"),
                "address", str(b, "address"), "content", str(b, "content"), "lng", d(b, "lng"), "lat", d(b, "lat"),
                "is_cert", i(b, "is_cert"), "scs", scs, "is", st.images(b.get("image_ids")));
    }

    private static JsonObject update(Req q, String field, String value) {
        JsonObject b = q.st.business(q.i("business_id"));
        b.addProperty(field, value);
        return center(q.st, b);
    }

    private static JsonObject freight(JsonObject b) {
        return obj("business_id", id(b), "start_weight", i(b, "start_weight"),
                "continued_weight", i(b, "continued_weight"));
    }

    private static JsonObject aptitude(State st, JsonObject b, int type) {
        if (type < 5 || type > 7) {
            throw new Refused("资质图片类型错误");
        }
        JsonObject latest = null;
        for (JsonObject row : st.rows("images", "business_id", id(b))) {
            if (i(row, "type") == type) {
                latest = row;
            }
        }
        return latest;
    }

    /** Parses an id list such as "[1,2]". */
    static JsonArray ids(String json) {
        try {
            JsonArray ids = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement id : ids) {
                id.getAsInt();
            }
            return ids;
        } catch (RuntimeException e) {
            throw new Refused("id列表格式错误: " + json);
        }
    }
}
