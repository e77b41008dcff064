/*
 * Chart value formatter that truncates a value to a whole count, so 12.7 shows as "12 Questions".
 */
package app.course.ui;

public class QuestionCountFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public QuestionCountFormatter(QuestionStatsFragment owner) {
    }

    @Override
    public String getFormattedValue(float value) {
        return ((int)value) + " Questions";
    }
}
