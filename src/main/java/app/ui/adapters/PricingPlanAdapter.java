/*
 * Lists the pricing plans of one course as two-line rows, with the name above the price. A tapped
 * plan goes to the listener together with the course. Rows read course.getPricingPlans() at each
 * bind and count, so that list alone sets the rows and their order.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CoursePricingPlansModel;

/** The pricing plans of a course; a tap hands the chosen plan to the listener. */
public class PricingPlanAdapter extends RecyclerView.Adapter<PricingPlanAdapter.Holder> {
    /**
     * Implemented by the screen that reacts to a chosen plan; it gets the adapter's own course as
     * the parent.
     */
    public interface PlanSelectListener {
        void onPricingPlanSelected(CourseModel parent, CoursePricingPlansModel plan);
    }

    public final CourseModel course;
    public final PlanSelectListener listener;

    public PricingPlanAdapter(CourseModel course, PlanSelectListener listener) {
        this.course = course;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CoursePricingPlansModel plan = course.getPricingPlans().get(position);
        holder.name.setText(plan.getName());
        // The price follows a rupee sign and a space, so a price of 499 reads "₹ 499".
        holder.price.setText("₹ " + plan.getPrice());
        holder.itemView.setOnClickListener(v -> listener.onPricingPlanSelected(course, plan));
    }

    @Override
    public int getItemCount() {
        // A course whose plans list is null shows no rows instead of throwing; an empty list also
        // gives zero.
        return course.getPricingPlans() == null ? 0 : course.getPricingPlans().size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView price;

        public Holder(View view) {
            super(view);
            // simple_list_item_2 provides text1 and text2, so the name takes the first line and
            // the price the second.
            name = view.findViewById(android.R.id.text1);
            price = view.findViewById(android.R.id.text2);
        }
    }
}
