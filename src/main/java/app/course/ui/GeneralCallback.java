package app.course.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.tornevo.core.model.GeneralModel;
import com.tornevo.core.model.GeneralResponse;

import java.util.List;

public class GeneralCallback implements tk.b_2<GeneralResponse> {

    public final NoDataFragment fragment;

    public GeneralCallback(NoDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(tk.a_2<GeneralResponse> call, tk.p_2<GeneralResponse> response) {
        // Called first on both the success and the failure path.
        this.fragment.showNoInternet();
        if (response.a() && response.b.getData() != null) {
            List<GeneralModel> generalModels = response.b.getData();
            // Only the first element decides; an empty data list throws IndexOutOfBoundsException.
            this.fragment.isBlank = generalModels.get(0).isBlank();
            ((RelativeLayout) this.fragment.binding.contentLayout).setVisibility(this.fragment.isBlank ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void b(tk.a_2<GeneralResponse> call, Throwable t) {
        this.fragment.showNoInternet();
        // On failure the content is shown and treated as not blank.
        this.fragment.isBlank = false;
        ((RelativeLayout) this.fragment.binding.contentLayout).setVisibility(View.VISIBLE);
    }
}
