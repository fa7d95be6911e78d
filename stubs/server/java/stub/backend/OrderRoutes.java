package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stub.backend.BackendServer.*;

/**
 * Orders. A row's order_status is what NewOrderAdapter draws (1 待付款, 2 paid, 3 已完成, 4 已关闭,
 * 5 已取消); a paid row is 待使用 (service item, s_type 1, not consumed), 待发货 (is_ship 0) or
 * 待收货 (is_ship 1). The list's order_status is the screen's tab instead, see tab().
 */
final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(BackendServer s) {
        s.route("common/find_order_list", q -> {
            int tab = q.i("order_status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : q.st.rows("orders", "business_id", id(q.st.business(q.i("business_id"))))) {
                if (tab(o) == tab) {
                    found.add(row(q.st, o));
                }
            }
            found.sort((a, b) -> Long.compare(l(b, "order_time"), l(a, "order_time")));
            List<JsonObject> rows = page(found, q.page());
            if (rows.isEmpty()) {
                // The list screen takes a refusal as "no (more) orders".
                throw new Refused("暂无订单");
            }
            return rows;
        });
        s.route("order/update_order_price", q -> {
            JsonObject o = order(q);
            if (i(o, "order_status") != 1) {
                throw new Refused("只有待付款订单可以修改价格");
            }
            o.addProperty("price", q.d("price"));
            o.addProperty("sc_price", q.d("sc_price"));
            o.addProperty("a_price", q.d("a_price"));
            return row(q.st, o);
        });
        s.route("order/deliver_order", q -> {
            JsonObject o = order(q);
            if (i(o, "order_status") != 2 || i(o, "is_ship") != 0 || service(o)) {
                throw new Refused("该订单不能发货");
            }
            ship(q, o, "商家已发货");
            o.addProperty("is_ship", 1);
            o.addProperty("ship_time", now());
            return row(q.st, o);
        });
        s.route("order/update_order_express", q -> {
            JsonObject o = order(q);
            if (i(o, "order_status") != 2 || i(o, "is_ship") != 1) {
                throw new Refused("该订单尚未发货");
            }
            return ship(q, o, "商家修改了快递信息");
        });
        s.route("order/select_express", q -> {
            JsonObject o = order(q);
            if (i(o, "is_ship") != 1 || !has(o, "tracking")) {
                throw new Refused("该订单暂无物流信息");
            }
            if (!q.s("number", str(o, "express_number")).equals(str(o, "express_number"))) {
                throw new Refused("快递单号不符");
            }
            JsonObject express = q.st.get("expresses", i(o, "express_id"), "快递公司不存在");
            return obj("logisticsStatus", i(o, "order_status") == 3 ? "已签收" : "运输中",
                    "name", str(express, "name"), "number", str(o, "express_number"), "tel", str(express, "tel"),
                    "list", o.get("tracking"));
        });
        s.route("business/verification_order_code", q -> {
            JsonObject o = order(q);
            if (i(o, "order_status") != 2 || !service(o)) {
                throw new Refused("该订单无需验证消费码");
            }
            if (!q.s("code").equals(str(o, "code"))) {
                throw new Refused("消费码错误");
            }
            for (JsonElement item : o.getAsJsonArray("sddtos")) {
                item.getAsJsonObject().addProperty("is_consume", 1);
            }
            o.addProperty("order_status", 3);
            o.addProperty("consume_time", now());
            return row(q.st, o);
        });
        s.route("common/find_express_list", q -> q.st.table("expresses"));
    }

    /** Tabs: 0 待发货 (unpaid, unused, unshipped), 1 已发货, 2 已完成, 5 已退货 (cancelled), 6 已退款 (closed). */
    static int tab(JsonObject o) {
        switch (i(o, "order_status")) {
            case 1:
                return 0;
            case 2:
                return i(o, "is_ship") == 0 ? 0 : 1;
            case 3:
                return 2;
            case 5:
                return 5;
            case 4:
                return 6;
            default:
                return -1;
        }
    }

    /** An order as OrderManager/bean/NewOrderBean reads it: each item gets its goods as gdto. */
    static JsonObject row(State st, JsonObject o) {
        JsonObject r = copy(o, "code", "tracking");
        for (JsonElement e : r.getAsJsonArray("sddtos")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = st.find("goods", i(item, "good_id"));
            if (g != null) {
                item.add("gdto", obj("id", id(g), "name", str(g, "name"), "image", str(g, "image"),
                        "is_tour", i(g, "is_tour"), "is_order", i(g, "is_order"), "sort_id", i(g, "sort_id")));
            }
        }
        return r;
    }

    /** The order named by order_id, if it belongs to business_id. */
    private static JsonObject order(Req q) {
        JsonObject o = q.st.get("orders", q.i("order_id"), "订单不存在");
        if (i(o, "business_id") != q.i("business_id")) {
            throw new Refused("订单不属于该商户");
        }
        return o;
    }

    private static boolean service(JsonObject o) {
        for (JsonElement item : o.getAsJsonArray("sddtos")) {
            if (i(item.getAsJsonObject(), "s_type") == 1) {
                return true;
            }
        }
        return false;
    }

    /** Checks and stores the courier and number, and puts a tracking row on top. */
    private static JsonObject ship(Req q, JsonObject o, String what) {
        JsonObject express = q.st.get("expresses", q.i("express_id"), "快递公司不存在");
        String number = q.s("express_number");
        if (number.isEmpty()) {
            throw new Refused("快递单号不能为空");
        }
        o.addProperty("express_id", id(express));
        o.addProperty("express_number", number);
        JsonArray tracking = new JsonArray();
        tracking.add(obj("status", what + "：" + str(express, "name") + " " + number,
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        if (has(o, "tracking")) {
            tracking.addAll(o.getAsJsonArray("tracking"));
        }
        o.add("tracking", tracking);
        return row(q.st, o);
    }
}
