/*
 * Quiz title selection and display, with lists of titles, exams and history; wildcards admit lists
 * of any model subtype.
 */
package app.ui.callback;

import com.tornevo.core.model.QuizExam;
import com.tornevo.core.model.QuizTitleModel;

import java.util.List;

public interface QuizTitleCallback extends BaseCallback {
    void onQuizTitleSelected(QuizTitleModel quizTitleModel);

    void showQuizTitle(QuizTitleModel quizTitleModel);

    void showQuizTitles(List<? extends QuizTitleModel> data);

    void showQuizExams(List<? extends QuizExam> data);

    void showQuizHistory(List<? extends QuizTitleModel> data);
}
