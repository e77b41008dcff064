/*
 * Pages a list of current-affairs items in a ViewPager. It inflates one page per position and adds
 * it to the container. The page view itself serves as the page's key object, which destroyItem
 * removes and isViewFromObject matches.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.msstudy.guru.R;
import com.tornevo.core.model.CurrentAffairBytesModel;

import java.util.List;

/**
 * One current-affairs card a page. Until the end is reached a last "loading" page follows the
 * cards; when it is built, loadMore asks for the next page.
 */
public class CurrentAffairBytesAdapter extends PagerAdapter {
    public final Activity activity;
    public final Runnable loadMore;
    public final List<CurrentAffairBytesModel> bytes;
    public final boolean endReached;

    public CurrentAffairBytesAdapter(Activity activity, Runnable loadMore, List<CurrentAffairBytesModel> bytes, boolean endReached) {
        this.activity = activity;
        this.loadMore = loadMore;
        this.bytes = bytes;
        this.endReached = endReached;
    }

    @Override
    public int getCount() {
        // With 5 items and endReached false the count is 6, and position 5 becomes the loading
        // page. endReached is final, so a new adapter is needed to drop that page.
        return endReached ? bytes.size() : bytes.size() + 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = activity.getLayoutInflater().inflate(R.layout.item_current_affair, container, false);
        TextView title = page.findViewById(R.id.byte_title);
        // Positions past the list can only be the extra loading page.
        if (position < bytes.size()) {
            title.setText(bytes.get(position).getTitle());
            ((TextView) page.findViewById(R.id.byte_description)).setText(bytes.get(position).getDescription());
        } else {
            title.setText(R.string.loading_more);
            // ViewPager builds neighbouring pages ahead of time, so loadMore can run before the
            // user swipes to this page. It runs again each time the page is rebuilt.
            loadMore.run();
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the inflated page itself as the key.
        return view == object;
    }
}
