/*
 * Shows a category's products in a RecyclerView and handles two share actions that both need
 * permission to write to external storage. onCreateView binds the views by hand. onViewCreated
 * then reads the category arguments and, when online, enqueues a new-books request whose callback
 * is given this fragment. Sharing an image passes it to the ImageDownloader view model, while
 * copying a share link builds a text message for AppUtils.shareAppLogo. Without the permission,
 * both actions store their inputs in fields and request code 9. onRequestPermissionsResult then
 * replays whichever action the stored text field selects.
 */
package app.course.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.callbacks.ImageDownloader;
import app.callbacks.NewBooksCallback;
import app.callbacks.StoreViewModel;
import app.ui.adapters.ProductAdapter;
import app.ui.callback.ImageShareCallback;
import app.ui.callback.ProductListingCallback;
import app.util.AppUtils;
import com.tornevo.core.model.ProductDataItem;
import com.msstudy.guru.R;
import databinding.ActivityBinding;
import logging.Logger;

import java.util.List;

public class StoreFragment extends BaseFragment implements ProductListingCallback, ImageShareCallback {

    /**
     * Supplies the network api, the context for the online check, error handling and the product
     * and error observers used in onViewCreated.
     */
    public StoreViewModel viewModel;
    /**
     * Set in onAttach and cleared in onDetach; the layout manager and adapter are built with it,
     * so they need the fragment to be attached.
     */
    public Context context;

    public String category;
    public ActivityBinding binding;
    public ImageDownloader downloader;

    /**
     * Inputs of a shareImage call that is waiting for the permission; onRequestPermissionsResult
     * reads them back, and they are not cleared afterwards.
     */
    public String sTitle;
    public String sDesc;
    public String sPrice;

    @Override
    public void shareImage(String title, String desc, String price, Bitmap bitmap) {
        // With the permission already granted, the image is saved at once with the caller's
        // bitmap.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            downloader.downloadImage(title, desc, price, bitmap);
        } else {
            sTitle = title;
            sDesc = desc;
            sPrice = price;
            // Clearing text marks the pending code-9 request as an image save rather than a link
            // share.
            this.text = null;
            // onShareLinkCopied uses the same code 9, so only the stored fields tell the two
            // requests apart when the result arrives.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},9);
        }
        
    }
    
    /**
     * Pending link text: null selects the image-save replay and any other value selects the
     * message replay.
     */
    public String text;
    
    @Override
    public void onShareLinkCopied(String text) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Message order is the course_get string, the text in double quotes with a space on
            // each side, the books_get_from string, then a line inviting the reader to download
            // the app; for text Physics the middle reads "Physics" in quotes.
            StringBuilder builder = new StringBuilder();
            builder.append(getActivity().getResources().getString(R.string.course_get))
                    .append(" \"")
                    .append(text)
                    .append("\" ")
                    .append(getActivity().getResources().getString(R.string.books_get_from))
                    .append("\n  Download the ")
                    .append("UGC NET PREPARATION")
                    .append(" app now: https://play.google.com/store/apps/details?id=")
                    .append("com.example.prepapp");
            String message = builder.toString();
            
            AppUtils.shareAppLogo(getActivity(),message);
        } else {
            // While text is non-null, any granted code-9 result builds this link message instead of
            // saving an image.
            this.text = text;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},9);
        }
        
        
        
    }
	
	public StoreFragment() {

	}

    @Override
    public void setProductsLoading(boolean isLoading) {
        // true shows the no-item layout and hides the list, so the empty-state view stands in
        // while products load; false reverses both.
        if (isLoading) {
            binding.noItemLayout.setVisibility(View.VISIBLE);
            binding.storeRecycler.setVisibility(View.GONE);
        } else {
            binding.noItemLayout.setVisibility(View.GONE);
            binding.storeRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProductsCleared() {
    }

    @Override
    public void onProductsRefresh() {
        // A refresh closes the host activity instead of reloading the list in place.
        getActivity().finish();
    }

    @Override
    public void onProductAction(int position, String name, int id) {
    }

    @Override
    public void launchProductActivity(int id,int price, String name, String desc, Activity activity) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, and the root must be a RelativeLayout for the binding cast
        // below.
        View view = inflater.inflate(R.layout.fragment_store, null, false);
        // Binds the store views by hand; a missing view aborts with its resource name
        int id = R.id.no_corse_image;
        ImageView noCourseImage = (ImageView) ViewBindings.findChildViewById(view, R.id.no_corse_image);
        if (noCourseImage != null) {
            id = R.id.no_item;
            TextView noItem = (TextView) ViewBindings.findChildViewById(view, R.id.no_item);
            if (noItem != null) {
                id = R.id.no_item_layout;
                LinearLayout noItemLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.no_item_layout);
                if (noItemLayout != null) {
                    id = R.id.store_heading;
                    TextView storeHeading = (TextView) ViewBindings.findChildViewById(view, R.id.store_heading);
                    if (storeHeading != null) {
                        id = R.id.storeRecycler;
                        RecyclerView storeRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.storeRecycler);
                        if (storeRecycler != null) {
                            // Reached only when all five views were found.
                            binding = new ActivityBinding((RelativeLayout) view, noCourseImage, noItem, noItemLayout, storeHeading, storeRecycler);
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode==9) {
            // An empty grantResults array counts as a denial and shows the toast.
            if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                // The image save is replayed only when no link text is pending and all three
                // stored strings are set, for example after a denied shareImage, which nulls text
                // and fills the fields; any other state rebuilds the link message from this.text.
                if (this.text == null && sTitle != null && sDesc != null && sPrice != null) {
                    // The first call's bitmap is not kept, so null is passed in its place.
                    downloader.downloadImage(sTitle, sDesc, sPrice, null);
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(getActivity().getResources().getString(R.string.course_get))
                            .append(" \"")
                            .append(this.text)
                            .append("\" ")
                            .append(getActivity().getResources().getString(R.string.books_get_from))
                            .append("\n  Download the ")
                            .append("UGC NET PREPARATION")
                            .append(" app now: https://play.google.com/store/apps/details?id=")
                            .append("com.example.prepapp");
                    String message = builder.toString();
                    
                    AppUtils.shareAppLogo(getActivity(), message);
                }
            }else{
                Toast.makeText(getContext(), getActivity().getResources().getString(R.string.storage_premisison_req), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Both view models are scoped to this fragment through ViewModelProvider, so they outlive
        // configuration changes of the fragment.
        downloader = new ViewModelProvider(this).get(ImageDownloader.class);
        
        viewModel = new ViewModelProvider(this).get(StoreViewModel.class);
        try {
            // getArguments() returns null when no bundle was set, and the resulting
            // NullPointerException, like any exception in this block, sends control to the catch
            // branch.
            category = getArguments().getString("category");
            String subCategory = getArguments().getString("subCategory");
            Logger.log("getNewBooks");
            if (AppUtils.isOnline(viewModel.context)) {
                // The list stays hidden from here until setProductsLoading(false) is called.
                setProductsLoading(true);
                viewModel.api.getNewBooks(category, subCategory).enqueue(new NewBooksCallback(viewModel, this));
            } else {
                // Offline, no request is sent; the view model receives code 1001 together with
                // this fragment.
                viewModel.handleError(this, 1001);
            }
        } catch (Exception e) {
            // The fallback subscribes this fragment to the view model's products and errors
            // instead of sending a request.
            viewModel.observeProducts(this);
            viewModel.observeErrors(this);
        }

        // Runs on every path, including the catch branch; setHasFixedSize tells RecyclerView that
        // item changes never resize the list view itself.
        binding.storeRecycler.setLayoutManager(new LinearLayoutManager(context));
        binding.storeRecycler.setHasFixedSize(true);
    }

    @Override
    public void showProductList(List<ProductDataItem> productDataList) {
        // Each call builds a new adapter over the given list and replaces the previous one, with
        // this fragment as the adapter's callback.
        ProductAdapter adapter = new ProductAdapter(productDataList, context , this);
        binding.storeRecycler.setAdapter(adapter);
    }

}
