package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.devmenu.a_2;

/** Rows whose click runs their action view's click (a_2 kind 23). */
public class ActionItemAdapter {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View actionView;

        public ViewHolder(View itemView, View actionView) {
            super(itemView);
            this.actionView = actionView;
            itemView.setOnClickListener(new a_2(this));
        }
    }
}
