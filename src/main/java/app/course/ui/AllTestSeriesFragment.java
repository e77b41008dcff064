package app.course.ui;

/** The "All Test Series" tab; its content is not in the first commit. */
public class AllTestSeriesFragment extends BaseFragment {
}
