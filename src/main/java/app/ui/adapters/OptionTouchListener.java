package app.ui.adapters;

import android.view.MotionEvent;
import android.view.View;

/** Hands the touches on an option's web view to its row, so a tap on the text acts on the row. */
public final class OptionTouchListener implements View.OnTouchListener {
    public final TestOptionAdapter.OptionViewHolder holder;

    public OptionTouchListener(TestOptionAdapter.OptionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return holder.itemView.onTouchEvent(event);
    }
}
