/*
 * Lists test series from TestSeriesViewModel in a RecyclerView with swipe-to-refresh, an empty
 * state and a no-network state, and also handles the sharing callbacks. Both sharing paths need
 * storage write permission: when it is granted they act at once, and otherwise they store their
 * arguments in the pending fields and request code 9. onRequestPermissionsResult then replays
 * whichever action was pending. Before the list reaches the adapter, it keeps only series with at
 * least one test or PDF.
 */
package app.course.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.ImageDownloader;
import app.callbacks.TestSeriesViewModel;
import androidx.core.content.ContextCompat;
import app.ui.adapters.LanguageClickListener;
import app.ui.adapters.TestSeriesAdapter;
import app.ui.callback.ImageShareCallback;
import app.ui.callback.LiveClassCallback;
import app.ui.callback.QuizTestSeriesCallback;
import app.util.AppUtils;

import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestSeriesModel;
import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.List;

public class TestSeriesFragment2 extends BaseFragment implements QuizTestSeriesCallback, ImageShareCallback {

    public RecyclerView recyclerView;
    public TestSeriesAdapter adapter;
    public TestSeriesViewModel viewModel;
    public LinearLayout noNetworkLayout;
    public LinearLayout noTestSeriesLayout;
    public  SwipeRefreshLayout swipeRefresh;
    public TestSeriesFragment listener;
    /**
     * Set to this in onViewCreated and passed as the callback to the view model fetch and to the
     * adapter.
     */
    public TestSeriesFragment2 self;
    public TextView browseTestSeries;
    public ImageDownloader imageDownloader;
    /**
     * The pending fields hold the arguments of a share action that is waiting for the permission
     * result; pendingTitle being null or not picks which action is replayed.
     */
    public String pendingName;
    public String pendingDescription;
    public String pendingPrice;
    public String pendingTitle;

    public TestSeriesFragment2() {
    }

    public TestSeriesFragment2(TestSeriesFragment listener) {
        this.listener = listener;
    }

    @Override
    public void shareImage(String name, String description, String price, Bitmap image) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // With permission already granted, the bitmap goes straight to the downloader.
            imageDownloader.downloadImage(name, description, price, image);
        } else {
            pendingName=name;
            pendingDescription=description;
            pendingPrice=price;
            // pendingTitle is cleared so the permission result takes the image-download path.
            pendingTitle=null;
            // Request code 9 must match the check in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }
    }

    @Override
    public void onShareLinkCopied(String title) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // For the title "Physics", the message is the course_get text, then ' "Physics" ',
            // then the course_get_from text, then the download_the text.
            StringBuilder shareMessage = new StringBuilder();
            shareMessage.append(getActivity().getResources().getString(R.string.course_get));
            shareMessage.append(" \"").append(title).append("\" ");
            app.text.ResourceStrings.append(getActivity().getResources(), R.string.course_get_from,
                    new Object[]{}, shareMessage, "");
            shareMessage.append(getActivity().getResources().getString(R.string.download_the));
            AppUtils.shareAppLogo(getActivity(), shareMessage.toString());
        } else {
            // Only the title is stored; image fields from an earlier request remain set, but a
            // non-null pendingTitle routes the result to the link-share path.
            pendingTitle=title;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 9) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The image is replayed only when no title is pending and the name, description
                // and price are all set; any other combination builds the link message from
                // pendingTitle. The bitmap is not stored, so the replayed download receives null
                // for the image.
                if (pendingTitle==null&&pendingName!=null&&pendingDescription!=null&&pendingPrice!=null) {
                    imageDownloader.downloadImage(pendingName, pendingDescription, pendingPrice, null);
                } else {
                    StringBuilder shareMessage = new StringBuilder();
                    shareMessage.append(getActivity().getResources().getString(R.string.course_get));
                    shareMessage.append(" \"").append(pendingTitle).append("\" ");
                    app.text.ResourceStrings.append(getActivity().getResources(), R.string.course_get_from,
                            new Object[]{}, shareMessage, "");
                    shareMessage.append(getActivity().getResources().getString(R.string.download_the));
                    AppUtils.shareAppLogo(getActivity(), shareMessage.toString());
                }
            } else {
                // A denial or an empty result, which is what a cancelled dialog gives, shows the
                // storage-permission toast.
                Toast.makeText(getContext(), getActivity().getResources().getString(R.string.storage_premisison_req), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_test_series, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        self = this;
        recyclerView = view.findViewById(R.id.test_series_list);
        noNetworkLayout = view.findViewById(R.id.no_network_layout);
        noTestSeriesLayout = view.findViewById(R.id.no_test_series_layout);
        browseTestSeries = view.findViewById(R.id.browse_test_series);
        swipeRefresh = view.findViewById(R.id.test_series_swipe_refresh);
        viewModel = new ViewModelProvider(this).get(TestSeriesViewModel.class);

        // With a selected stack, loading is hidden and a fresh fetch always starts; without one, a
        // fetch starts only when the cached list is empty, and the cached list is shown at once.
        if (AppUtils.hasSelectedStack()) {
            hideLoading();
            viewModel.fetchTestSeries(self);
        } else {
            if (viewModel.getTestSeriesList().isEmpty()){
                viewModel.fetchTestSeries(self);
            }
            showTestSeriesList(viewModel.getTestSeriesList());
        }

        // Obtained from the same fragment-scoped provider, so shareImage and the permission result
        // use the same downloader.
        imageDownloader = new ViewModelProvider(this).get(ImageDownloader.class);

        swipeRefresh.setOnRefreshListener(new DispatchClickListener(this));

        browseTestSeries.setOnClickListener(new LanguageClickListener(this));
    }

    @Override
    public void onResume() {
        // Redraws from the view model's current list each time the fragment resumes.
        super.onResume();
        showTestSeriesList(viewModel.getTestSeriesList());
    }

    @Override
    public void showTestSeriesList(List<TestSeriesModel> testSeries) {
        showNoInternet();
        noNetworkLayout.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);

        // The branch is chosen by the view model's hasTestSeries rather than by the list passed
        // in.
        if (viewModel.hasTestSeries()) {
            recyclerView.setVisibility(View.VISIBLE);
            noTestSeriesLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);

            ArrayList<TestSeriesModel> filteredList=new ArrayList<>();

            for (TestSeriesModel item:testSeries){
                // The count is the sum of the parsed test and PDF totals, with a null total adding
                // 0; "3" and null keep the item, while "0" and "0" drop it. A non-numeric total
                // makes parseInt throw.
                int itemcount = 0;
                if(item.getTotalTestTitle() != null){
                    itemcount = itemcount + Integer.parseInt(item.getTotalTestTitle());
                }

                if(item.getTotaltestpdf() != null){
                    itemcount = itemcount + Integer.parseInt(item.getTotaltestpdf());
                }

                if (itemcount > 0) {
                    filteredList.add(item);
                }
            }
            // The adapter is rebuilt on every call, and the cast requires the host activity to
            // implement LiveClassCallback.
            adapter = new TestSeriesAdapter(getActivity(), (LiveClassCallback) getActivity(), self, this, filteredList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            noTestSeriesLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTestSeries(TestSeriesModel testSeries) {
        // Choosing a series leaves selection mode and records that series in the view model.
        viewModel.setSelectionMode(false);
        viewModel.setSelectedTestSeries(testSeries);
    }

    @Override
    public void showQuizSeriesList(List<QuizTestSeriesDataModel> category) {

    }

    @Override
    public void showQuizSeriesItem(QuizTestSeriesDataModel testSeries) {

    }

    @Override
    public void onQuizSeriesEmpty() {
        // Only the view model's empty flag is set here; the layouts are not changed.
        viewModel.setEmptyState(true);
    }

    @Override
    public void onQuizSeriesRefresh() {
        // On this path the list is hidden and the no-network layout is shown, with the refresh
        // spinner stopped.
        showNoInternet();
        swipeRefresh.setRefreshing(false);

        recyclerView.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
        noTestSeriesLayout.setVisibility(View.GONE);
    }
}
