package app.course.ui;

public class QuestionCountFormatter extends z5.c_2 {
    public QuestionCountFormatter(QuestionStatsFragment owner) {
    }

    @Override
    public String b(float value) {
        // The cast truncates toward zero, so 12.9f gives "12 Questions".
        return ((int)value) + " Questions";
    }
}
