/*
 * Lists course categories from the JSON cached in default shared preferences under
 * ALL_GD_CATEGORIES_LIST, and starts a network fetch of categories each time the view is created.
 * The cached list is read once in onViewCreated. After that, cacheListener refills the same list
 * and refreshes the adapter whenever that key changes. Tapping a category replaces this fragment,
 * in its own container, with a FilteredCourseFragment for that category id.
 */
package app.course.ui;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CourseCategoryItem;
import com.google.gson.Gson;
import com.msstudy.guru.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.AllCategoriesCallback;
import app.callbacks.CourseViewModel;
import logging.Logger;
import helpers.ToastUtils;
import app.ui.adapters.CategoryAdapter;
import app.util.AppUtils;

public class CourseCategoryFragment extends BaseFragment implements CategoryAdapter.CategoryClickListener {

    public RecyclerView categoryRecycler;

    public List<String> categoryNames = new ArrayList<>();
    public List<CourseCategoryItem> categories = new ArrayList<>();
    public Context context;
    /** Shows the categories again once the fetch has cached them: the first open finds none cached. */
    public final SharedPreferences.OnSharedPreferenceChangeListener cacheListener = (prefs, key) -> {
        // Reacts only to the category key, and only after onViewCreated has set the recycler. The
        // adapter is also set by then, because the listener is registered after setAdapter.
        if ("ALL_GD_CATEGORIES_LIST".equals(key) && categoryRecycler != null) {
            // The list is refilled in place rather than replaced, so the object handed to the
            // adapter in onViewCreated is the one that changes. If the key is removed, the default
            // "[]" parses to an empty list.
            categories.clear();
            categories.addAll(new Gson().<List<CourseCategoryItem>>fromJson(prefs.getString(key, "[]"), new CourseCategoryCallback(this).getType()));
            categoryRecycler.getAdapter().notifyDataSetChanged();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept only between attach and detach; onDetach sets it back to null.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_category_fragment, container, false);
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryRecycler = view.findViewById(R.id.course_category_rv);
        CourseViewModel courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        if (AppUtils.isNetworkAvailable(courseViewModel.application)) {
            // enqueue runs the request asynchronously, so the cache read below still sees whatever
            // was stored before it.
            courseViewModel.api.getCourseCategories().enqueue(new AllCategoriesCallback(courseViewModel));
        } else {
            Logger.log("fetchCategories No Network");
            Application application = courseViewModel.application;
            ToastUtils.show(application, R.string.no_connection, application, 0);
        }

        Type type = new CourseCategoryCallback(this).getType();
        categories = new ArrayList<>();
        SharedPreferences localPreferences = AppUtils.getDefaultPrefs(getContext());
        // Gson returns null for an empty string, which is what a missing key yields here; the null
        // check below turns that into an empty list.
        categories = new Gson().fromJson(localPreferences.getString("ALL_GD_CATEGORIES_LIST", ""), type);

        if (categories == null) {
            categories = new ArrayList<>();
        }

        categoryNames.clear();

        CategoryAdapter adapter = new CategoryAdapter(context, categories, this);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(context));
        categoryRecycler.setHasFixedSize(true);
        categoryRecycler.setAdapter(adapter);
        // The listener is kept in a field rather than passed as a fresh lambda, because
        // SharedPreferences holds registered listeners only by weak reference.
        localPreferences.registerOnSharedPreferenceChangeListener(cacheListener);
    }

    /** A tapped category shows its courses (FilteredCourseFragment). */
    @Override
    public void onCategoryClick(CourseCategoryItem category) {
        Bundle args = new Bundle();
        args.putString("categoryId", category.getId());
        FilteredCourseFragment courses = new FilteredCourseFragment();
        courses.setArguments(args);
        // getId() is this fragment's own container, and the back stack entry lets Back return to
        // the category list.
        getParentFragmentManager().beginTransaction().replace(getId(), courses).addToBackStack(null).commit();
    }
}
