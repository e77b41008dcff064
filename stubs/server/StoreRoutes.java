package server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static server.ApiServer.envelope;
import static server.ApiServer.get;
import static server.ApiServer.handle;
import static server.ApiServer.list;
import static server.ApiServer.ok;

/**
 * The store, study-material and my-purchases endpoints of the stand-in server (see ApiServer): books
 * by category, book categories, study material by type, PDF notes by category (paged), a user's
 * purchases, and the study-material purchase (initiate, then a coupon purchase that is recorded only
 * when a coupon in "coupons" takes the whole price off).
 */
final class StoreRoutes {
    private StoreRoutes() {
    }

    static void register() {
        get("books", "books");
        get("book_categories", "book_categories");
        get("study_material", "study_material");
        get("pdf_notes", "pdf_notes");
        get("telegram_links", "telegram_links");
        handle("GET", "live_upcoming_course_classes", StoreRoutes::liveUpcoming);
        handle("GET", "get/live_upcoming_course_classv2", StoreRoutes::liveUpcoming);
        get("course_subjects", "course_subjects");
        get("course_topics", "course_topics");
        get("course_concepts", "course_concepts");
        handle("GET", "my_purchases", (req, s) -> {
            if (!CourseRoutes.signedIn(req.get("user_id"))) {
                return new ApiServer.Reply(401, envelope(401, "Authentication error", null));
            }
            return list(s.find("purchases", Map.of("user_id", req.get("user_id"))), req);
        });
        handle("POST", "purchase_initiate", (req, s) -> {
            if (!CourseRoutes.signedIn(req.get("user_id"))) {
                return new ApiServer.Reply(401, envelope(401, "Authentication error", null));
            }
            JsonObject p = new JsonObject();
            for (Map.Entry<String, String> e : req.params.entrySet()) p.addProperty(e.getKey(), e.getValue());
            s.add("payment_initiations", p);
            return ok(envelope(200, "Transaction initiated", null));
        });
        handle("POST", "purchase_with_coupon", StoreRoutes::purchaseWithCoupon);
    }

    /** A course's classes from "live_course_classes", split by their status into {live: [...], upcoming: [...]}. */
    static ApiServer.Reply liveUpcoming(ApiServer.Request req, ApiServer.Store store) {
        com.google.gson.JsonArray live = new com.google.gson.JsonArray();
        com.google.gson.JsonArray upcoming = new com.google.gson.JsonArray();
        for (JsonObject c : store.find("live_course_classes", Map.of("courseid", String.valueOf(req.get("courseid"))))) {
            ("live".equals(c.get("status").getAsString()) ? live : upcoming).add(c);
        }
        JsonObject data = new JsonObject();
        data.add("live", live);
        data.add("upcoming", upcoming);
        return ok(envelope(200, "OK", data));
    }

    /** Records the item as bought by the user when the coupon sent covers the whole price; else 402. */
    static ApiServer.Reply purchaseWithCoupon(ApiServer.Request req, ApiServer.Store store) {
        if (!CourseRoutes.signedIn(req.get("user_id"))) {
            return new ApiServer.Reply(401, envelope(401, "Authentication error", null));
        }
        String code = req.get("coupon_code") == null ? "" : req.get("coupon_code").trim();
        List<JsonObject> coupons = code.isEmpty() ? List.of() : store.find("coupons", Map.of("coupon_code", code));
        boolean free = false;
        for (JsonObject c : coupons) {
            if (c.has("percent_off") && c.get("percent_off").getAsDouble() >= 100) free = true;
        }
        if (!free) return ok(envelope(402, "Payment required", null));
        JsonObject p = new JsonObject();
        p.addProperty("user_id", req.get("user_id"));
        p.addProperty("itemid", req.get("itemid"));
        p.addProperty("itemtypeid", "5");
        p.addProperty("coupon_code", code);
        JsonObject product = new JsonObject();
        for (JsonObject b : store.find("books", Map.of("id", String.valueOf(req.get("itemid"))))) product = b.deepCopy();
        com.google.gson.JsonArray products = new com.google.gson.JsonArray();
        products.add(product);
        p.add("products", products);
        return ok(envelope(200, "Purchase recorded", store.add("purchases", p)));
    }
}
