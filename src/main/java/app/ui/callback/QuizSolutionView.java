package app.ui.callback;

/** The screen a quiz solution (or its error) is shown on. */
public interface QuizSolutionView extends BaseCallback {
}
