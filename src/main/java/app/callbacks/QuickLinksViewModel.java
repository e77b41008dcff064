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
import tk.a_2;
import tk.b_2;
import tk.p_2;

import java.util.List;

public class QuickLinksViewModel extends BaseViewModel {

    public QuickLinksViewModel(Application application) {
        super(application);
    }

    /**
     * callback must be a QuickLinksActivity, because its binding and adapter are used directly;
     * the cast throws otherwise.
     */
    public void getQuickLinks(final QuickLinksListener callback, int qid) {
        if (isLoggedIn()) {
            final QuickLinksActivity listener = (QuickLinksActivity) callback;
            listener.setLoading(true);
            apiService.getQuickLinks(qid).D(new b_2<QuickLinkResponseModel>() {
                @Override
                public void a(a_2<QuickLinkResponseModel> call, p_2<QuickLinkResponseModel> response) {
                    xk.a_2.a("Code :%s", response.a.t);
                    // Loading is cleared on every reply path, before the status is checked.
                    listener.setLoading(false);
                    if (response.a() && response.a.t < 300) {
                        if (response.b != null) {
                            xk.a_2.a("Response :%s", response.b);
                            // An empty first page (qid 0) is reported as 404, but processing
                            // continues and the refresh indicator is still stopped.
                            if (qid == 0 && response.b.getData().size() == 0) {
                                handleError(callback, 404);
                            }
                            List<QuickLinkDataModel> dataModels = response.b.getData();
                            if (listener.binding.swipeRefreshLayout.s) {
                                listener.binding.swipeRefreshLayout.setRefreshing(false);
                            }
                            // The early return applies only when the adapter is empty and nothing
                            // came back. With items already shown, an empty reply leaves them in
                            // place.
                            if (listener.adapter.f() == 0 && AppUtils.isNullOrEmptyList(dataModels)) {
                                listener.getString(R.string.no_data_available);
                                return;
                            }
                            listener.binding.noDataLayout.setVisibility(View.GONE);
                            listener.binding.recyclerView.setVisibility(View.VISIBLE);
                            QuickLinksAdapter adapter = listener.adapter;
                            // New items are appended to the adapter's list, not swapped in, so
                            // each reply adds to what is already shown.
                            adapter.items.addAll(dataModels);
                            adapter.a_5.b();
                        }
                    } else {
                        handleError(callback, response.a.t);
                    }
                }

                @Override
                public void b(a_2<QuickLinkResponseModel> call, Throwable throwable) {
                     listener.setLoading(false);
                    handleError(callback, 500);
                }
            });
        } else {
            // A logged-out user gets code 1001, and loading is never turned on.
            handleError(callback, 1001);
        }
    }
}
