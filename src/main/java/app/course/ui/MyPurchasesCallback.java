/*
 * Receives the my-purchases response for CoursesFragment and fills its list. A 401 leads to the
 * session-timeout path, and any other failure or an empty list shows the empty layout. Purchases
 * are copied in order into a new list, and when an item of type "1" repeats, the earlier entry's
 * first course gets its extended validity price set to "-1". The list is then given to the adapter
 * and the recycler is refreshed. A network failure is only logged.
 */
package app.course.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.ui.adapters.PurchaseAdapter;
import helpers.ToastUtils;
import com.tornevo.core.model.MyPurchaseModel;
import com.tornevo.core.model.MyPurchaseResponse;
import com.msstudy.guru.R;
import logging.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class MyPurchasesCallback implements Callback<MyPurchaseResponse> {

    public final CoursesFragment fragment;

    public MyPurchasesCallback(CoursesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<MyPurchaseResponse> call, Response<MyPurchaseResponse> response) {
        // An unsuccessful, missing or empty result ends here. When the response code is 401, a session-timeout
        // toast is shown and handleSessionTimeout runs; any other case shows the empty layout.
        if (!response.isSuccessful() || response.body() == null || response.body().getData().size() <= 0) {
            if (HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
                Activity activity = fragment.activity;
                ToastUtils.show(activity, R.string.session_timeout, activity, Toast.LENGTH_SHORT);
                fragment.handleSessionTimeout();
            } else {
                fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
                fragment.binding.recycler.setVisibility(View.GONE);
            }
            return;
        }

        // Debug log to track the size of response
        Logger.log("Size : " + response.body().getData().size());

        // Handle UI updates
        fragment.binding.emptyLayout.setVisibility(View.GONE);
        fragment.binding.recycler.setVisibility(View.VISIBLE);

        PurchaseAdapter adapter = this.fragment.adapter;
        List<MyPurchaseModel> purchases = response.body().getData();
        List<MyPurchaseModel> filteredList = new ArrayList<>();

        // Reset for each purchase; after the scan they hold the last earlier entry with the same
        // item id and item type.
        int pos = -1;
        MyPurchaseModel dup = null;
        Logger.log(purchases.size() + " ");
        for (MyPurchaseModel m : purchases) {
            pos = -1;
            dup = null;
            // Repeated items are still added to filteredList, so the scan finds the most recent
            // earlier copy. For purchases A, A, A, the second marks the first copy and the third
            // marks the second, leaving only the last with its price.
            for (int i = 0; i < filteredList.size(); i++) {
                MyPurchaseModel model = filteredList.get(i);

                if (model.getItemid().equals(m.getItemid()) && model.getItemtypeid().equals(m.getItemtypeid())) {
                    pos = i;
                    dup = model;
                }
            }
            // an earlier course entry with the same item gets its extended validity price cleared
            if (dup != null) {
                if ("1".equals(m.getItemtypeid())) {
                    // Only the first course of the earlier entry is changed, and only when that
                    // entry has at least one course.
                    if (filteredList.get(pos).getCourse().size() > 0) {
                        filteredList.get(pos).getCourse().get(0).setExtendedValidityPrice("-1");
                    }
                }
            }
            // Every purchase is kept, so the list size always equals the response size.
            filteredList.add(m);

        }
        // The whole list is replaced, and the adapter is set again before notifying so the
        // recycler shows it even if it had no adapter yet.
        adapter.purchases = filteredList;
        fragment.binding.recycler.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<MyPurchaseResponse> call, Throwable t) {
        // The UI is left as it was, with no empty layout or toast shown.
        Logger.log("onFailure: " + t);
    }
}
