package app.course.ui;

/** The "Previous Year Papers" tab; its content is not in the first commit. */
public class PreviousYearPapersFragment extends BaseFragment {
}
