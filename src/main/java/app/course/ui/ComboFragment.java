package app.course.ui;

import androidx.fragment.app.Fragment;

/** The combo courses tab (its content is not in the first commit). */
public class ComboFragment extends Fragment {
}
