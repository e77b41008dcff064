package adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.devmenu.a_2;

import app.databinding.ItemDetailViewBinding;

/** Rows whose click runs their detail view's click (a_2 kind 25). */
public class DetailItemAdapter {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemDetailViewBinding binding;

        public ViewHolder(ItemDetailViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new a_2(this));
        }
    }
}
