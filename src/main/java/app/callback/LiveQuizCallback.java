package app.callback;

import com.tornevo.core.model.LiveQuizResponseModel;

/** The live-class screen that shows the live quiz's current question. */
public interface LiveQuizCallback {
    void onNoQuiz();

    void onQuizReceived(LiveQuizResponseModel model);
}
