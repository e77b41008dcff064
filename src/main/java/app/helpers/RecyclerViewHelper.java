package app.helpers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A linear layout for a list: orientation 0 horizontal, 1 vertical. */
public class RecyclerViewHelper {
    public static void setup(int orientation, boolean reverse, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverse));
    }
}
