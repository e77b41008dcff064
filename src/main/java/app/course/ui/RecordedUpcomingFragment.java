package app.course.ui;

import androidx.fragment.app.Fragment;

/** The "All" tab of a purchased course (recorded and upcoming classes together): PurchasedCourseFragment only creates it with the course's arguments; no first-commit line describes its content. */
public class RecordedUpcomingFragment extends Fragment {
}
