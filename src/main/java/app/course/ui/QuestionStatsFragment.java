package app.course.ui;

/** The question statistics chart screen; its labels come from QuestionCountFormatter. */
public class QuestionStatsFragment extends BaseFragment {
}
