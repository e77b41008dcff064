/*
 * Binds the course detail screen under a RelativeLayout root: a banner, a description, price
 * texts, a buy button, a video card with play and volume controls, faculty and FAQ lists, count
 * texts and start and end times. inflate builds the layout and passes it to bind, which looks up
 * all twenty-six children by id in constructor order. Any absent child stays null, so code using a
 * field must allow for that. scroll is a separate NestedScrollView inside the root, not the root
 * itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.msstudy.guru.R;
import com.tornevo.core.utils.SeeMoreTextView;

/** View binding of res/layout/new_course_detail_fragment_layout.xml (VideoCourseDetailFragment). */
public final class FragmentCourseDetailBinding implements ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Kept separate from the root so the bottom area can be shown or hidden on its own.
     */
    public final RelativeLayout bottomLayout;
    public final ImageView courseDetailBanner;
    public final Button courseDetailBuy;
    public final SeeMoreTextView courseDetailDescription;
    /**
     * Filled from the id course_detail_price, unlike most fields, whose names match their ids.
     */
    public final TextView coursePrice;
    /**
     * A CardView holding the video area; courseDetailVideoPlay and volumeControl are separate
     * image views in the same layout.
     */
    public final CardView courseDetailVideo;
    public final ImageView courseDetailVideoPlay;
    public final LinearLayout descriptionLayout;
    public final TextView discountRange;
    /**
     * dppsCount and dppssCount are separate views bound from the ids dpps_count and dppss_count
     * respectively.
     */
    public final TextView dppsCount;
    public final TextView dppssCount;
    public final TextView endTime;
    public final LinearLayout facultyLayout;
    /**
     * A list view paired with facultyLayout; faqRecycler and faqLayout follow the same pattern.
     */
    public final RecyclerView facultyRecycler;
    public final LinearLayout faqLayout;
    public final RecyclerView faqRecycler;
    public final LinearLayout featuresLayout;
    public final Button free;
    public final TextView llCount;
    public final TextView mrp;
    /**
     * A child found by the id scroll, distinct from rootView, which is the RelativeLayout.
     */
    public final NestedScrollView scroll;
    /**
     * Bound from simple_exo_player_view; this binding does not connect it to any player.
     */
    public final PlayerView simpleExoPlayerView;
    public final LinearLayout startEndLayout;
    public final TextView startTime;
    public final TextView testsCount;
    public final ImageView volumeControl;

    /**
     * Arguments are stored unchanged in the same order as the fields, so callers building it by
     * hand must keep that order.
     */
    public FragmentCourseDetailBinding(RelativeLayout rootView, RelativeLayout bottomLayout, ImageView courseDetailBanner,
                                       Button courseDetailBuy, SeeMoreTextView courseDetailDescription, TextView coursePrice,
                                       CardView courseDetailVideo, ImageView courseDetailVideoPlay, LinearLayout descriptionLayout,
                                       TextView discountRange, TextView dppsCount, TextView dppssCount, TextView endTime,
                                       LinearLayout facultyLayout, RecyclerView facultyRecycler, LinearLayout faqLayout,
                                       RecyclerView faqRecycler, LinearLayout featuresLayout, Button free, TextView llCount,
                                       TextView mrp, NestedScrollView scroll, PlayerView simpleExoPlayerView,
                                       LinearLayout startEndLayout, TextView startTime, TextView testsCount, ImageView volumeControl) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.courseDetailBanner = courseDetailBanner;
        this.courseDetailBuy = courseDetailBuy;
        this.courseDetailDescription = courseDetailDescription;
        this.coursePrice = coursePrice;
        this.courseDetailVideo = courseDetailVideo;
        this.courseDetailVideoPlay = courseDetailVideoPlay;
        this.descriptionLayout = descriptionLayout;
        this.discountRange = discountRange;
        this.dppsCount = dppsCount;
        this.dppssCount = dppssCount;
        this.endTime = endTime;
        this.facultyLayout = facultyLayout;
        this.facultyRecycler = facultyRecycler;
        this.faqLayout = faqLayout;
        this.faqRecycler = faqRecycler;
        this.featuresLayout = featuresLayout;
        this.free = free;
        this.llCount = llCount;
        this.mrp = mrp;
        this.scroll = scroll;
        this.simpleExoPlayerView = simpleExoPlayerView;
        this.startEndLayout = startEndLayout;
        this.startTime = startTime;
        this.testsCount = testsCount;
        this.volumeControl = volumeControl;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentCourseDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; parent must be non-null when attachToParent is true, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.new_course_detail_fragment_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentCourseDetailBinding bind(View rootView) {
        // The lookup order must match the constructor's parameter order, because every argument
        // has a view type; a swapped pair of matching types, such as the two count TextViews,
        // would bind the wrong views without any error. The root must be a RelativeLayout.
        return new FragmentCourseDetailBinding((RelativeLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.bottom_layout),
                ViewBindings.findChildViewById(rootView, R.id.course_detail_banner),
                ViewBindings.findChildViewById(rootView, R.id.course_detail_buy),
                ViewBindings.findChildViewById(rootView, R.id.course_detail_description),
                ViewBindings.findChildViewById(rootView, R.id.course_detail_price),
                ViewBindings.findChildViewById(rootView, R.id.course_detail_video),
                ViewBindings.findChildViewById(rootView, R.id.course_detail_video_play),
                ViewBindings.findChildViewById(rootView, R.id.description_layout),
                ViewBindings.findChildViewById(rootView, R.id.discount_range),
                ViewBindings.findChildViewById(rootView, R.id.dpps_count),
                ViewBindings.findChildViewById(rootView, R.id.dppss_count),
                ViewBindings.findChildViewById(rootView, R.id.end_time),
                ViewBindings.findChildViewById(rootView, R.id.faculty_layout),
                ViewBindings.findChildViewById(rootView, R.id.faculty_recycler),
                ViewBindings.findChildViewById(rootView, R.id.faq_layout),
                ViewBindings.findChildViewById(rootView, R.id.faq_recycler),
                ViewBindings.findChildViewById(rootView, R.id.features_layout),
                ViewBindings.findChildViewById(rootView, R.id.free),
                ViewBindings.findChildViewById(rootView, R.id.ll_count),
                ViewBindings.findChildViewById(rootView, R.id.mrp),
                ViewBindings.findChildViewById(rootView, R.id.scroll),
                ViewBindings.findChildViewById(rootView, R.id.simple_exo_player_view),
                ViewBindings.findChildViewById(rootView, R.id.start_end_layout),
                ViewBindings.findChildViewById(rootView, R.id.start_time),
                ViewBindings.findChildViewById(rootView, R.id.tests_count),
                ViewBindings.findChildViewById(rootView, R.id.volume_control));
    }
}
