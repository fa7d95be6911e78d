package stub.backend;

import com.google.gson.JsonObject;

import java.util.List;

import static stub.backend.BackendServer.*;

/**
 * Money: the account balance, the transaction list and the bank cards. Transaction t_type 1
 * (order refund) and 3 (refund expense) are paid out; 2, 4 and any other type are income.
 */
final class MoneyRoutes {

    private static final int MAX_CARDS = 5;

    private MoneyRoutes() {
    }

    static void register(BackendServer s) {
        s.route("business/find_account_business", q -> {
            JsonObject b = q.st.businessOfLogin(q.i("login_id"));
            int in = 0;
            int out = 0;
            for (JsonObject tx : q.st.rows("transactions", "business_id", id(b))) {
                int t = i(tx, "t_type");
                if (t == 1 || t == 3) {
                    out += i(tx, "money");
                } else {
                    in += i(tx, "money");
                }
            }
            // Read as entity/BusinessInfoEntity: money as ints, last_time as text ("" = none).
            return obj("id", id(b), "login_id", i(b, "login_id"), "a_number", str(b, "a_number"),
                    "s_money", in - out, "a_money", in, "l_money", out, "f_money", 0, "b_money", 0, "a_point", 0,
                    "last_time", has(b, "last_time") ? String.valueOf(l(b, "last_time")) : "", "is_stop", 0);
        });
        s.route("business/find_biz_tx_list", q -> {
            List<JsonObject> found = copies(q.st.rows("transactions", "business_id",
                    id(q.st.businessOfLogin(q.i("login_id")))));
            found.sort((a, b) -> Long.compare(l(b, "t_time"), l(a, "t_time")));
            return page(found, q.page());
        });
        s.route("business/find_card_list", q -> q.st.rows("cards", "business_id", id(q.st.business(q.i("business_id")))));
        s.route("business/add_business_card", q -> {
            JsonObject b = q.st.business(q.i("business_id"));
            List<JsonObject> cards = q.st.rows("cards", "business_id", id(b));
            String number = q.s("bank_number");
            if (cards.size() >= MAX_CARDS) {
                throw new Refused("最多可添加5张银行卡");
            }
            if (q.s("bank").isEmpty() || q.s("bank_name").isEmpty()) {
                throw new Refused("银行名称和持卡人不能为空");
            }
            if (!number.matches("\\d{16,21}")) {
                throw new Refused("银行卡号位数不对");
            }
            return q.st.insert("cards", obj("business_id", id(b), "bank", q.s("bank"), "bank_number", number,
                    "bank_name", q.s("bank_name"), "is_main", cards.isEmpty() ? 1 : 0));
        });
        s.route("business/del_business_card", q -> {
            JsonObject card = card(q);
            q.st.table("cards").remove(card);
            return obj("id", id(card));
        });
        s.route("business/update_business_card", q -> {
            JsonObject card = card(q);
            int isMain = q.i("is_main");
            if (isMain == 1) {
                for (JsonObject other : q.st.rows("cards", "business_id", i(card, "business_id"))) {
                    other.addProperty("is_main", 0);
                }
            }
            card.addProperty("is_main", isMain);
            return card;
        });
        s.route("common/find_bank_list", q -> q.st.table("banks"));
    }

    private static JsonObject card(Req q) {
        JsonObject card = q.st.get("cards", q.i("card_id"), "银行卡不存在");
        if (i(card, "business_id") != q.i("business_id")) {
            throw new Refused("银行卡不存在");
        }
        return card;
    }
}
