package app.course.ui;

import androidx.fragment.app.Fragment;

/** The subjects tab of an exam's YouTube classes; it is given the "examid" argument (its content is not in the first commit). */
public class SubjectsFragment extends Fragment {
}
