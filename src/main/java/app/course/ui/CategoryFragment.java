package app.course.ui;

import androidx.fragment.app.Fragment;

/** The tab of one exam category, or the trending tab (its content is not in the first commit). */
public class CategoryFragment extends Fragment {
    public String examCategory;

    public CategoryFragment() {
    }

    public CategoryFragment(String examCategory) {
        this.examCategory = examCategory;
    }
}
