/*
 * Fetches study material through StudyMaterialViewModel and shows it in a RecyclerView.
 * fetchEbooks chooses between a loading state, which sends the request, and a no-internet state,
 * which sends nothing. The view model calls back onSuccess or onError with the outcome, and these
 * settle the list, the no-data text and the empty layout. Every view is looked up in
 * onViewCreated, so none of the other methods may run before it.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.StudyMaterialViewModel;
import app.ui.adapters.EbookAdapter;
import app.ui.callback.StudyMaterialCallback;
import app.util.AppUtils;
import com.tornevo.core.model.StudyModel;
import com.msstudy.guru.R;

import java.util.List;

/**
 * Shows study material requested with type "1" (the category whose cache adds the E-Books tab). It reloads on pull-to-refresh.
 */
public class EbookFragment extends BaseFragment implements StudyMaterialCallback {
    /**
     * View references assigned in onViewCreated. Each method below dereferences them without null
     * checks.
     */
    public RecyclerView ebookList;
    /**
     * Holds the last successful result. The current adapter is built from this same list.
     */
    public List<StudyModel> ebooks;
    public EbookAdapter adapter;
    public TextView noInternetText, noDataText;
    public SwipeRefreshLayout refreshLayout;
    public StudyMaterialViewModel viewModel;
    public LinearLayout noItemLayout;

    public final void fetchEbooks() {
        // Hiding the empty layout at the start of every fetch stops an earlier empty result from
        // staying on screen.
        noItemLayout.setVisibility(View.GONE);
        if(AppUtils.isNetworkConnected(getActivity())) {
            // The loading state turns on the spinner, shows the please-wait text in noDataText and
            // hides the list. The request's outcome then arrives in onSuccess or onError.
            refreshLayout.setRefreshing(true);
            noDataText.setText(AppUtils.getStringResource(R.string.please_wait_));
            ebookList.setVisibility(View.GONE);
            noInternetText.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            viewModel.loadStudyMaterial(String.valueOf(1), this);
        } else {
            // Offline, no request is made. Only the no-internet text stays visible.
            refreshLayout.setRefreshing(false);
            noInternetText.setText(AppUtils.getStringResource(R.string.no_internet_));
            noDataText.setVisibility(View.GONE);
            noInternetText.setVisibility(View.VISIBLE);
            ebookList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(List<StudyModel> ebooks) {
        refreshLayout.setRefreshing(false);
        this.ebooks = ebooks;
        // A null list would throw here, before any view is updated.
        logging.Logger.log(ebooks.toString());
        // A new adapter is created for each result rather than refilling the old one.
        adapter = new EbookAdapter(getActivity(), ebooks);
        ebookList.setAdapter(adapter);
        // notify the adapter's observers that its data changed
        adapter.notifyDataSetChanged();
        noDataText.setVisibility(View.GONE);
        noInternetText.setVisibility(View.GONE);
        ebookList.setVisibility(View.VISIBLE);
        // An empty result keeps the list visible and also shows noItemLayout.
        if(ebooks.isEmpty()){
            noItemLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError() {
        // onError does not touch noItemLayout. fetchEbooks hides it before each request.
        refreshLayout.setRefreshing(false);
        noDataText.setText(AppUtils.getStringResource(R.string.no_data_available));
        noDataText.setVisibility(View.VISIBLE);
        noInternetText.setVisibility(View.GONE);
        ebookList.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ebook, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ebookList = view.findViewById(R.id.eBook_rcv);
        // Tells the RecyclerView that item changes don't alter its own size, so it can skip
        // relaying out itself.
        ebookList.setHasFixedSize(true);
        noInternetText = view.findViewById(R.id.ebookNoInternet);
        noDataText = view.findViewById(R.id.ebookNoData);
        ebookList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout =  view.findViewById(R.id.ebookRefresh);
        noItemLayout = view.findViewById(R.id.no_item_layout);
        noItemLayout.setVisibility(View.GONE);

        viewModel = new ViewModelProvider(this).get(StudyMaterialViewModel.class);

        // The first fetch comes after every view and the view model are assigned, since
        // fetchEbooks uses them all.
        fetchEbooks();

        refreshLayout.setOnRefreshListener(new app.listeners.DispatchRefreshListener(this));
    }
}
