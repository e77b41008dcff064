package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.ApiServer.envelope;
import static server.ApiServer.get;
import static server.ApiServer.handle;
import static server.ApiServer.list;
import static server.ApiServer.ok;
import static server.ApiServer.post;

/**
 * The quiz and test-series endpoints of the stand-in server (see ApiServer): exams, quiz titles (marked attempted
 * for the asking user), questions, attempts checked against the questions' answers in the data,
 * the solution of the user's last attempt and the user's rank among everyone's last attempts; test
 * series (by user and live flag), subjective answer-sheet attempts, the eligibility search and reports.
 */
final class QuizRoutes {
    private QuizRoutes() {
    }

    static void register() {
        get("quiz_exams", "quiz_exams");
        handle("GET", "quizzes", (req, s) -> titles("quizzes", req, s));
        handle("GET", "course_quizzes", (req, s) -> titles("course_quizzes", req, s));
        get("quiz_questions", "quiz_questions");
        handle("POST", "quiz_attempts", QuizRoutes::saveAttempt);
        handle("GET", "quiz_solution", (req, s) -> {
            JsonObject attempt = lastAttempt(s, req.get("user_id"), req.get("quiz_id"));
            return ok(attempt == null ? envelope(404, "Not attempted", null) : envelope(200, "OK", solution(s, attempt)));
        });
        handle("GET", "quiz_rank", QuizRoutes::rank);
        // test series
        get("test_series", "test_series");
        handle("POST", "test_attempts", QuizRoutes::updateTestAttempt);
        handle("GET", "test_subjective_attempt", (req, s) -> {
            List<JsonObject> attempts = s.find("test_attempts", Map.of("user_id", String.valueOf(req.get("user_id")), "test_id", String.valueOf(req.get("test_id"))));
            JsonObject o = envelope(attempts.isEmpty() ? 404 : 200, attempts.isEmpty() ? "Not attempted" : "OK", null);
            if (!attempts.isEmpty()) o.add("result", attempts.get(attempts.size() - 1));
            return ok(o);
        });
        handle("GET", "eligibility_search", QuizRoutes::eligibility);
        post("reports", "reports");
        get("test_questions", "test_questions");
    }

    /** An uploaded answer sheet: the user's attempt of the test now points at it. */
    static ApiServer.Reply updateTestAttempt(ApiServer.Request req, ApiServer.Store s) {
        String userId = req.get("user_id");
        String testId = req.get("test_id");
        String sheet = req.get("answer_sheet");
        if (userId == null || testId == null || sheet == null || sheet.isEmpty()) return ok(envelope(400, "user_id, test_id and answer_sheet are required", null));
        List<JsonObject> attempts = s.find("test_attempts", Map.of("user_id", userId, "test_id", testId));
        JsonObject attempt = attempts.isEmpty() ? new JsonObject() : attempts.get(attempts.size() - 1);
        attempt.addProperty("user_id", userId);
        attempt.addProperty("test_id", testId);
        attempt.addProperty("answer_sheet", sheet);
        attempt.addProperty("status", "submitted");
        if (attempts.isEmpty()) s.add("test_attempts", attempt);
        return ok(envelope(200, "Attempt updated", attempt));
    }

    /** The courses of the eligibility's exam category and the test series of that eligibility. */
    static ApiServer.Reply eligibility(ApiServer.Request req, ApiServer.Store s) {
        String eligibility = String.valueOf(req.get("eligibility"));
        JsonArray courses = new JsonArray();
        for (JsonObject c : s.find("courses", Map.of("examCategory", eligibility))) {
            if (!c.has("examCategory")) continue;
            JsonObject copy = c.deepCopy();
            copy.addProperty("eligibility_name", eligibility);
            courses.add(copy);
        }
        JsonArray series = new JsonArray();
        for (JsonObject t : s.find("test_series", Map.of("eligibility_name", eligibility))) series.add(t);
        JsonObject o = envelope(courses.size() + series.size() == 0 ? 404 : 200, "OK", null);
        o.add("courseList", courses);
        o.add("testSeriesList", series);
        return ok(o);
    }

    /** Quiz titles of a collection (filtered and paged as usual), each with attempted "1"/"0" for user_id. */
    static ApiServer.Reply titles(String collection, ApiServer.Request req, ApiServer.Store s) {
        String userId = req.params.remove("user_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject quiz : s.find(collection, req.params)) {
            JsonObject copy = quiz.deepCopy();
            copy.addProperty("attempted", lastAttempt(s, userId, quiz.get("id").getAsString()) != null ? "1" : "0");
            items.add(copy);
        }
        return list(items, req);
    }

    /** Checks each answer against the question's answer in the data and stores the attempt. */
    static ApiServer.Reply saveAttempt(ApiServer.Request req, ApiServer.Store s) {
        String quizId = req.get("quiz_id");
        String userId = req.get("user_id");
        List<JsonObject> questions = s.find("quiz_questions", Map.of("quiz_id", quizId == null ? "" : quizId));
        if (quizId == null || userId == null || questions.isEmpty()) {
            return ok(envelope(404, "No such quiz", null));
        }
        Map<String, String> selected = new LinkedHashMap<>();
        JsonElement responses = req.body.get("responses");
        if (responses != null && responses.isJsonArray()) {
            for (JsonElement e : responses.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("qid") && r.has("selected")) selected.put(r.get("qid").getAsString(), r.get("selected").getAsString());
            }
        }
        int correct = 0, incorrect = 0, unattempted = 0;
        JsonArray checked = new JsonArray();
        for (JsonObject q : questions) {
            String id = q.get("id").getAsString();
            String answer = q.get("answer").getAsString();
            String choice = selected.getOrDefault(id, "-1");
            if (choice.equals("-1")) unattempted++;
            else if (choice.equals(answer)) correct++;
            else incorrect++;
            JsonObject r = new JsonObject();
            r.addProperty("qid", id);
            r.addProperty("selected", choice);
            r.addProperty("answer", answer);
            checked.add(r);
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("user_id", userId);
        attempt.addProperty("quiz_id", quizId);
        attempt.addProperty("file_key", req.get("file_key"));
        attempt.addProperty("total", questions.size());
        attempt.addProperty("correct", correct);
        attempt.addProperty("incorrect", incorrect);
        attempt.addProperty("unattempted", unattempted);
        attempt.add("responses", checked);
        s.add("quiz_attempts", attempt);
        return ok(envelope(200, "Attempt saved", solution(s, attempt)));
    }

    static JsonObject solution(ApiServer.Store s, JsonObject attempt) {
        JsonObject o = new JsonObject();
        o.add("quiz_id", attempt.get("quiz_id"));
        for (String k : new String[]{"total", "correct", "incorrect", "unattempted", "responses"}) o.add(k, attempt.get(k));
        JsonArray questions = new JsonArray();
        for (JsonObject q : s.find("quiz_questions", Map.of("quiz_id", attempt.get("quiz_id").getAsString()))) questions.add(q);
        o.add("questions", questions);
        return o;
    }

    static JsonObject lastAttempt(ApiServer.Store s, String userId, String quizId) {
        if (userId == null || quizId == null) return null;
        List<JsonObject> attempts = s.find("quiz_attempts", Map.of("user_id", userId, "quiz_id", quizId));
        return attempts.isEmpty() ? null : attempts.get(attempts.size() - 1);
    }

    /** Rank = 1 + the users whose last attempt scored more; total = the users who attempted. */
    static ApiServer.Reply rank(ApiServer.Request req, ApiServer.Store s) {
        String quizId = req.get("quiz_id");
        JsonObject mine = lastAttempt(s, req.get("user_id"), quizId);
        if (mine == null) return ok(envelope(404, "Not attempted", null));
        Map<String, Integer> best = new LinkedHashMap<>();
        for (JsonObject a : s.find("quiz_attempts", Map.of("quiz_id", quizId))) {
            best.put(a.get("user_id").getAsString(), a.get("correct").getAsInt());
        }
        int score = mine.get("correct").getAsInt();
        int rank = 1;
        for (int other : best.values()) if (other > score) rank++;
        JsonObject data = new JsonObject();
        data.addProperty("rank", rank);
        data.addProperty("total", best.size());
        return ok(envelope(200, "OK", data));
    }
}
