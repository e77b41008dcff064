/*
 * Runs one delayed paging step for one of three list fragments. run checks the fragment's concrete
 * type, hands its adapter and full backing list to showNext, then clears isLoading so that the
 * fragment may ask for more.
 */
package app.course.ui;

import java.util.List;

import app.ui.adapters.PagedListAdapter;

/**
 * The delayed "load more" step of LoadMoreScrollListener (types 1-3):
 * removes the loading row, shows up to 15 more items of the screen's list and clears isLoading.
 */
public final class LoadMoreRunnable implements Runnable {
    public final Object fragment;

    public LoadMoreRunnable(ExamListFragment fragment) {
        this.fragment = fragment;
    }

    public LoadMoreRunnable(SubjectiveListFragment fragment) {
        this.fragment = fragment;
    }

    public LoadMoreRunnable(ResultListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment instanceof ExamListFragment) {
            ExamListFragment f = (ExamListFragment) fragment;
            showNext(f.recyclerAdapter, f.recyclerList);
            f.isLoading = false;
        } else if (fragment instanceof SubjectiveListFragment) {
            SubjectiveListFragment f = (SubjectiveListFragment) fragment;
            showNext(f.recyclerAdapter, f.recyclerList);
            f.isLoading = false;
        } else {
            ResultListFragment f = (ResultListFragment) fragment;
            showNext(f.recyclerAdapter, f.recyclerList);
            f.isLoading = false;
        }
    }

    private static void showNext(PagedListAdapter adapter, List<Object> list) {
        // The adapter's last row is the loading row, so its index equals the count of real rows.
        // For example, 30 rows plus the loader give last = 30: row 30 is removed and list items 30
        // to 44 are appended, or fewer near the end.
        int last = adapter.items.size() - 1;
        adapter.items.remove(last);
        adapter.notifyItemRemoved(last);
        adapter.addItems(list.subList(last, Math.min(last + 15, list.size())));
    }
}
