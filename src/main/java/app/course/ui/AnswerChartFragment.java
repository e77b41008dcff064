package app.course.ui;

/** The answers chart screen; its labels come from AnswerLabelFormatter. */
public class AnswerChartFragment extends BaseFragment {
}
