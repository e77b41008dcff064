/*
 * Reads the current subjective test and its result back from JSON in the preferences. It also asks
 * the backend for the user's attempt at a test and hands the reply to
 * TestSubjectiveAttemptCallback; offline, error 1001 goes to the callback instead.
 */
package app.callbacks;

import android.app.Application;

import com.google.gson.Gson;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestSubjectiveResultModel;

import app.ui.callback.TestSubjectiveCallback;

/** The subjective test being taken (TEST_SUBJECTIVE_MODEL) and the user's result in it (TEST_SUBJECTIVE_MODEL_RESULT). */
public class TestSubjectiveViewModel extends BaseViewModel {

    public TestSubjectiveViewModel(Application application) {
        super(application);
    }

    public TestSubjectiveModel getSubjectiveModel() {
        // The stored JSON is parsed on each call, so every call returns a separate object.
        return new Gson().fromJson(preferences.getString("TEST_SUBJECTIVE_MODEL", ""), TestSubjectiveModel.class);
    }

    public TestSubjectiveResultModel getTestSubjectiveResult() {
        return new Gson().fromJson(preferences.getString("TEST_SUBJECTIVE_MODEL_RESULT", ""), TestSubjectiveResultModel.class);
    }

    public void fetchTestSubjectiveResult(String testId, TestSubjectiveCallback callback) {
        if (isOnline()) {
            api.getTestSubjectiveAttempt(testId, session.getUserId()).enqueue(new TestSubjectiveAttemptCallback(this, callback));
        } else {
            handleError(callback, 1001);
        }
    }
}
