/*
 * Shows current-affairs cards in a ViewPager that is itself the fragment's root view, fetching
 * them from CurrentAffairViewModel a page at a time. onCreateView builds the pager, keeps the
 * selected page index in currentPosition and requests the first page. loadMore uses the number of
 * cards held in bytesList as the offset, so the list's size drives the paging.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.msstudy.guru.R;
import com.tornevo.core.model.CurrentAffairBytesModel;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.CurrentAffairViewModel;
import app.ui.adapters.CurrentAffairBytesAdapter;
import app.ui.callback.CurrentAffairView;

/** Current-affairs "bytes", one card a page; swiping to the end loads the next page. */
public class CurrentAffairFragment extends BaseFragment implements CurrentAffairView {
    public CurrentAffairViewModel viewModel;
    public ViewPager viewPager;
    public CurrentAffairBytesAdapter adapter;
    public final List<CurrentAffairBytesModel> bytesList = new ArrayList<>();
    public boolean endReached;
    public int currentPosition;
    /**
     * Holds loadMore as a Runnable, so the load step can be handed on as a callback object.
     */
    public Runnable listener = this::loadMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = (ViewPager) inflater.inflate(R.layout.fragment_current_affair, container, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
        viewModel = new ViewModelProvider(this).get(CurrentAffairViewModel.class);
        loadMore();
        return viewPager;
    }

    /** Asks for the page after the cards shown. */
    public void loadMore() {
        // No request is made once endReached is set. With an empty list the offset is 0.
        if (!endReached) viewModel.loadCurrentAffairBytes(this, bytesList.size());
    }
}
