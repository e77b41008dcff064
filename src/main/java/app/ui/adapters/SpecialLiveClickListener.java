package app.ui.adapters;

import android.view.View;

/** The buttons of an exam-special row (0 primary, 1 secondary): both hand the row's item to the listener. */
public final class SpecialLiveClickListener implements View.OnClickListener {
    public final ExamSpecialAdapter.SpecialLiveViewHolder holder;
    public final int button;

    public SpecialLiveClickListener(ExamSpecialAdapter.SpecialLiveViewHolder holder, int button) {
        this.holder = holder;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        ExamSpecialAdapter adapter = (ExamSpecialAdapter) holder.getBindingAdapter();
        adapter.listener.onItemClick(adapter.items.get(holder.getBindingAdapterPosition()));
    }
}
