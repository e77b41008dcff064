package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A course's resources; pull to refresh reloads it (DispatchClickListener action 19). Its screen is the plain list of them, loaded on open. */
public class ResourcesFragment extends CourseItemsFragment {
    public static final int DEFAULT_VALUE = 0;

    public void loadResources() {
        viewModel.fetchItems("resources", courseId, null, null, null, 0, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RefreshList list = new RefreshList(requireContext(), new DispatchClickListener(this));
        viewModel.items.observe(getViewLifecycleOwner(), list::show);
        loadResources();
        return list.root;
    }
}
