package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import static server.ApiServer.envelope;
import static server.ApiServer.get;
import static server.ApiServer.handle;
import static server.ApiServer.ok;
import static server.ApiServer.post;

/**
 * The course and purchase endpoints of the stand-in server (see ApiServer): course categories,
 * coupons checked against the "coupons" collection, Paytm checksums, purchases and leads.
 */
final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register() {
        get("course_categories", "course_categories");
        get("get/coursecategories", "course_categories");
        handle("POST", "apply_discount", CourseRoutes::applyDiscount);
        handle("POST", "paytm_checksum", CourseRoutes::paytmChecksum);
        handle("POST", "purchases", CourseRoutes::savePurchase);
        post("leads", "leads");
        post("demo_requests", "demo_requests");
        get("live_my_courses", "live_classes");
        get("ep_special", "ep_special");
        handle("GET", "recorded_upcoming", CourseRoutes::recordedUpcoming);
        get("recent_classes", "recent_classes");
        get("video_files", "video_files");
        get("video_quizzes", "video_quizzes");
        post("user_actions", "user_actions");
        handle("POST", "razorpay_orders", CourseRoutes::createOrder);
        handle("POST", "course_orders", CourseRoutes::createOrder);
        handle("POST", "live_class_orders", CourseRoutes::createOrder);
        get("configuration", "configuration");
    }

    /** The course's classes of "live_course_classes" by status (live, upcoming, recorded); 401 without a signed-in user. */
    static ApiServer.Reply recordedUpcoming(ApiServer.Request req, ApiServer.Store store) {
        if (!signedIn(req.get("user_id"))) {
            return new ApiServer.Reply(401, envelope(401, "Authentication error", null));
        }
        JsonObject model = new JsonObject();
        for (String status : List.of("live", "upcoming", "recorded")) {
            JsonArray list = new JsonArray();
            store.find("live_course_classes", Map.of("courseid", String.valueOf(req.get("courseid")), "status", status)).forEach(list::add);
            model.add(status, list);
        }
        JsonObject body = envelope(200, "OK", null);
        body.add("recordedUpcomingDataModel", model);
        return ok(body);
    }

    static boolean signedIn(String userId) {
        return userId != null && !userId.isEmpty() && !userId.equals("0");
    }

    /**
     * A coupon from "coupons" ({coupon_code, percent_off, message, item_type?, item_id?}): 401 without a
     * signed-in user, 404 for a code that is not there or not for this item, else the discount.
     */
    static ApiServer.Reply applyDiscount(ApiServer.Request req, ApiServer.Store store) {
        if (!signedIn(req.get("user_id"))) {
            return new ApiServer.Reply(401, envelope(401, "Authentication error", null));
        }
        String code = req.get("coupon_code") == null ? "" : req.get("coupon_code").trim();
        for (JsonObject c : store.find("coupons", Map.of("coupon_code", code))) {
            if (!c.has("coupon_code") || !matchesItem(c, "item_type", req.get("item_type")) || !matchesItem(c, "item_id", req.get("item_id"))) {
                continue;
            }
            JsonObject discount = new JsonObject();
            discount.addProperty("couponCode", c.get("coupon_code").getAsString());
            discount.addProperty("percentOff", c.get("percent_off").getAsString());
            discount.addProperty("couponMessage", c.has("message") ? c.get("message").getAsString() : "");
            JsonObject body = envelope(200, "Coupon applied", null);
            body.add("discount", discount);
            return ok(body);
        }
        return new ApiServer.Reply(404, envelope(404, "Invalid coupon", null));
    }

    private static boolean matchesItem(JsonObject coupon, String field, String value) {
        JsonElement e = coupon.get(field);
        return e == null || e.isJsonNull() || e.getAsString().equals("-1") || e.getAsString().equals(value);
    }

    /** The checksum of a Paytm order: SHA-256 of its fields and the server's merchant key. */
    static ApiServer.Reply paytmChecksum(ApiServer.Request req, ApiServer.Store store) {
        StringBuilder text = new StringBuilder();
        for (String k : List.of("MID", "ORDER_ID", "CUST_ID", "CHANNEL_ID", "TXN_AMOUNT", "WEBSITE", "CALLBACK_URL", "INDUSTRY_TYPE_ID")) {
            text.append(req.get(k) == null ? "" : req.get(k)).append('|');
        }
        JsonArray keys = store.collection("paytm_keys");
        text.append(keys.size() > 0 ? keys.get(0).getAsJsonObject().get("key").getAsString() : "");
        JsonObject body = envelope(200, "OK", null);
        // Paytm's own checksum library adds a random salt and encrypts the hash with the merchant
        // key, so its checksum differs on every call. This one is a plain SHA-256 of the
        // pipe-joined fields and the stored key, so the same fields always give the same value,
        // and Paytm would not verify it.
        body.addProperty("CHECKSUMHASH", sha256(text.toString()));
        body.addProperty("ORDER_ID", req.get("ORDER_ID"));
        return ok(body);
    }

    /**
     * Records a purchase of a signed-in user in "purchases", in the form the purchases list reads
     * (itemid, itemtypeid, and the bought course under "course").
     */
    static ApiServer.Reply savePurchase(ApiServer.Request req, ApiServer.Store store) {
        if (!signedIn(req.get("user_id"))) {
            return new ApiServer.Reply(401, envelope(401, "Authentication error", null));
        }
        String itemId = req.get("item_id");
        JsonObject p = new JsonObject();
        p.addProperty("user_id", req.get("user_id"));
        p.addProperty("itemid", itemId);
        p.addProperty("itemtypeid", req.get("item_type"));
        p.addProperty("plan_id", req.get("plan_id"));
        p.addProperty("plan_name", req.get("plan_name"));
        p.addProperty("course_type", req.get("course_type"));
        p.addProperty("discount", req.get("discount"));
        p.addProperty("price_plan_id", req.get("price_plan_id"));
        JsonArray course = new JsonArray();
        if ("1".equals(req.get("item_type"))) {
            for (JsonObject c : store.find("courses", Map.of("id", itemId == null ? "" : itemId))) course.add(c.deepCopy());
        }
        p.add("course", course);
        if ("5".equals(req.get("item_type"))) {
            JsonArray products = new JsonArray();
            for (JsonObject b : store.find("books", Map.of("id", itemId == null ? "" : itemId))) products.add(b.deepCopy());
            p.add("products", products);
        }
        return ok(envelope(200, "Purchase recorded", store.add("purchases", p)));
    }

    /**
     * A Razorpay order of a signed-in user, kept in "orders" (paid false: only a verified payment,
     * which this stand-in never gets, would pay it). A course's amount is its price in "courses"
     * less the percent of a coupon in "coupons"; other orders keep the amount sent.
     */
    static ApiServer.Reply createOrder(ApiServer.Request req, ApiServer.Store store) {
        if (!signedIn(req.get("user_id"))) {
            return new ApiServer.Reply(401, envelope(401, "Authentication error", null));
        }
        JsonObject order = new JsonObject();
        for (Map.Entry<String, String> e : req.params.entrySet()) order.addProperty(e.getKey(), e.getValue());
        // Razorpay creates an order on its own servers, and that order can then be paid; this id
        // is made locally instead, from the SHA-256 of the path, the parameters and the current
        // nanosecond time, cut to "order_" plus 14 hex characters. Razorpay never sees the id, so
        // it cannot be used to take a real payment.
        order.addProperty("orderId", "order_" + sha256(req.path + req.params + System.nanoTime()).substring(0, 14));
        if (req.path.equals("course_orders")) {
            for (JsonObject c : store.find("courses", Map.of("id", String.valueOf(req.get("item_id"))))) {
                double price = Double.parseDouble(c.get("price").getAsString());
                String code = req.get("coupon_code") == null ? "" : req.get("coupon_code");
                for (JsonObject coupon : store.find("coupons", Map.of("coupon_code", code))) {
                    if (!code.isEmpty()) price = Math.ceil(price - price * coupon.get("percent_off").getAsDouble() / 100);
                }
                order.addProperty("amount", String.valueOf(price));
            }
        }
        order.addProperty("paid", false);
        store.add("orders", order);
        JsonObject body = envelope(200, "Order created", null);
        body.addProperty("orderId", order.get("orderId").getAsString());
        return ok(body);
    }

    static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
