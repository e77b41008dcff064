/*
 * Steps through a quiz's questions and records one answer per question. The caller passes the same
 * question list to saveAnswer and to moveToNextQuestion. questionIndex marks the position,
 * currentQuestion holds the question shown, and isFinished turns true once the last question is
 * passed. saveAnswer replaces any earlier response with the same question id and then advances.
 */
package app.callbacks;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.tornevo.core.model.AttemptType;
import com.tornevo.core.model.QuizQuestionResponseModel;
import com.tornevo.core.model.QuizQuestionsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuizViewModel3 extends BaseViewModel {
  public MutableLiveData<Boolean> isFinished;
  public MutableLiveData<QuizQuestionsModel> currentQuestion;
  public int selectedIndex = -1;
  public List<QuizQuestionResponseModel> responses = new ArrayList<>();
  public HashMap<AttemptType, List<QuizQuestionsModel>> questionsByAttemptType = new HashMap<>();
  /**
   * Defaults to 0 and is only ever increased here. With three questions, successive calls move it
   * 0→1→2, and the call after that finishes the quiz.
   */
  public int questionIndex;

  public QuizViewModel3(Application application) {
    super(application);

    this.isFinished = new MutableLiveData<>();
    this.currentQuestion = new MutableLiveData<>();
  }

  public void moveToNextQuestion(List<QuizQuestionsModel> quizQuestionsModels) {
    // Example: with 3 questions and questionIndex 2, the test 2 >= 2 finishes the quiz. An empty
    // list finishes it at once.
    if (quizQuestionsModels.isEmpty() || questionIndex >= quizQuestionsModels.size() - 1) {
      finishQuiz();
    } else {
      this.isFinished.setValue(false);
      currentQuestion.setValue(quizQuestionsModels.get(++questionIndex));
    }
  }

  public void finishQuiz() {
    this.isFinished.setValue(true);
  }

  public void saveAnswer(int correct, List<QuizQuestionsModel> quizQuestionsModels) {
    try {
      // currentQuestion must hold a value. Otherwise the exception is caught below, nothing is
      // saved and the quiz does not advance.
      QuizQuestionResponseModel newResponse = new QuizQuestionResponseModel(
        currentQuestion.getValue().getId(),
        String.valueOf(correct),
        currentQuestion.getValue().getAnswer()
      );
      logging.Logger.log("QuizQuestionResponseModel : %s", newResponse.toString());
      QuizQuestionResponseModel responseToDelete = null;
      // Any response with the same question id is dropped before the new one is added, so
      // responses keeps at most one entry per question.
      for (QuizQuestionResponseModel response : responses) {
        if (newResponse.getQid().equals(response.getQid())) {
          responseToDelete = response;
        }
      }
      for (QuizQuestionResponseModel response : responses) {
        logging.Logger.log(response.toString());
      }
      if (responseToDelete != null) {
        responses.remove(responseToDelete);
      }
      responses.add(newResponse);
      moveToNextQuestion(quizQuestionsModels);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
