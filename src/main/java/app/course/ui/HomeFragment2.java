/*
 * Builds a home screen with a banner slider, a course list, an instructor list and a horizontal
 * strip of live, upcoming and recorded classes. onCreate sets up preferences and the view models,
 * registers this fragment as their listener and requests data, and results come back through the
 * show and on... callbacks, which fill or hide each section. onCreateView inflates the layout,
 * finds the views those callbacks read and renders cached JSON first. onViewCreated loads stored
 * API key records and starts a video search that drops keys after error responses and retries.
 * Both share paths ask for storage permission and park their arguments until the result arrives.
 */
package app.course.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CourseAdapter;
import adapter.InstructorAdapter;
import adapter.LiveVideoAdapter;
import app.ui.adapters.SliderAdapter;
import api.ApiClient;
import config.ApiKeyHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.google.gson.Gson;
import app.ui.callback.ActionCallback;
import app.ui.callback.CourseListCallback;
import app.ui.callback.HomeDataView;
import app.ui.callback.ImageShareCallback;
import app.ui.callback.InstructorsListener;
import app.ui.callback.UpcomingLiveCallback;
import app.ui.callback.ViewClickCallback;
import logging.Logger;
import androidx.core.content.PermissionChecker;
import com.google.gson.reflect.TypeToken;
import app.util.AppUtils;
import app.util.LoadingDialog;
import viewmodel.ApiKeyStatusCallback;
import app.callbacks.CourseViewModel;
import app.callbacks.HomeViewModel;
import app.callbacks.ImageDownloader;
import viewmodel.InstructorTypeReference;
import app.callbacks.LanguagePrefsViewModel;
import viewmodel.RecordViewModel;

import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.InstructorDataItem;
import com.tornevo.core.model.LiveUpcomingRecordedModel;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.model.SliderModel;
import com.tornevo.core.model.UpcomingLiveModel;
import com.tornevo.core.model.YoutubeApiResponseItem;
import com.tornevo.core.model.YoutubeDataApiModel;
import com.github.islamkhsh.CardSliderViewPager;
import com.msstudy.guru.R;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeFragment2 extends BaseFragment implements HomeDataView, CourseListCallback, ImageShareCallback, InstructorsListener, UpcomingLiveCallback, ViewClickCallback, ActionCallback {

    /**
     * Loaded in onViewCreated; fetchYoutubeVideos picks a record at random and removes it after an
     * error response, so the list shrinks until it is empty and the retries stop.
     */
    public List<YoutubeApiResponseItem> youtubeApiList;
    /**
     * Key of the record picked by the latest fetchYoutubeVideos call; copied to
     * ApiKeyHolder.apiKey on success and reported with status "0" on an error response.
     */
    public String currentApiKey = "";
    /**
     * Passed as the channel argument of the video search.
     */
    public String channelId = "";
    public Resources resources;
    public TextView usernameView, instructorsLabel, specialClassesLabel;
    public CourseAdapter courseAdapter;
    public List<SliderModel> sliderList;
    /**
     * Gson target type for the cached slider list, built in onCreateView; onStateChanged needs it
     * set before it parses.
     */
    public Type sliderType;
    public InstructorAdapter instructorAdapter;
    public View cardSliderLayout;
    public RecordViewModel recordViewModel;
    /**
     * Source of the user name for the greeting in onCreateView and onResume.
     */
    public LoadingDialog userSession;
    public ImageDownloader downloadViewModel;
    public SharedPreferences preferences;
    public CourseViewModel courseViewModel;
    public List<CourseCategoryItem> categories;
    public RecyclerView specialClassesRecycler, instructorsRecycler, coursesRecycler;
    public SliderView sliderView;
    public HomeViewModel homeViewModel;
    public Dialog dialog;
    /**
     * Set to this in onCreate and handed to each LiveVideoAdapter as its callback.
     */
    public HomeFragment2 self;
    public View rootView;
    /**
     * Text arguments of a shareImage call, held while the storage permission request is open;
     * onRequestPermissionsResult reads them to repeat the image download.
     */
    public String pendingTitle;
    public String pendingDescription;
    public String pendingPrice;
    /**
     * Course name of an onShareLinkCopied call held during the permission request; shareImage
     * resets it to null so the result handler can tell the two requests apart.
     */
    public String pendingCourseName;
    /**
     * Set in onAttach and cleared in onDetach; onCreateView uses it for resources, the dialog and
     * the LoadingDialog.
     */
    public Context context;

    public HomeFragment2() {
        new Handler();
    }

    @Override
    public void showUpcomingLive(final UpcomingLiveModel upcomingLiveModel) {

        // The strip is hidden only when both lists are empty (the size and isEmpty checks test the
        // same thing); otherwise upcoming items come before live ones, so 2 upcoming and 0 live
        // give a 2-item strip.
        if ((upcomingLiveModel.getLive().size() == 0 || upcomingLiveModel.getLive().isEmpty()) && (upcomingLiveModel.getUpcoming().size() == 0 || upcomingLiveModel.getUpcoming().isEmpty())) {
            hideSpecialClasses();

        } else {
            // The recycler is looked up from rootView on each call because onCreateView does not
            // store it; the snap helper makes a horizontal fling settle on one card.
            specialClassesRecycler = rootView.findViewById(com.msstudy.guru.R.id.special_classes_recycler);
            specialClassesRecycler.setVisibility(View.VISIBLE);
            specialClassesLabel.setVisibility(View.VISIBLE);
            specialClassesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            new androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(specialClassesRecycler);
            ArrayList<LiveVideoModel> list = new ArrayList<>();
            list.addAll(upcomingLiveModel.getUpcoming());
            list.addAll(upcomingLiveModel.getLive());
            LiveVideoAdapter liveVideoAdapter = new LiveVideoAdapter(getContext(), list, dialog, true, self);
            specialClassesRecycler.setAdapter(liveVideoAdapter);
        }
    }

    @Override
    public void showCourse(final CourseModel courseModel) {
        // Course taps from the adapter are forwarded to CourseViewModel.openCourse.
        courseViewModel.openCourse(courseModel);
    }

    @Override
    public void shareImage(String title, String description, String price, Bitmap bitmap) {

        // With write permission the image download starts at once; without it the three texts are
        // parked and request code 9 is sent, but the bitmap is not kept, so the repeat in
        // onRequestPermissionsResult passes null for it.
        if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadViewModel.downloadImage(title, description, price, bitmap);
        } else {
            pendingTitle = title;
            pendingDescription = description;
            pendingPrice = price;
            pendingCourseName = null;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }


    }

    /**
     * Picks a random key from youtubeApiList and enqueues a search with that key, channelId, order
     * "date" and the number 20. A success stores the key in ApiKeyHolder; a response code of 400
     * or more reports the key with status "0", removes its record and calls this method again, so
     * 3 stored keys allow at most 3 requests before the empty list stops it. A call that fails
     * without any response is not retried.
     */
    public void fetchYoutubeVideos() {

        if (!(this.youtubeApiList == null || this.youtubeApiList.isEmpty())) {
            Random random = new Random();
            // nextInt(size) gives an index from 0 to size-1, and the guard above makes size at
            // least 1, so this cannot throw.
            int currApi = random.nextInt(this.youtubeApiList.size());
            if (youtubeApiList != null) {
                currentApiKey = youtubeApiList.get(currApi).getAPIKEY();
                Logger.log("currApi:" + currApi);
            }
            ApiClient.getInstance().getService().searchVideos("snippet,id", this.currentApiKey, this.channelId, "date", 20).enqueue(new Callback<YoutubeDataApiModel>() {
                @Override
                public void onResponse(Call<YoutubeDataApiModel> call, Response<YoutubeDataApiModel> response) {
                    Log.d("URL", response.raw().request().url().toString());
                    if (response.isSuccessful()) {


                        ApiKeyHolder.apiKey = HomeFragment2.this.currentApiKey;

                    } else if (response.code() >= 400) {
                        Logger.log("onResponse: " + response.code() + ". Trying again");
                        // report the failing key, then retry with another one
                        homeViewModel.api.updateApiKeyStatus(currentApiKey, "0").enqueue(new ApiKeyStatusCallback(homeViewModel));
                        // currApi is the index captured by this call, so the record removed is the
                        // one picked for this request; removing it before the recursive call keeps
                        // that key from being picked again.
                        youtubeApiList.remove(currApi);
                        fetchYoutubeVideos();

                    }


                }


                @Override
                public void onFailure(Call<YoutubeDataApiModel> call, Throwable t) {

                }
            });


        }
    }

    @Override
    public void onStateChanged() {
        // Parses the cached SLIDER_LIST JSON; no stored entry makes Gson return null, which leaves
        // the slider visible without a new adapter. The card slider layout is hidden on every
        // call, and onCreateView calls this for the first render.
        sliderList = new Gson().fromJson(preferences.getString("SLIDER_LIST", null), sliderType);
        sliderView.setVisibility(View.VISIBLE);
        cardSliderLayout.setVisibility(View.GONE);
        if (sliderList != null) {

            SliderAdapter sliderAdapter = new SliderAdapter(getActivity(), sliderList, false);
            sliderView.setSliderAdapter(sliderAdapter);
            sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
            sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            sliderView.setAutoCycleDirection(2);
            sliderView.setIndicatorSelectedColor(Color.WHITE);
            sliderView.setIndicatorUnselectedColor(Color.GRAY);
            // Each slide stays 10 seconds, and startAutoCycle begins the automatic paging.
            sliderView.setScrollTimeInSec(10);
            sliderView.startAutoCycle();
        }
    }

    @Override
    public void onShareLinkCopied(String courseName) {

        // The share text is course_get, a space, the course name in quotes and a space, then
        // ResourceStrings.append is handed the builder with course_get_from, then download_the is
        // added; a course named Maths gives course_get "Maths" followed by the other strings.
        // Without permission only the name is parked before the request.
        if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getActivity().getResources().getString(R.string.course_get));
            stringBuilder.append(" \"");
            stringBuilder.append(courseName);
            stringBuilder.append("\" ");
            app.text.ResourceStrings.append(getActivity().getResources(), R.string.course_get_from, new Object[0], stringBuilder, "");
            stringBuilder.append(getActivity().getResources().getString(R.string.download_the));
            AppUtils.shareAppLogo(getActivity(), stringBuilder.toString());
        } else {

            pendingCourseName = courseName;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }

    }

    @Override
    public void showLiveRecord(final AllRecordModel allRecordModel) {
        // Record taps are forwarded to RecordViewModel.openRecord.
        recordViewModel.openRecord(allRecordModel);
    }

    @Override
    public void setLiveLoading(boolean loading) {
        // While loading, the strip and its label are hidden; when loading ends both are shown even
        // before any items arrive, until a later result fills the strip or hideSpecialClasses
        // runs.
        specialClassesRecycler = rootView.findViewById(com.msstudy.guru.R.id.special_classes_recycler);

        if (loading) {

            specialClassesRecycler.setVisibility(View.GONE);
            specialClassesLabel.setVisibility(View.GONE);
        } else {

            specialClassesRecycler.setVisibility(View.VISIBLE);
            specialClassesLabel.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Used by both live result handlers when all their lists are empty; specialClassesLabel and
     * rootView come from onCreateView, so this needs the view to exist.
     */
    public void hideSpecialClasses() {
        specialClassesRecycler = rootView.findViewById(com.msstudy.guru.R.id.special_classes_recycler);
        specialClassesRecycler.setVisibility(View.GONE);
        specialClassesLabel.setVisibility(View.GONE);
    }

    @Override
    public void showFilteredCourses(final List<CourseModel> list) {
        // A null or empty list hides the course recycler. Otherwise categories come from
        // onCategoriesLoaded or, if none are held yet, from the ALL_CATEGORIES_LIST JSON; if
        // neither gives a list the method returns and the recycler keeps its old state. The
        // adapter receives this fragment for all three of its callback parameters.
        if (list != null && !list.isEmpty()) {
            if (categories == null) {
                categories = new Gson().fromJson(preferences.getString("ALL_CATEGORIES_LIST", ""), new TypeToken<List<CourseCategoryItem>>() {
                }.getType());
            }
            if (categories == null) {
                return;
            }
            Logger.log("Set Courses: %s", list.size());
            courseAdapter = new CourseAdapter(
                    getContext(),
                    categories,
                    list,
                    this,
                    this,
                    this
            );
            coursesRecycler.setVisibility(View.VISIBLE);
            coursesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            coursesRecycler.setHasFixedSize(true);
            coursesRecycler.setAdapter(courseAdapter);
        } else {
            coursesRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the host MainActivity to show its no-internet state; the cast throws if another
     * activity hosts this fragment.
     */
    @Override
    public void onCourseListRefresh() {
        ((MainActivity) getActivity()).showNoInternet();
    }

    @Override
    public void onCategoriesLoaded(List<CourseCategoryItem> list) {
        // A non-empty list replaces the categories that showFilteredCourses hands to
        // CourseAdapter; a null or empty list is shown as the no-internet state.
        if (list != null && !list.isEmpty()) {
            categories = list;
        } else {
            ((MainActivity) getActivity()).showNoInternet();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Preferences and the view models are created here because onCreateView and onViewCreated
        // read them, and onCreate runs before both.
        preferences = AppUtils.getDefaultPrefs(requireActivity());
        youtubeApiList = new ArrayList<>();
        downloadViewModel = new ViewModelProvider(this).get(ImageDownloader.class);
        courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        recordViewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        courseViewModel.addCourseListener(this);
        courseViewModel.addCategoryListener(this);
        homeViewModel.getInstructors(this, 0);

        // Assigned before the live and upcoming request below, so a LiveVideoAdapter built from
        // its result receives this fragment rather than null.
        self = this;
        homeViewModel.getSliderData(this, false);
        // The special classes strip: the live and upcoming classes.
        new ViewModelProvider(this).get(app.callbacks.LiveUpcomingRepository.class).getLiveUpcoming(this);
        // Paired with removeUserLoginListener in onDestroy.
        homeViewModel.addUserLoginListener(this);
    }

    @Override
    public void showLiveUpcoming(final LiveUpcomingRecordedModel liveUpcomingRecordedModel) {

        // Works like showUpcomingLive with a third, recorded list: the strip is hidden only when
        // all three are empty, and items go upcoming, then live, then recorded, so 1 upcoming, 0
        // live and 2 recorded give a 3-item strip starting with the upcoming class.
        if ((liveUpcomingRecordedModel.getLive().size() == 0 || liveUpcomingRecordedModel.getLive().isEmpty()) && (liveUpcomingRecordedModel.getUpcoming().size() == 0 || liveUpcomingRecordedModel.getUpcoming().isEmpty()) && (liveUpcomingRecordedModel.getRecorded().size() == 0 || liveUpcomingRecordedModel.getRecorded().isEmpty()))
        {
            hideSpecialClasses();

        } else {
            specialClassesRecycler = rootView.findViewById(com.msstudy.guru.R.id.special_classes_recycler);
            specialClassesRecycler.setVisibility(View.VISIBLE);
            specialClassesLabel.setVisibility(View.VISIBLE);
            specialClassesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            new androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(specialClassesRecycler);
            ArrayList<LiveVideoModel> list = new ArrayList<>();
            list.addAll(liveUpcomingRecordedModel.getUpcoming());
            list.addAll(liveUpcomingRecordedModel.getLive());
            list.addAll(liveUpcomingRecordedModel.getRecorded());
            LiveVideoAdapter liveVideoAdapter = new LiveVideoAdapter(getContext(), list, dialog, true, self);
            specialClassesRecycler.setAdapter(liveVideoAdapter);
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // The layout is inflated with attachToRoot false so the fragment manager adds it;
        // resources come from the context saved in onAttach.
        rootView = layoutInflater.inflate(com.msstudy.guru.R.layout.fragment_home_new, viewGroup, false);
        resources = context.getResources();
        LanguagePrefsViewModel languagePrefsViewModel = new ViewModelProvider(this).get(LanguagePrefsViewModel.class);
        sliderType = new TypeToken<List<SliderModel>>() {
        }.getType();
        userSession = new LoadingDialog(this.context);
        View view = rootView;
        dialog = new Dialog(this.context);
        instructorsLabel = view.findViewById(com.msstudy.guru.R.id.instructors);
        specialClassesLabel = view.findViewById(com.msstudy.guru.R.id.special_classes);
        coursesRecycler = view.findViewById(com.msstudy.guru.R.id.courses_recycler);
        instructorsRecycler = view.findViewById(com.msstudy.guru.R.id.instructor_recycler);
        usernameView = this.rootView.findViewById(com.msstudy.guru.R.id.usernamemain);
        sliderView = this.rootView.findViewById(com.msstudy.guru.R.id.slider);
        cardSliderLayout = rootView.findViewById(com.msstudy.guru.R.id.card_slider_layout);
        CardSliderViewPager cardSliderViewPager =cardSliderLayout.findViewById(com.msstudy.guru.R.id.card_slider);

        // A null or empty user name shows hello_blank; otherwise the name is recased, and the
        // three checks overlap, as isEmpty and length <= 0 test the same thing.
        if (userSession.getUserName() == null || userSession.getUserName().isEmpty() || userSession.getUserName().length() <= 0) {
            usernameView.setText(this.resources.getString(com.msstudy.guru.R.string.hello_blank));
        } else {
            // Upper-cases the first letter and lower-cases the rest, so "aNNa" becomes "Anna"; a
            // one-letter name works because substring(1) is then empty.
            String firstLetterCapital = userSession.getUserName().substring(0, 1).toUpperCase() + userSession.getUserName().substring(1).toLowerCase();
            String s = this.resources.getString(com.msstudy.guru.R.string.hello_);
            this.usernameView.setText(String.format("", s, Html.fromHtml(firstLetterCapital)));
        }
        // First render from caches: the slider JSON, the courses the view model already holds and
        // the INSTRUCTOR_LIST JSON read from the view model's preferences.
        onStateChanged();
        showFilteredCourses(courseViewModel.getCourses());
        HomeViewModel homeViewModel = this.homeViewModel;
        // InstructorTypeReference supplies the Gson list type; a null result makes showInstructors
        // hide the section.
        List<InstructorDataItem> list = new Gson().fromJson(homeViewModel.preferences.getString("INSTRUCTOR_LIST", ""), new InstructorTypeReference(homeViewModel).type);
        showInstructors(list);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addUserLoginListener call made in onCreate.
        homeViewModel.removeUserLoginListener();
    }

    @Override
    public void onDetach() {
        // Cleared before super so the fragment holds no context once detached; a later
        // onCreateView relies on onAttach setting it again.
        context = null;
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 9 is handled, and both share paths use it. A parked course name, or
        // any missing image text, rebuilds the link share text; otherwise the image download runs
        // with the parked texts and a null bitmap. A denied request, or an empty grantResults
        // array, shows the storage_premisison_req toast.
        if (requestCode == 9) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                if (pendingCourseName != null || pendingTitle == null || pendingDescription == null || pendingPrice == null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(getActivity().getResources().getString(R.string.course_get));
                    stringBuilder.append(" \"");
                    stringBuilder.append(pendingCourseName);
                    stringBuilder.append("\" ");
                    app.text.ResourceStrings.append(getActivity().getResources(), R.string.course_get_from, new Object[0], stringBuilder, "");
                    stringBuilder.append(getActivity().getResources().getString(R.string.download_the));
                    AppUtils.shareAppLogo(getActivity(), stringBuilder.toString());

                } else {

                    downloadViewModel.downloadImage(pendingTitle, pendingDescription, pendingPrice, null);
                }
            } else {
                Toast.makeText(getContext(), getActivity().getResources().getString(R.string.storage_premisison_req), Toast.LENGTH_SHORT).show();
            }
        }
        // super runs for every request code, after the handling above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the greeting on each resume with the same empty-name rule as onCreateView;
        // here the first letter and the rest are passed as separate format arguments.
        if (userSession.getUserName() == null || userSession.getUserName().isEmpty() || userSession.getUserName().length() <= 0) {
            usernameView.setText(resources.getString(R.string.hello_blank));

        } else {
            String string = resources.getString(R.string.hello_);
            usernameView.setText(String.format("", string, userSession.getUserName().substring(0, 1).toUpperCase(), userSession.getUserName().substring(1).toLowerCase()));
        }
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Parses the stored YOUTUBE_API_LIST records; no stored entry makes Gson return null,
        // which is replaced by an empty list so fetchYoutubeVideos returns without a request.
        Type youtubeApiType = new TypeToken<List<YoutubeApiResponseItem>>() {
        }.getType();
        this.youtubeApiList = new ArrayList<>();
        List<YoutubeApiResponseItem> savedList = new Gson().fromJson(this.preferences.getString("YOUTUBE_API_LIST", null), youtubeApiType);
        this.youtubeApiList = savedList;
        if (savedList == null) {
            this.youtubeApiList = new ArrayList<>();
        }
        Logger.log("API List");
        // Logs only the index of each loaded record, not its key.
        for (int i = 0; i < this.youtubeApiList.size(); i++) {
            Logger.log("API key %s loaded", i);
        }
        // Runs on each new view, each time with a fresh copy of the stored list, so keys removed
        // by an earlier search are available again.
        fetchYoutubeVideos();
    }

    @Override
    public void showInstructors(List<InstructorDataItem> list) {


        // A null or empty list hides the recycler and its label; otherwise a new InstructorAdapter
        // replaces any earlier one.
        if (list != null && !list.isEmpty()) {
            Logger.log("Set Instructors: %s", list.size());

            this.instructorsRecycler.setVisibility(View.VISIBLE);
            this.instructorsLabel.setVisibility(View.VISIBLE);

            this.instructorsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            this.instructorsRecycler.setHasFixedSize(true);
                        // Keeps up to 20 off-screen item views so scrolling back does not rebind
                        // them.
                        instructorsRecycler.setItemViewCacheSize(20);
            instructorAdapter = new InstructorAdapter(getContext(), false);
            instructorAdapter.setItems(list);
            this.instructorsRecycler.setAdapter(instructorAdapter);
        } else {
            instructorsRecycler.setVisibility(View.GONE);
            instructorsLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAction(View view, String category, int position) {

        // Opens CourseActivity with the tapped category as the "category" extra; view and position
        // are not used, and a host other than MainActivity makes the cast throw.
        MainActivity mainActivity = (MainActivity) requireActivity();
        Intent intent = new Intent(mainActivity, CourseActivity.class);
        intent.putExtra("category", category);
        mainActivity.startActivity(intent);

    }

    @Override
    public void onCoursesCleared() {

    }

    @Override
    public void showCourses(List<CourseModel> list) {

    }
}
