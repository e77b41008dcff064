/*
 * Gives chart axis labels for answer categories: only the exact values 0, 1 and 2 map to Correct,
 * Incorrect and Unattempted, and any other value, such as 0.5, gets an empty label.
 */
package app.course.ui;

public class AnswerLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

    public AnswerLabelFormatter(AnswerChartFragment fragment) {}

    @Override
    public String getFormattedValue(float value) {
        if (value == 0.0f) {
            return "Correct";
        } else if (value == 1.0f) {
            return "Incorrect";
        } else if (value == 2.0f) {
            return "Unattempted";
        }
        return "";
    }
}
