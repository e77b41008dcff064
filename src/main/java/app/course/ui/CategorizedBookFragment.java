/*
 * Loads a list of categorized books from the network and shows it, or an empty-state layout, in a
 * vertical list. onCreateView looks up four required child views and fails if any is absent. It
 * then builds the binding and, when online, queues the book request with a StoreBooksCallback that
 * holds both the view model and this fragment. showBooks switches between the list and the empty
 * layout. openSubCategory replaces this fragment in fragment_container with a SubCategoryFragment
 * for the chosen category, on the back stack. The context kept between onAttach and onDetach is
 * what the list's layout manager is built with.
 */
package app.course.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.StoreBooksCallback;
import app.callbacks.StoreViewModel;
import app.databinding.CategorizedBookFragmentBinding;
import androidx.viewbinding.ViewBindings;
import logging.Logger;
import app.ui.adapters.CategorizedBookAdapter;
import app.ui.callback.CategorizedBookCallback;
import app.util.AppUtils;

import com.tornevo.core.model.CategorizedBookDataModel;
import com.tornevo.core.model.SubCategoryDataModel;
import com.msstudy.guru.R;

import java.util.List;

public class CategorizedBookFragment extends BaseFragment implements CategorizedBookCallback {
    public CategorizedBookAdapter adapter;
    /**
     * Set in onAttach and reset to null in onDetach, so it holds a value only while the fragment
     * is attached.
     */
    public Context context;
    public CategorizedBookFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.categorized_book_fragment_layout, container, false);
        // Always holds the ID of the lookup in progress, so a null result leaves it naming the
        // first absent view. For example, if the recycler is found but no_corse_image is not, the
        // exception names no_corse_image.
        int missingId = R.id.categorized_book_recycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.categorized_book_recycler);
        if (recyclerView != null) {
            missingId = R.id.no_corse_image;
            ImageView noCourseImage = (ImageView) ViewBindings.findChildViewById(view, R.id.no_corse_image);
            if (noCourseImage != null) {
                missingId = R.id.no_item;
                TextView noItemText = (TextView) ViewBindings.findChildViewById(view, R.id.no_item);
                if (noItemText != null) {
                    missingId = R.id.no_item_layout;
                    LinearLayout noItemLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.no_item_layout);
                    if (noItemLayout != null) {
                        // Built only after all four lookups succeed; the root is cast to
                        // RelativeLayout, so the layout's root must be of that type.
                        binding = new CategorizedBookFragmentBinding((RelativeLayout) view, recyclerView, noCourseImage, noItemText, noItemLayout);
                        // The view model is scoped to this fragment, so repeated view creation
                        // reuses the same instance while the fragment lives.
                        StoreViewModel storeViewModel=new ViewModelProvider(this).get(StoreViewModel.class);
                        Logger.log("getCategorizedBooks");
                        // When offline no request is made, and the fragment and code 1001 go to
                        // handleError instead.
                        if (AppUtils.isOnline(storeViewModel.context)) {
                            // The request runs asynchronously; this fragment is handed to
                            // StoreBooksCallback as its CategorizedBookCallback.
                            storeViewModel.api.getCategorizedBooks().enqueue(new StoreBooksCallback(storeViewModel, this));
                        } else {
                            storeViewModel.handleError(this, 1001);
                        }
                        return binding.getRoot();
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds that view's ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void showBooks(List<CategorizedBookDataModel> list) {
        // Only a null list shows the empty layout; an empty, non-null list still shows the
        // recycler, with an adapter of zero items.
        if (list!=null) {
            binding.noItemLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // A fresh adapter replaces any earlier one on every call, and it gets this fragment as
            // its CategorizedBookCallback.
            adapter = new CategorizedBookAdapter(list,this);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setAdapter(adapter);
        }else {
            binding.noItemLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBookSelected(String bundleId) {

    }

    @Override
    public void onSubCategoriesLoaded(List<SubCategoryDataModel> subCategoryDataModels) {

    }

    @Override
    public void openSubCategory(String category) {
        Fragment fragment = new SubCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category",category);
        fragment.setArguments(bundle);
        // Uses the manager that holds this fragment, so the replace below swaps this fragment out
        // of fragment_container, and Back returns to it through the "SubCategory" entry.
        FragmentManager supportFragmentManager = getFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.addToBackStack("SubCategory");
        beginTransaction.replace(R.id.fragment_container, fragment, null);
        beginTransaction.commit();
    }
}
