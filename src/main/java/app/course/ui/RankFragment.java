/*
 * Shows the user's rank for one quiz: once the view exists it asks a QuizUploadViewModel to fetch
 * the rank for quizId, passing itself as the RankView callback, and setLoading shows or hides the
 * progress bar while that request runs.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentRankBinding;
import app.ui.callback.RankView;
import viewmodel.QuizUploadViewModel;

/** The user's rank in an attempted quiz, "rank/total". */
public class RankFragment extends BaseFragment implements RankView {
    public FragmentRankBinding binding;
    public int quizId;

    public RankFragment() {
    }

    /**
     * quizId has to be set here before onViewCreated, because that is when the fetch reads it.
     */
    public RankFragment(int quizId) {
        this.quizId = quizId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRankBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the model to this fragment, and results come back through
        // this fragment's RankView methods.
        new ViewModelProvider(this).get(QuizUploadViewModel.class).fetchRank(quizId, this);
    }

    public void setLoading(boolean loading) {
        // GONE rather than INVISIBLE, so the hidden progress bar takes up no space in the layout.
        binding.rankProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
