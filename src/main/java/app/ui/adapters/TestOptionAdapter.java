/*
 * Renders the options of a test question for review, marking correct options green and selected
 * but not correct ones red. Each option's text goes to a math view when it contains a closing math
 * tag and to an HTML web view otherwise, and an image is shown when the option has one. The
 * options list is copied at construction, while correctOptionNumbers is kept as given.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityBinding;
import app.util.AppUtils;
import app.util.ImageLoader;

import com.tornevo.core.model.TestOptionModel;
import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.List;

public class TestOptionAdapter extends RecyclerView.Adapter {
    public List<TestOptionModel> options;
    /**
     * Holds 1-based positions: the first row counts as correct when this list contains 1.
     */
    public List<Integer> correctOptionNumbers;
    public Context context;

    public TestOptionAdapter(List<TestOptionModel> options, Context context, List<Integer> correctOptionNumbers) {
        // Copying means later changes to the caller's list do not reach the adapter; a null list
        // throws here.
        this.options = new ArrayList<>(options);
        this.context = context;
        this.correctOptionNumbers = correctOptionNumbers;
    }

    @Override
    public int getItemCount() {
        return options != null ? options.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder vh = (OptionViewHolder) holder;
        TestOptionModel option = options.get(position);
        vh.binding.optionNumber.setText(AppUtils.getAlphabetLabel(option.getOptionNumber()));
        if(option.getOption().contains("</math>")) {
            vh.binding.mathView.setVisibility(View.VISIBLE);
            vh.binding.webView.setVisibility(View.GONE);
            vh.binding.mathView.setText(option.getOption());
        } else {
            vh.binding.mathView.setVisibility(View.GONE);
            vh.binding.webView.setVisibility(View.VISIBLE);
            vh.binding.webView.loadHtml(option.getOption());
        }

        // Correctness is judged by row position plus one, not by the option's own number; for
        // example, the third row turns green when the list holds 3.
        if(correctOptionNumbers.contains(position + 1)) {
            vh.binding.optionLayout.setBackground(context.getResources().getDrawable(R.drawable.round_green));
        } else {
            // An option that is neither correct nor selected has its background cleared.
            if(option.isSelected()) {
                vh.binding.optionLayout.setBackground(context.getResources().getDrawable(R.drawable.round_red));
            } else {
                vh.binding.optionLayout.setBackground(null);
            }
        }

        // Setting a background drawable can replace a view's padding with the drawable's own, so
        // the 10-pixel padding is set again after the background is chosen.
        vh.binding.optionLayout.setPadding(10, 10, 10, 10);
        // An empty image string or "0" means the option has no image.
        if(option.getOptionImage().isEmpty() || option.getOptionImage().equals("0")) {
            vh.binding.optionImage.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImageInto(context, vh.binding.optionImage, option.getOptionImage());
            vh.binding.optionImage.setVisibility(View.VISIBLE);
        }

        // A new touch listener tied to this holder is attached on each bind.
        vh.binding.webView.setOnTouchListener(new OptionTouchListener(vh));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction, not the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        return new OptionViewHolder(ActivityBinding.inflate(inflater, parent, false));
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public ActivityBinding binding;

        public OptionViewHolder(ActivityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
