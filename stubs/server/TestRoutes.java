package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.ApiServer.envelope;
import static server.ApiServer.handle;
import static server.ApiServer.ok;

/**
 * The test-taking endpoint of the stand-in server (see ApiServer): a taken test's picks are checked against its
 * questions' answers in "test_questions"; the attempt is stored in "test_attempts", the questions keep the picks
 * ("selected", empty when left unanswered) that the result screens read, and the test's attempts list (its
 * "course_items" under "history") gets the attempt's row.
 */
final class TestRoutes {
    private TestRoutes() {
    }

    static void register() {
        handle("POST", "test_answers", TestRoutes::saveAnswers);
    }

    static ApiServer.Reply saveAnswers(ApiServer.Request req, ApiServer.Store s) {
        String testId = req.get("test_id");
        List<JsonObject> questions = s.find("test_questions", Map.of("test_id", testId == null ? "" : testId));
        if (testId == null || req.get("user_id") == null || questions.isEmpty()) return ok(envelope(404, "No such test", null));
        Map<String, String> picks = new HashMap<>();
        JsonElement answers = req.body.get("answers");
        if (answers != null && answers.isJsonArray()) {
            for (JsonElement e : answers.getAsJsonArray()) picks.put(e.getAsJsonObject().get("question_id").getAsString(), e.getAsJsonObject().get("selected").getAsString());
        }
        int correct = 0, incorrect = 0;
        for (JsonObject q : questions) {
            String pick = picks.getOrDefault(q.get("question_id").getAsString(), "");
            q.addProperty("selected", pick);
            if (pick.equals(q.get("answer").getAsString())) correct++;
            else if (!pick.isEmpty()) incorrect++;
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("user_id", req.get("user_id"));
        attempt.addProperty("test_id", testId);
        attempt.addProperty("total", questions.size());
        attempt.addProperty("correct", correct);
        attempt.addProperty("incorrect", incorrect);
        attempt.addProperty("unattempted", questions.size() - correct - incorrect);
        s.add("test_attempts", attempt);
        JsonObject row = new JsonObject();
        int number = s.find("course_items", Map.of("type", "test", "course_id", testId, "parent_id", "history")).size() + 1;
        row.addProperty("id", "a" + number);
        row.addProperty("type", "test");
        row.addProperty("course_id", testId);
        row.addProperty("parent_id", "history");
        row.addProperty("title", "Attempt " + number + ": " + correct + " correct, " + incorrect + " incorrect");
        s.add("course_items", row);
        return ok(envelope(200, "Attempt saved", attempt));
    }
}
