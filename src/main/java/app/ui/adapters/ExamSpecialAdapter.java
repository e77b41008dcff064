/*
 * Shows a paged list of exam-special items in a RecyclerView, where a null entry in items stands
 * for a loading row. The constructor attaches a scroll listener when a LinearLayoutManager is
 * present. Near the end of the list that listener has the LiveFragment behind paginationHost
 * append a placeholder and request the next page from the count already loaded. getItemViewType
 * maps null to 0 and real items to 1, and onCreateViewHolder and onBindViewHolder use those values
 * to choose between the item layout and the progress row.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.ui.LiveFragment;
import app.databinding.SpecialLiveListItemBinding;

import app.listeners.DispatchRefreshListener;
import com.tornevo.core.model.ExamSpecialModel;
import com.bumptech.glide.Glide;
import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.List;

public class ExamSpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ExamSpecialModel> items;
    public boolean loading;
    public int totalItemCount, lastVisiblePosition;
    /**
     * Number of rows from the last visible one at which the next page is requested.
     */
    public int visibleThreshold = 2;
    /**
     * Its target must be a LiveFragment, because the scroll listener casts it to one; with no host
     * set, a trigger only sets loading.
     */
    public DispatchRefreshListener paginationHost;
    public ExamSpecialListener listener;

    public ExamSpecialAdapter(RecyclerView recyclerView) {
        items = new ArrayList();
        // Paging is wired only if a LinearLayoutManager is already set when the adapter is built;
        // with another manager or none, no scroll listener is added.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    // The check fires when totalItemCount ≤ lastVisiblePosition + 2. With last at
                    // 10 it fires for total ≤ 12. `loading` is set after every trigger, and while
                    // it stays true no further page is requested.
                    if (!loading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                        DispatchRefreshListener host = paginationHost;
                        if (host != null) {
                            // Append a loading placeholder, then fetch the next page unless all items are loaded
                            LiveFragment fragment = (LiveFragment) host.target;
                            // The null entry makes getItemViewType return 0, so a
                            // LoadingViewHolder is created for that row.
                            fragment.items.add(null);
                            fragment.adapter.notifyItemInserted(fragment.items.size() - 1);
                            // The offset passed to loadPage is the number of items loaded so far.
                            int size = LiveFragment.loadedItems.size();
                            if (size >= fragment.totalCount) {
                                fragment.adapter.loading = false;
                                // nothing is left to load: the loading row goes again
                                fragment.items.remove(fragment.items.size() - 1);
                                fragment.adapter.notifyItemRemoved(fragment.items.size());
                            } else {
                                fragment.loadPage(size);
                            }
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks the loading placeholder and 1 a content item; onCreateViewHolder depends on
        // exactly these two values.
        return items.get(position) == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SpecialLiveViewHolder) {
            SpecialLiveViewHolder vh = (SpecialLiveViewHolder) holder;
            ExamSpecialModel item = items.get(position);
            // The thumbnail address is built from the item's link, and Glide loads it into the
            // row's thumbnail view before the model is bound.
            Glide.with(vh.binding.getRoot()).load("https://img.youtube.com/vi/" + item.getLink() + "/hqdefault.jpg").into(vh.binding.thumbnail);
            vh.binding.setModel(item);
        } else if (holder instanceof LoadingViewHolder) {
            ProgressBar progressBar = ((LoadingViewHolder) holder).progressBar;
            progressBar.setIndeterminate(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 1) {
            SpecialLiveListItemBinding binding = SpecialLiveListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SpecialLiveViewHolder(binding);
        } else {
            // Any view type other than 1 gets the loading layout.
            View view = ViewInflater.inflate(parent, R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }


    public class SpecialLiveViewHolder extends RecyclerView.ViewHolder {
        public SpecialLiveListItemBinding binding;

        public SpecialLiveViewHolder(SpecialLiveListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Both buttons share this holder; the primary button gets action 0 and the secondary
            // action 1.
            binding.primaryButton.setOnClickListener(new SpecialLiveClickListener(this, 0));
            this.binding.secondaryButton.setOnClickListener(new SpecialLiveClickListener(this, 1));
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
