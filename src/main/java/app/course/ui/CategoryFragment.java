/*
 * Builds a three-column grid of six fixed shortcut tiles in code and routes a tile tap to
 * DispatchClickListener through the adapter's callback.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.GridModel;

import java.util.ArrayList;

import app.ui.adapters.HomeGridAdapter;

/** The tab of one exam category, or the trending tab: the grid of shortcuts that DispatchClickListener (action 13) opens. */
public class CategoryFragment extends Fragment {
    public String examCategory;

    /**
     * The empty constructor lets the framework re-create the fragment; examCategory then stays
     * null.
     */
    public CategoryFragment() {
    }

    public CategoryFragment(String examCategory) {
        this.examCategory = examCategory;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<GridModel> tiles = new ArrayList<>();
        String[] titles = {"Live Classes", "1 On 1", "Pre Recorded", "Diet and Workout Chart", "Yoga", "HIIT and Functional"};
        for (int i = 0; i < titles.length; i++) {
            // Only the first tile gets the free-class icon and the rest the paid-courses icon; the
            // loop index i is passed as the tile's last value.
            tiles.add(new GridModel(titles[i], i == 0 ? R.drawable.ic_free_class : R.drawable.ic_paid_courses, R.drawable.paid_courses, 0, i));
        }
        HomeGridAdapter adapter = new HomeGridAdapter(getContext(), tiles);
        adapter.callback = new DispatchClickListener(this);
        RecyclerView grid = new RecyclerView(inflater.getContext());
        // Three columns place the six tiles in two rows.
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        grid.setAdapter(adapter);
        return grid;
    }
}
