package app.course.ui;

import androidx.fragment.app.Fragment;

/** The home tab of the course pager; it is given the liveBatch flags. */
public class HomeFragment3 extends Fragment {
    public final CoursePagerFragment owner;

    public HomeFragment3(CoursePagerFragment owner) {
        this.owner = owner;
    }
}
