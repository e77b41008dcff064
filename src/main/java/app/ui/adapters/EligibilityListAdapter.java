/*
 * Shows one row per EligibilityListModel with its title and a second line built from a string
 * resource formatted with the eligibility name.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.EligibilityListModel;

import java.util.List;

/** The courses (type 1) and test series (type 2) a user is eligible for: title and eligibility. */
public class EligibilityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<EligibilityListModel> items;

    public EligibilityListAdapter(Context context, List<EligibilityListModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view. The views are then found on each bind instead of being cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_eligibility, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type 1 uses the course string. Type 2 and any other value use the test-series
        // string, and each is given getEligibilityName as its format argument.
        EligibilityListModel item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.eligibility_title)).setText(item.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.eligibility_type)).setText(context.getString(
                item.getType() == 1 ? R.string.eligibility_course : R.string.eligibility_test_series, item.getEligibilityName()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
