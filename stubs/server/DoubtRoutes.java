package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.ApiServer.envelope;
import static server.ApiServer.get;
import static server.ApiServer.handle;
import static server.ApiServer.ok;

/**
 * The doubt endpoints of the stand-in server (see ApiServer): course doubts and their comments
 * (posted with an optional Base64 image, kept with the poster's name and the time, deleted by id),
 * the doubt exams and course teachers (also under the stack paths doubt/get_doubt_exams and
 * get/getteacherbycourse), and instant doubts with the answers found in "instant_doubt_answers".
 */
final class DoubtRoutes {
    private DoubtRoutes() {
    }

    static void register() {
        get("doubts", "doubts");
        handle("POST", "doubts", (req, s) -> save(req, s, "doubts", "doubt"));
        handle("POST", "doubts/delete", (req, s) -> delete(req, s, "doubts", "Doubt deleted"));
        get("doubt_exams", "doubt_exams");
        get("doubt/get_doubt_exams", "doubt_exams");
        get("teachers", "teachers");
        get("get/getteacherbycourse", "teachers");
        get("course_faculty", "teachers");
        get("course_faqs", "course_faqs");
        get("doubt_comments", "doubt_comments");
        handle("POST", "doubt_comments", (req, s) -> save(req, s, "doubt_comments", "comment"));
        handle("POST", "doubt_comments/delete", (req, s) -> delete(req, s, "doubt_comments", "Comment deleted"));
        handle("POST", "instant_doubts", DoubtRoutes::saveInstantDoubt);
        handle("GET", "instant_doubts/answer", DoubtRoutes::instantDoubtAnswer);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String userName(ApiServer.Store store, String userId) {
        List<JsonObject> users = store.find("users", Map.of("id", userId == null ? "" : userId));
        return users.isEmpty() || !users.get(0).has("name") ? "" : users.get(0).get("name").getAsString();
    }

    /** A doubt or comment: needs a signed-in user and text or an image; the image is stored as a file. */
    static ApiServer.Reply save(ApiServer.Request req, ApiServer.Store store, String collection, String textField) throws IOException {
        if (!CourseRoutes.signedIn(req.get("user_id"))) {
            return new ApiServer.Reply(401, envelope(401, "Authentication error", null));
        }
        String text = req.get(textField) == null ? "" : req.get(textField).trim();
        String image = req.get("image");
        if (text.isEmpty() && (image == null || image.trim().isEmpty())) {
            return new ApiServer.Reply(400, envelope(400, "Empty " + textField, null));
        }
        JsonObject item = req.body.deepCopy();
        item.remove("image");
        item.addProperty(textField, text);
        item.addProperty("user_name", userName(store, req.get("user_id")));
        item.addProperty("datetime", now());
        store.add(collection, item);
        String url = FileRoutes.saveImage(image, collection + "_" + item.get("id").getAsString() + ".jpg");
        item.addProperty("image", url == null ? "" : url);
        return ok(envelope(200, "Saved", item));
    }

    /** Removes the item with the posted id (a doubt takes its comments with it). */
    static ApiServer.Reply delete(ApiServer.Request req, ApiServer.Store store, String collection, String message) {
        String id = String.valueOf(req.get("id"));
        boolean removed = removeWhere(store.collection(collection), "id", id);
        if (!removed) return new ApiServer.Reply(404, envelope(404, "Not found", null));
        if (collection.equals("doubts")) removeWhere(store.collection("doubt_comments"), "doubt_id", id);
        return ok(envelope(200, message, null));
    }

    private static boolean removeWhere(JsonArray items, String field, String value) {
        boolean removed = false;
        synchronized (ApiServer.store()) {
            for (int i = items.size() - 1; i >= 0; i--) {
                JsonElement f = items.get(i).getAsJsonObject().get(field);
                if (f != null && f.isJsonPrimitive() && f.getAsString().equals(value)) {
                    items.remove(i);
                    removed = true;
                }
            }
        }
        return removed;
    }

    /** An instant doubt: the photo's URL from the storage upload, for a signed-in user. */
    static ApiServer.Reply saveInstantDoubt(ApiServer.Request req, ApiServer.Store store) {
        if (!CourseRoutes.signedIn(req.get("user_id"))) {
            return new ApiServer.Reply(401, envelope(401, "Authentication error", null));
        }
        if (req.get("image") == null || req.get("image").isEmpty()) {
            return new ApiServer.Reply(400, envelope(400, "No photo", null));
        }
        JsonObject item = req.body.deepCopy();
        item.addProperty("datetime", now());
        return ok(envelope(200, "Doubt submitted", store.add("instant_doubts", item)));
    }

    /** The answer of an instant doubt, once one is in "instant_doubt_answers". */
    static ApiServer.Reply instantDoubtAnswer(ApiServer.Request req, ApiServer.Store store) {
        List<JsonObject> answers = store.find("instant_doubt_answers", Map.of("doubt_id", String.valueOf(req.get("doubt_id"))));
        return ok(answers.isEmpty() ? envelope(404, "Not answered yet", null) : envelope(200, "OK", answers.get(0)));
    }
}
