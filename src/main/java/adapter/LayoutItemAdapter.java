package adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.devmenu.a_2;

import app.databinding.ItemLayoutBinding;

/** Rows whose click runs their item layout's click (a_2 kind 27). */
public class LayoutItemAdapter {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemLayoutBinding binding;

        public ViewHolder(ItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new a_2(this));
        }
    }
}
