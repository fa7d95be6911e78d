/*
 * Registers read-only routes for reviews, content articles, contact and versions; review lists
 * replace image ids with image objects, and both lists sort newest first and return ten rows per
 * page.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.BackendServer.*;

/** Reviews of the shop, messages and help articles, contact text and app versions. */
final class ContentRoutes {

    private ContentRoutes() {
    }

    static void register(BackendServer s) {
        s.route("business/find_assess_count", q -> {
            JsonObject b = q.st.business(q.i("business_id"));
            List<JsonObject> assesses = q.st.rows("assesses", "business_id", id(b));
            double sum = 0;
            for (JsonObject a : assesses) {
                sum += d(a, "score");
            }
            double score = assesses.isEmpty() ? 0 : Math.round(sum * 10 / assesses.size()) / 10.0;
            return obj("image", str(b, "image"), "shop_name", str(b, "shop_name"), "score", score,
                    "score_count", assesses.size());
        });
        s.route("business/find_assess_business", q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : q.st.rows("assesses", "business_id", id(q.st.business(q.i("business_id"))))) {
                JsonObject r = copy(a, "image_ids");
                r.add("is", q.st.images(a.get("image_ids")));
                found.add(r);
            }
            found.sort((a, b) -> Long.compare(l(b, "assess_time"), l(a, "assess_time")));
            return page(found, q.page());
        });
        s.route("common/find_content_list", q -> {
            List<JsonObject> found = copies(q.st.rows("contents", "c_type", q.i("c_type")));
            found.sort((a, b) -> Long.compare(l(b, "add_time"), l(a, "add_time")));
            return page(found, q.page());
        });
        s.route("common/find_content", q -> q.st.get("contents", q.i("id"), "内容不存在"));
        s.route("common/find_contact_us", q -> {
            if (q.st.table("contact").isEmpty()) {
                throw new Refused("暂无联系方式");
            }
            return q.st.table("contact").get(0);
        });
        s.route("public/new_app_update", q -> q.st.table("versions"));
    }
}
