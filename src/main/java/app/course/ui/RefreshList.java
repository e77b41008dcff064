/*
 * Builds a list screen entirely in code: a RecyclerView backed by a LayoutItemAdapter, placed
 * inside a SwipeRefreshLayout whose pull calls the given listener. show then replaces the
 * adapter's items and stops the spinner.
 */
package app.course.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import adapter.LayoutItemAdapter;

/** The plain view of a list screen that a DispatchClickListener reloads: its rows' texts in a refresh layout. */
final class RefreshList {
    final SwipeRefreshLayout root;
    final RecyclerView list;
    final LayoutItemAdapter adapter = new LayoutItemAdapter();

    RefreshList(Context context, SwipeRefreshLayout.OnRefreshListener reload) {
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        root = new SwipeRefreshLayout(context);
        root.addView(list);
        root.setOnRefreshListener(reload);
    }

    void show(List<?> items) {
        // The spinner stops on every result, including an error.
        root.setRefreshing(false);
        adapter.items.clear();
        // A null list, which StudyMaterialFragment passes on error, leaves the list empty.
        if (items != null) adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
