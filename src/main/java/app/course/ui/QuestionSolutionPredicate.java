/*
 * A Guava predicate that matches a solution to a question by comparing the solution's id with the
 * question's id. The kind value is stored, but every constructor and apply branch behaves the
 * same, so kind never changes the result. PlayerControlClickListener uses it with
 * Iterables.tryFind to pick a question's solution.
 */
package app.course.ui;

import com.google.common.base.Predicate;

import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.model.TestQuestionSolutionModel;

public final class QuestionSolutionPredicate implements Predicate {
    public final TestQuestionModel question;
    public final int kind;

    public QuestionSolutionPredicate(TestQuestionModel question, int kind) {
        this.kind=kind;
        switch(kind){
            case 1:
                this.question = question;
                break;
            case 2:
                this.question = question;
                break;
            case 3:
                this.question = question;
                break;
            default:
                this.question = question;
        }
    }

    @Override
    public final boolean apply(Object o) {
        // The cast requires a TestQuestionSolutionModel, and a solution whose getId() is null
        // makes the equals call throw.
        TestQuestionSolutionModel input = (TestQuestionSolutionModel) o;
        switch(kind){
            case 0:
                return input.getId().equals(question.getQuestionId());
            case 1:
                return input.getId().equals(question.getQuestionId());
            case 2:
                return input.getId().equals(question.getQuestionId());
            case 3:
                return input.getId().equals(question.getQuestionId());
            default:
                return input.getId().equals(question.getQuestionId());
        }
    }
}
