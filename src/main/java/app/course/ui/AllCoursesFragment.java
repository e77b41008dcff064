package app.course.ui;

import androidx.fragment.app.Fragment;

/** The all-courses tab; it is given its host's arguments (its content is not in the first commit). */
public class AllCoursesFragment extends Fragment {
}
