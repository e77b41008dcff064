package app.course.ui;

import android.os.Bundle;

import java.util.ArrayList;

import app.ui.adapters.FolderAdapter;

/** A folder of a course's content (folderId null or empty: the root); the adapter holds what was loaded. */
public class CourseFolderFragment extends CourseItemsFragment {
    public String folderId;
    public FolderAdapter adapter = new FolderAdapter(new ArrayList<>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.items.observe(this, items -> {
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        });
    }
}
