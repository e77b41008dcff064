/*
 * Builds the home screen: a greeting from the stored user name, a five-tile grid cut from a fixed
 * tile catalogue, an image slider read from cached JSON in SharedPreferences, a menu built from a
 * string array, and category tiles. onCreate starts the view-model loads and registers this
 * fragment as their callback, so results come back later through showAppCategories, showFeeds and
 * showCounsellingList, which may arrive before the view exists. appContext is set in onAttach and
 * cleared in onDetach, so any view building that uses it must run between those two calls. The
 * static refreshCallback points at a listener for the live instance and is cleared in onDestroy
 * only if it still belongs to this fragment.
 */
package app.course.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.HomeGridAdapter;
import app.ui.adapters.LanguageClickListener;
import app.ui.adapters.SliderAdapter;
import app.ui.callback.ActionCallback;
import app.ui.callback.CounsellingCallback;
import app.ui.callback.FeedCallback;
import app.ui.callback.HomeDataView;
import app.callbacks.CourseViewModel;
import app.callbacks.FeedViewModel;
import app.callbacks.HomeViewModel;
import app.callbacks.LanguagePrefsViewModel;
import app.callbacks.SettingsViewModel;
import app.util.AppUtils;
import app.util.GridSpacingItemDecoration;
import app.util.ImageLoader;
import app.util.LoadingDialog;
import com.tornevo.core.activity.CounsellingActivity;
import com.tornevo.core.activity.FeedActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.model.CounsellingDataModel;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.FeedDataModel;
import com.tornevo.core.model.GridModel;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.model.YoutubeApiResponseItem;
import com.github.islamkhsh.CardSliderViewPager;
import com.msstudy.guru.R;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import prefs.PreferenceHelper;
import logging.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeDataView, ActionCallback,CounsellingCallback, FeedCallback, app.ui.callback.AppCategoryCallback {

    /**
     * Parsed from the SLIDER_LIST preference in onStateChanged; it is null when that key has never
     * been written.
     */
    public List<SliderModel> sliderItems;
    /**
     * allTiles holds the full catalogue built in onCreateView; tiles is a separate list cut down
     * to the five tiles the grid shows.
     */
    public ArrayList<GridModel> allTiles, tiles;
    public RecyclerView recyclerGrid;

    /**
     * Used here only to read the stored user name for the greeting.
     */
    public LoadingDialog userPrefs;
    public TextView greetingText;
    public SharedPreferences prefs;
    public CourseViewModel courseViewModel;

    /**
     * Same object as this; it is passed to getSliderData as the callback.
     */
    public HomeFragment self;
    public RelativeLayout languageHolder;
    public FrameLayout featuredVideoContainer;
    public View cardSliderLayout, rootView;
    /**
     * Set in onCreateView before onStateChanged runs, because onStateChanged needs it to parse the
     * slider JSON.
     */
    public Type sliderType;
    public SliderView sliderView;
    public Resources resources;
    public List<YoutubeApiResponseItem> youtubeItems;

    public HomeViewModel homeViewModel;
    public LanguagePrefsViewModel languagePrefsViewModel;
    /**
     * Valid only between onAttach and onDetach; code that builds views from it after detach would
     * get null.
     */
    public Context appContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached, which always holds by onCreate.
        prefs = AppUtils.getDefaultPrefs(requireActivity());
        youtubeItems = new ArrayList<>();
        self = this;
        // Providers scoped to this fragment return the same instance per class, so the later
        // lookups in onCreate and loadFeeds reach these same view models.
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        languagePrefsViewModel = new ViewModelProvider(this).get(LanguagePrefsViewModel.class);
        SettingsViewModel bannerViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        FeedViewModel feedViewModel = new ViewModelProvider(this).get(FeedViewModel.class);

        courseViewModel.loadCourses();
        homeViewModel.getSliderData(self, false);
        // The app's categories, the one-device sign-in watch and the blocked-apps warning.
        homeViewModel.getAppCategories(this);
        // Paired with removeUserLoginListener in onDestroy.
        homeViewModel.addUserLoginListener(this);
        new ViewModelProvider(this).get(app.callbacks.LiveCoursesViewModel.class).checkBlockedApps(this);
    }
    /**
     * onDestroy casts the stored value to HomeListener, so anything assigned to refreshCallback
     * must be a HomeListener.
     */
    public interface RefreshCallback {
    }


    /**
     * Static, so it outlives any single fragment instance; it is set in onCreateView and cleared
     * in onDestroy.
     */
    public static RefreshCallback refreshCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        resources = appContext.getResources();
        // The anonymous subclass keeps the generic List<SliderModel> type, which erasure would
        // otherwise lose, so Gson can build SliderModel items.
        sliderType = new TypeToken<List<SliderModel>>() {
        }.getType();

        userPrefs = new LoadingDialog(appContext);
        greetingText = rootView.findViewById(R.id.usernamemain);
        sliderView = rootView.findViewById(R.id.slider);
        cardSliderLayout = rootView.findViewById(R.id.card_slider_layout);
        CardSliderViewPager cardSliderViewPager = cardSliderLayout.findViewById(R.id.card_slider);
        featuredVideoContainer = rootView.findViewById(R.id.featured_video_container);
        languageHolder = rootView.findViewById(R.id.language_holder);

        if (userPrefs.getUserName() != null && !userPrefs.getUserName().isEmpty() && userPrefs.getUserName().length() > 0) {
            String currentUserName = userPrefs.getUserName();
            // The first character is upper-cased and the rest lower-cased; for example "aBC"
            // becomes "Abc". The outer check guarantees the name is non-empty, so substring(0, 1)
            // cannot throw.
            String currentUserNamedisplay = currentUserName.substring(0, 1).toUpperCase() + currentUserName.substring(1).toLowerCase();
            String helloTitle = resources.getString(R.string.hello_);
            // Html.fromHtml parses markup in the name, and %s formats the result through toString,
            // so only its plain text appears.
            greetingText.setText(String.format("%s, %s!", helloTitle, Html.fromHtml(currentUserNamedisplay)));
        } else {
            greetingText.setText(resources.getString(R.string.hello_blank));
        }
        languageHolder.setVisibility(View.GONE);
        tiles = new ArrayList<>();
        allTiles = new ArrayList<>();
        // Order matters: the set calls below overwrite indexes 0 to 4 and the loop after them
        // keeps only those five, so this list needs at least five entries or set(4) throws.
        allTiles.add(new GridModel("Paid Courses", R.drawable.ic_paid_courses, R.drawable.paid_courses, 0, 1));
        allTiles.add(new GridModel("Paid Courses", R.drawable.ic_paid_courses, R.drawable.paid_courses, 0, 16));
        allTiles.add(new GridModel("Youtube Classes", R.drawable.ic_featured_classes, R.drawable.youtube_class, 0, 3));
        allTiles.add(new GridModel("Free Classes", R.drawable.ic_free_class, R.drawable.youtube_class, 0, 2));
        allTiles.add(new GridModel("Test Series", R.drawable.ic_test_series, R.drawable.test_series, 0, 4));
        allTiles.add(new GridModel("Daily Quiz", R.drawable.ic_daily_quiz, R.drawable.daily_quiz, 0, 7));
        allTiles.add(new GridModel("Study Material", R.drawable.ic_study_material, R.drawable.study_material, 0, 5));
        allTiles.add(new GridModel("Current Affairs", R.drawable.ic_current_affairs, R.drawable.current_affair, 0, 6));
        allTiles.add(new GridModel("Job Alerts", R.drawable.ic_job_alerts, R.drawable.job_alert, 0, 13));
        allTiles.add(new GridModel("Free Tests", R.drawable.ic_previous_year, R.drawable.previous_year, 0, 11));
        allTiles.add(new GridModel("Notes", R.drawable.ic_notes, R.drawable.notes_gradient, 0, 15));
        allTiles.add(new GridModel("Books", R.drawable.ic_books, R.drawable.test_series, 0, 12));
        allTiles.add(new GridModel("Discussion", R.drawable.ic_discussion, R.drawable.youtube_class, 0, 14));
        allTiles.add(new GridModel("Blog", R.drawable.ic_blog, R.drawable.current_affair, 0, 10));
        allTiles.add(new GridModel("E-Books", R.drawable.ic_e_books, R.drawable.ebooks_bg, 0, 17));
        allTiles.add(new GridModel("QR Code", R.drawable.ic_qr_code, R.drawable.current_affair, 0, 18));
        allTiles.add(new GridModel("Books", R.drawable.ic_qr_code, R.drawable.current_affair, 0, 19));
        allTiles.add(new GridModel("Previous Year", R.drawable.ic_previous_year, R.drawable.previous_year, 0, 20));
        allTiles.add(new GridModel("My TimeTable", R.drawable.ic_timetable, R.drawable.timetable, 0, 9));
        allTiles.add(new GridModel("Mock Test PDF", R.drawable.ic_mock_test_pdf, R.drawable.previous_year, 0, 22));
        allTiles.add(new GridModel("Syllabus", R.drawable.ic_syllabus, R.drawable.syllabus_bg, 0, 21));
        allTiles.add(new GridModel("Telegram Group", R.drawable.ic_telegram_group, R.drawable.previous_year, 0, 23));
        allTiles.add(new GridModel("Pen Drive Courses", R.drawable.ic_pen_drive_courses, R.drawable.pen_drive, 0, 24));
        allTiles.add(new GridModel("Google Drive Courses", R.drawable.ic_google_drive_courses, R.drawable.google_drive, 0, 25));
        allTiles.add(new GridModel("Teachers", R.drawable.ic_teachers, R.drawable.teachers, 0, 26));
        allTiles.add(new GridModel("Teachers", R.drawable.ic_teachers, R.drawable.teachers, 0, 27));
        allTiles.add(new GridModel("Timetable", R.drawable.ic_pdf_timetable, R.drawable.pdf_timetable_bg, 0, 28));
        allTiles.add(new GridModel("Zoom Classes", R.drawable.ic_zoom_classes, R.drawable.ic_zoom_classes, 0, 30));
        allTiles.add(new GridModel("Free Weekly Tests", R.drawable.ic_quiz_series, R.drawable.daily_quiz, 0, 8));
        allTiles.add(new GridModel("Audio", R.drawable.ic_audio_home, R.drawable.audio_bg, 0, 33));
        allTiles.add(new GridModel("Telegram", R.drawable.ic_previous_year, R.drawable.ic_previous_year, 0, 34));
        allTiles.add(new GridModel("Previous Year", R.drawable.ic_pdf_dynamic, R.drawable.notes_gradient, 0, 35));
        allTiles.add(new GridModel("", R.drawable.ic_paid_courses, R.drawable.paid_courses, 0, 36));
        allTiles.add(new GridModel("Books", R.drawable.ic_qr_code, R.drawable.current_affair, 0, 16));
        allTiles.add(new GridModel("External Books", R.drawable.ic_e_books, R.drawable.study_material, 0, 39));
        allTiles.add(new GridModel("Quick Links", R.drawable.ic_e_books, R.drawable.study_material, 0, 40));
        allTiles.add(new GridModel("", R.drawable.ic_paid_courses, R.drawable.paid_courses, 0, 41));
        allTiles.add(new GridModel("Bytes", R.drawable.ic_current_affairs, R.drawable.bytes_bg, 0, 42));
        allTiles.add(new GridModel("Feed", R.drawable.ic_feed, R.drawable.previous_year, 0, 43));
        allTiles.add(new GridModel("Offline Centres", R.drawable.ic_offline_center, R.drawable.zoom_classes, 0, 44));
        allTiles.add(new GridModel("Counselling", R.drawable.ic_counselling, R.drawable.counselling_bg, 0, 45));
        allTiles.add(new GridModel("REDIRECT", R.drawable.ic_redirect, R.drawable.redirect_bg, 0, 46));
        allTiles.add(new GridModel("Instant Doubts", R.drawable.ic_instant_doubts, R.drawable.instant_doubts_bg, 0, 47));
        allTiles.add(new GridModel("Special Class", R.drawable.ic_special_classes, R.drawable.special_classes_bg, 0, 48));
        // A shallow copy, so the set and remove calls below change tiles without touching
        // allTiles.
        tiles.addAll(allTiles);
        featuredVideoContainer.setVisibility(View.GONE);
        // After these five overwrites the grid shows Free Tests, Previous Year, Study Material,
        // E-Books and the video classes tile, in that order, all on the different_home_bg
        // background.
        tiles.set(4, new GridModel("Youtube Classes", R.drawable.ic_featured_classes, R.drawable.different_home_bg, 0, 3));
        tiles.set(2, new GridModel("Study Material", R.drawable.ic_study_material, R.drawable.different_home_bg, 0, 5));
        tiles.set(0, new GridModel("Free Tests", R.drawable.ic_previous_year, R.drawable.different_home_bg, 0, 11));
        tiles.set(3, new GridModel("E-Books", R.drawable.ic_e_books, R.drawable.different_home_bg, 0, 17));
        tiles.set(1, new GridModel("Previous Year", R.drawable.ic_pdf_dynamic, R.drawable.different_home_bg, 0, 35));
        // Removing index 5 repeatedly drops everything past the fifth tile; with the 44 catalogue
        // entries above, that is 39 removals.
        while (tiles.size() > 5) {
            tiles.remove(5);
        }

        recyclerGrid = rootView.findViewById(R.id.recyclegrid);
        // With three columns, the five tiles lay out as one row of three and one row of two.
        recyclerGrid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerGrid.addItemDecoration(new GridSpacingItemDecoration(3, ImageLoader.dpToPx(appContext, 0), true));
        // This tells the RecyclerView that its own size does not change with the adapter contents.
        recyclerGrid.setHasFixedSize(true);

        // The five shown tiles are saved as JSON under HOME_TILES, and every view creation
        // overwrites them.
        prefs.edit().putString("HOME_TILES", new Gson().toJson(tiles)).apply();

        HomeGridAdapter homeGridAdapter = new HomeGridAdapter(getContext(), tiles);
        recyclerGrid.setAdapter(homeGridAdapter);
        homeGridAdapter.callback = new HomeListener(this, 1);

        RecyclerView recyclerView = rootView.findViewById(R.id.featuredvideorecyle);
        // Run here because it needs sliderView, cardSliderLayout and sliderType, which are
        // assigned above.
        onStateChanged();

        // Each new view replaces the static callback with one bound to this instance.
        refreshCallback = new HomeListener(this, 0);
        languageHolder.setOnClickListener(new LanguageClickListener(this));
        // One control per home menu index (HomeMenuClickListener): 0 to 6, and 7 for the default (E-books).
        ViewGroup homeMenu = rootView.findViewById(R.id.home_menu);
        String[] menuTitles = resources.getStringArray(R.array.home_menu);
        // The index i passed to each listener matches the title's position in the
        // R.array.home_menu array.
        for (int i = 0; i < menuTitles.length; i++) {
            TextView control = new TextView(appContext);
            control.setText(menuTitles[i]);
            // setPadding takes raw pixels, so the 24 is not scaled by screen density.
            control.setPadding(0, 24, 0, 24);
            control.setOnClickListener(new HomeMenuClickListener(this, i));
            homeMenu.addView(control);
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        homeViewModel.removeUserLoginListener();
        // The identity check keeps a newer instance's callback from being cleared when an older
        // fragment is destroyed.
        if (refreshCallback != null && ((HomeListener) refreshCallback).homeFragment == this) {
            refreshCallback = null;
        }
    }

    @Override
    public void onDetach() {
        appContext = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // SELECTED_STACK is reset to an empty string on every resume.
        PreferenceHelper.putString(prefs, "SELECTED_STACK", "");
        if (userPrefs.getUserName() != null && !userPrefs.getUserName().isEmpty() && userPrefs.getUserName().length() > 0) {
            // onResume runs after onCreateView, so this title-cased "Hello Name!" form, written
            // without a comma, replaces the greeting set there.
            String currentUserName = AppUtils.toTitleCase(userPrefs.getUserName());
            String helloTitle = resources.getString(R.string.hello_);
            greetingText.setText(String.format("%s %s!", helloTitle, currentUserName));
        } else {
            greetingText.setText(resources.getString(R.string.hello_blank));
        }
    }

    @Override
    public void onStateChanged() {
        // When the key is missing this is null, and Gson returns null for a null string, so
        // sliderItems ends up null.
        String responseData = prefs.getString("SLIDER_LIST", null);
        sliderItems = new Gson().fromJson(responseData, sliderType);
        // The image slider is always made visible and the card slider hidden, even when there are
        // no items to show.
        sliderView.setVisibility(View.VISIBLE);
        cardSliderLayout.setVisibility(View.GONE);

        // With no cached items the slider stays visible but gets no adapter and does not
        // auto-cycle.
        if (sliderItems != null) {
            SliderAdapter adapter = new SliderAdapter(getActivity(), sliderItems, false);
            sliderView.setSliderAdapter(adapter);

            sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
            sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            sliderView.setAutoCycleDirection(2);
            sliderView.setIndicatorSelectedColor(Color.WHITE);
            sliderView.setIndicatorUnselectedColor(Color.GRAY);
            sliderView.setScrollTimeInSec(10); //set scroll delay in seconds
            sliderView.startAutoCycle();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Type apiListType = new TypeToken<List<YoutubeApiResponseItem>>() {
        }.getType();

        youtubeItems = new ArrayList<>();
        youtubeItems = new Gson().fromJson(prefs.getString("YOUTUBE_API_LIST", null), apiListType);
        // This fallback guarantees that youtubeItems is never null once the view has been created.
        if (youtubeItems == null) {
            youtubeItems = new ArrayList<>();
        }

        Logger.log("API List");

    }

    @Override
    public void onNavigateRequested() {
        ((MainActivity) getActivity()).handleNavigation();
    }

    public final void showNoItemsToast(String type) {
        // The type is lower-cased; for example "Counselling" shows "No counselling". A null type
        // would throw.
        Toast.makeText(getActivity(), "No " + type.toLowerCase(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCounsellingList(List<CounsellingDataModel> list) {
        // The list only decides between the toast and the screen; it is not passed to
        // CounsellingActivity.
        if (AppUtils.isNullOrEmptyList(list)) {
            showNoItemsToast("Counselling");
        } else {
            startActivity(new Intent(getContext(), CounsellingActivity.class));
        }
    }

    @Override
    public void showCounsellingStatus(String status) {

    }

    @Override
    public void onCounsellingOpened() {

    }

    @Override
    public void onCounsellingClosed() {

    }


    @Override
    public void showFeed(FeedDataModel data) {
    }

    @Override
    public void showFeeds(List<FeedDataModel> data) {
        // Same rule as counselling: "Feed" with null or empty data shows "No feed"; otherwise
        // FeedActivity opens without the data.
        if (AppUtils.isNullOrEmptyList(data)) {
            showNoItemsToast("Feed");
        } else {
            startActivity(new Intent(appContext, FeedActivity.class));
        }
    }

    @Override
    public void onCategoriesLoaded(List<CourseCategoryItem> categories) {

    }

    /** The app's categories, one tile a title under the home menu (the request's cache aside, nothing else is kept). */
    @Override
    public void showAppCategories(List<com.tornevo.core.model.AppCategoryDataModel> data) {
        // The categories request starts in onCreate, so it can answer before onCreateView has set
        // rootView; that result is dropped.
        if (data == null || rootView == null) return;
        // This local name hides the tiles field; it refers to the category container only.
        ViewGroup tiles = rootView.findViewById(R.id.app_categories);
        // Clearing first means a repeated callback replaces the tiles instead of adding
        // duplicates.
        tiles.removeAllViews();
        for (com.tornevo.core.model.AppCategoryDataModel category : data) {
            TextView tile = new TextView(appContext);
            tile.setText(category.getTitle());
            tiles.addView(tile);
        }
    }

    /** The home's feed, of every course (showFeeds opens it). */
    public void loadFeeds() {
        new ViewModelProvider(this).get(FeedViewModel.class).getFeed("-1", this, true, 0);
    }

    /** The counselling sessions (showCounsellingList opens them). */
    public void loadCounselling() {
        homeViewModel.getCounselling(this);
    }
}
