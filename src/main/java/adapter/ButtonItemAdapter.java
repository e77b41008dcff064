package adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.devmenu.a_2;

import app.databinding.ItemActionButtonBinding;

/** Rows whose click runs their action button's click (a_2 kind 26). */
public class ButtonItemAdapter {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemActionButtonBinding binding;

        public ViewHolder(ItemActionButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new a_2(this));
        }
    }
}
