/*
 * Loads quick links for the quick-links screen and updates that screen's views directly. The
 * QuickLinksListener must be a QuickLinksActivity. Its loading flag is set before the request and
 * cleared on a reply or a failure, any pull-to-refresh in progress is stopped, and new items are
 * appended to its adapter. Signed-out users get error 1001 without any request.
 */
package app.callbacks;

import android.app.Application;
import android.view.View;

import app.ui.adapters.QuickLinksAdapter;
import app.ui.callback.QuickLinksListener;
import app.util.AppUtils;
import com.tornevo.core.activity.QuickLinksActivity;
import com.tornevo.core.model.QuickLinkDataModel;
import com.tornevo.core.model.QuickLinkResponseModel;
import com.msstudy.guru.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class QuickLinksViewModel extends BaseViewModel {

    public QuickLinksViewModel(Application application) {
        super(application);
    }

    public void getQuickLinks(final QuickLinksListener callback, int qid) {
        if (isLoggedIn()) {
            // The cast happens before the request, so a callback of any other type throws here.
            final QuickLinksActivity listener = (QuickLinksActivity) callback;
            listener.setLoading(true);
            apiService.getQuickLinks(qid).enqueue(new Callback<QuickLinkResponseModel>() {
                @Override
                public void onResponse(Call<QuickLinkResponseModel> call, Response<QuickLinkResponseModel> response) {
                    logging.Logger.log("Code :%s", response.code());
                    listener.setLoading(false);
                    if (response.isSuccessful() && response.code() < 300) {
                        if (response.body() != null) {
                            logging.Logger.log("Response :%s", response.body());
                            // Only qid 0 reports an empty list as 404, and processing still
                            // continues after that.
                            if (qid == 0 && response.body().getData().size() == 0) {
                                handleError(callback, 404);
                            }
                            List<QuickLinkDataModel> dataModels = response.body().getData();
                            if (listener.binding.swipeRefreshLayout.isRefreshing()) {
                                listener.binding.swipeRefreshLayout.setRefreshing(false);
                            }
                            // The no-data layout appears only when the adapter is still empty and
                            // the reply brings nothing. An empty reply while items are already
                            // shown appends nothing.
                            if (listener.adapter.getItemCount() == 0 && AppUtils.isNullOrEmptyList(dataModels)) {
                                listener.getString(R.string.no_data_available);
                                listener.binding.noDataLayout.setVisibility(View.VISIBLE);
                                return;
                            }
                            listener.binding.noDataLayout.setVisibility(View.GONE);
                            listener.binding.recyclerView.setVisibility(View.VISIBLE);
                            QuickLinksAdapter adapter = listener.adapter;
                            // Items are appended, never replaced, so the adapter grows with each
                            // successful call.
                            adapter.items.addAll(dataModels);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        handleError(callback, response.code());
                    }
                }

                @Override
                public void onFailure(Call<QuickLinkResponseModel> call, Throwable throwable) {
                     // A transport failure clears the loading flag and reports 500.
                     listener.setLoading(false);
                    handleError(callback, 500);
                }
            });
        } else {
            handleError(callback, 1001);
        }
    }
}
