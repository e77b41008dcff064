package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A course's content; pull to refresh reloads it (DispatchClickListener action 20). Its screen is the plain list of them, loaded on open. */
public class ContentFragment extends CourseItemsFragment {
    public void refresh() {
        viewModel.fetchItems("content", courseId, null, null, null, 0, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RefreshList list = new RefreshList(requireContext(), new DispatchClickListener(this));
        viewModel.items.observe(getViewLifecycleOwner(), list::show);
        refresh();
        return list.root;
    }
}
