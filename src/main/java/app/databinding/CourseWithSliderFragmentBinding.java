/*
 * Holds the course-with-slider screen's views under a NestedScrollView root: a nested card-slider
 * binding, a tab row with a ViewPager2, a fragment container, a video card with play and volume
 * images and a player view, and an image slider. Unlike the other bindings here, it has no inflate
 * or bind. The caller finds every view itself and passes it to the constructor, so any null it
 * passes stays in the field.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.smarteist.autoimageslider.SliderView;

import app.layouts.CardSliderLayoutBinding;

/** View binding of res/layout/course_with_slider_fragment_layout.xml (built by CourseWithSliderFragment.onCreateView). */
public final class CourseWithSliderFragmentBinding implements ViewBinding {
    private final NestedScrollView rootView;
    /**
     * A nested binding rather than a view, so its own fields reach the card-slider layout's
     * children.
     */
    public final CardSliderLayoutBinding cardSliderLayout;
    public final TabLayout courseTabs;
    /**
     * Paired with courseTabs; linking the tabs to the pager pages is left to the code that uses
     * this binding.
     */
    public final ViewPager2 courseTabsViewPager;
    public final FrameLayout fragmentContainer;
    public final CardView homeVideo;
    public final ImageView homeVideoPlay;
    public final PlayerView simpleExoPlayerView;
    public final SliderView slider;
    public final ImageView volumeControl;

    /**
     * Arguments are stored unchanged; nothing here checks them or ties them to a layout id.
     */
    public CourseWithSliderFragmentBinding(NestedScrollView rootView, CardSliderLayoutBinding cardSliderLayout, TabLayout courseTabs,
                                           ViewPager2 courseTabsViewPager, FrameLayout fragmentContainer, CardView homeVideo,
                                           ImageView homeVideoPlay, PlayerView simpleExoPlayerView, SliderView slider, ImageView volumeControl) {
        this.rootView = rootView;
        this.cardSliderLayout = cardSliderLayout;
        this.courseTabs = courseTabs;
        this.courseTabsViewPager = courseTabsViewPager;
        this.fragmentContainer = fragmentContainer;
        this.homeVideo = homeVideo;
        this.homeVideoPlay = homeVideoPlay;
        this.simpleExoPlayerView = simpleExoPlayerView;
        this.slider = slider;
        this.volumeControl = volumeControl;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
