package app.course.ui;

import androidx.fragment.app.Fragment;

/** The "Demo" tab of a course: PurchasedCourseFragment only creates it with the course's arguments; no first-commit line describes its content. */
public class DemoFragment extends Fragment {
}
