/*
 * Retrofit callback that decides whether a NoDataFragment shows its content layout. Both outcomes
 * first call showNoInternet. A successful response with non-empty data copies the first item's
 * isBlank flag into the fragment and hides the content when it is true. A network failure resets
 * isBlank and shows the content.
 */
package app.course.ui;

import android.view.View;

import com.tornevo.core.model.GeneralModel;
import com.tornevo.core.model.GeneralResponse;

import java.util.List;

public class GeneralCallback implements retrofit2.Callback<GeneralResponse> {

    public final NoDataFragment fragment;

    public GeneralCallback(NoDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<GeneralResponse> call, retrofit2.Response<GeneralResponse> response) {
        this.fragment.showNoInternet();
        if (response.isSuccessful() && response.body().getData() != null && !response.body().getData().isEmpty()) {
            List<GeneralModel> generalModels = response.body().getData();
            // Only the first element decides; an empty data list leaves the content shown.
            this.fragment.isBlank = generalModels.get(0).isBlank();
            this.fragment.binding.contentLayout.setVisibility(this.fragment.isBlank ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<GeneralResponse> call, Throwable t) {
        // Failure clears isBlank and forces the content visible, overriding a hidden state left by
        // an earlier response.
        this.fragment.showNoInternet();
        this.fragment.isBlank = false;
        this.fragment.binding.contentLayout.setVisibility(View.VISIBLE);
    }
}
