package app.ui.callback;

/** The course-quiz screen's callback: its results arrive through QuizTitleCallback.showQuizHistory. */
public interface QuizCallback extends BaseCallback {
}
