/*
 * Feeds the home banner slider. Each slide inflates item_slider and shows a banner's title, with
 * Glide loading the banner's image. getCount returns the list's size on every call, so the list
 * must stay non-null.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.msstudy.guru.R;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.tornevo.core.model.SliderModel;

import java.util.List;

/** The home banners: each slide shows the banner's image and title. */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.ViewHolder> {
    public final Activity activity;
    public final List<SliderModel> items;
    public final boolean flag;

    public SliderAdapter(Activity activity, List<SliderModel> items, boolean flag) {
        this.activity = activity;
        this.items = items;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // The list is not copied, so banners added to it later count here on the next call.
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SliderModel item = items.get(position);
        holder.title.setText(item.getTitle());
        // Glide is bound to the activity, so the load follows that activity's lifecycle and stops
        // when it is destroyed.
        Glide.with(activity).load(item.getImage()).into(holder.image);
    }

    public static class ViewHolder extends SliderViewAdapter.ViewHolder {
        public final ImageView image;
        public final TextView title;

        /**
         * The views are looked up once per holder, so each bind only sets the text and starts an
         * image load.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.slider_image);
            title = itemView.findViewById(R.id.slider_title);
        }
    }
}
