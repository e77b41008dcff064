package app.course.ui;

import androidx.fragment.app.Fragment;

/** The "Tests" tab of a purchased course: PurchasedCourseFragment only creates it with the course's arguments; no first-commit line describes its content. */
public class TestsFragment extends Fragment {
}
