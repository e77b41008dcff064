package adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.devmenu.a_2;

import app.databinding.ItemRowLayoutBinding;

/** Rows whose click runs their row layout's click (a_2 kind 24). */
public class RowLayoutAdapter {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemRowLayoutBinding binding;

        public ViewHolder(ItemRowLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new a_2(this));
        }
    }
}
