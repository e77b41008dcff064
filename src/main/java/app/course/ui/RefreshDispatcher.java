/*
 * Swipe-to-refresh listener for CoursesFragment. Mode 0 refreshes the owner's view model with the
 * owner's filter, and any other mode refreshes without a filter; both pass the owner's callback.
 */
package app.course.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshDispatcher implements SwipeRefreshLayout.OnRefreshListener {
    public final int mode;
    public final CoursesFragment owner;

    public RefreshDispatcher(CoursesFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        switch (mode) {
            case 0: {
                // The filter is read when the refresh fires, so the latest filter the owner holds
                // is the one used.
                CoursesFragment owner = this.owner;
                owner.viewModel.refreshWithFilter(owner.filter, owner.callback);
                return;
            }
            default: {
                CoursesFragment owner = this.owner;
                owner.viewModel.refresh(owner.callback);
                return;
            }
        }
    }
}
