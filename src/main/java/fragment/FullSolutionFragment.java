package fragment;

import androidx.fragment.app.Fragment;

import com.tornevo.core.model.TestQuestionSolutionModel;

/** The full solution of one question, opened from a solution row (a_2 kind 22). */
public class FullSolutionFragment extends Fragment {
    public final TestQuestionSolutionModel item;

    public FullSolutionFragment(TestQuestionSolutionModel item) {
        this.item = item;
    }
}
