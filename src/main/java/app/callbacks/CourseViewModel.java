/*
 * Loads courses and categories for several screens and keeps them in three places: preferences
 * keys such as COURSE_LIST, SELECTED_COURSE and the pricing keys; LiveData for observers; and
 * listener lists that get direct calls. loadCourses chains two requests, categories first and
 * courses second. Opening a course writes SELECTED_COURSE before the detail activity starts, and
 * attach later reads it back to find that course's fresh copy in the full list. getTotalAmount
 * adds up prices that are stored as strings.
 */
package app.callbacks;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.ConfigurationModel;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseCategoriesModel;
import com.tornevo.core.model.CourseListResponse;
import com.tornevo.core.model.CourseModel;

import app.ui.callback.CourseListCallback;
import app.ui.callback.HomeDataView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Courses and their categories: the category list cached by CategoriesCallback (ALL_CATEGORIES_LIST)
 * and the app configuration (CONFIGURATION_MODEL) that turns the doubts tab on.
 */
public class CourseViewModel extends BaseViewModel {
    public Type courseType;

    public CourseViewModel(Application application) {
        super(application);
    }

    /**
     * Listeners are only ever added here, never removed. refresh skips a listener already in the
     * list, but addCourseListener does not, so a listener added twice that way is called twice.
     */
    public final List<CourseListCallback> courseListeners = new ArrayList<>();
    /**
     * loadCourses passes only the newest category listener to the category reply.
     */
    public final List<HomeDataView> categoryListeners = new ArrayList<>();
    /**
     * Holds the list fetchCourses stored last. It is an empty list, not null, when the server
     * sends no data.
     */
    public final androidx.lifecycle.MutableLiveData<List<CourseModel>> coursesLiveData = new androidx.lifecycle.MutableLiveData<>();
    /** The courses of the category last loaded; categoryCache keeps every loaded category by id. */
    public final androidx.lifecycle.MutableLiveData<List<CourseModel>> categoryLiveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Loading an id again overwrites its entry, and entries are never evicted. CategoryCoursesTask
     * reposts an entry from here, and for an id never loaded it posts null.
     */
    public final java.util.Map<String, List<CourseModel>> categoryCache = new java.util.HashMap<>();

    public void addCourseListener(CourseListCallback listener) {
        courseListeners.add(listener);
    }

    /** Registers a screen for the course categories and loads them (and then the courses). */
    public void addCategoryListener(HomeDataView listener) {
        categoryListeners.add(listener);
        // Every registration starts a full load, so two screens registering send two category
        // requests and two course requests.
        loadCourses();
    }

    /** Opens a course: kept as SELECTED_COURSE, shown on its detail page (CourseExploreActivity). */
    public void openCourse(CourseModel course) {
        // commit writes SELECTED_COURSE synchronously before the detail screen starts;
        // getCourseModel and attach read it from there.
        editor.putString("SELECTED_COURSE", new Gson().toJson(course));
        editor.commit();
        // Starting an activity from the application context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        application.startActivity(new android.content.Intent(application, com.tornevo.core.activity.CourseExploreActivity.class)
                .putExtra("course_id", course.getId()).putExtra("title", course.getCourseName())
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The course last opened (SELECTED_COURSE), null before any. */
    public CourseModel getCourseModel() {
        return new Gson().fromJson(preferences.getString("SELECTED_COURSE", null), CourseModel.class);
    }

    /**
     * Shows the opened course (SELECTED_COURSE) on its detail page, as the server has it now.
     */
    public void attach(app.ui.callback.CourseCallback listener) {
        // SELECTED_COURSE is read once, before the request, so a course opened while the request
        // is in flight doesn't change which course is matched.
        CourseModel selected = new Gson().fromJson(preferences.getString("SELECTED_COURSE", null), CourseModel.class);
        listener.hideLoading();
        api.getCourses(userSession.getUserId()).enqueue(new retrofit2.Callback<CourseListResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CourseListResponse> call, retrofit2.Response<CourseListResponse> response) {
                // If SELECTED_COURSE is missing, a 200 reply goes to handleError as 200 and hits
                // its default branch, the same as a null body.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null && selected != null) {
                    for (CourseModel course : response.body().getData()) {
                        // Ids are compared with equals. The first match wins, and the return skips
                        // the 404 below.
                        if (course.getId().equals(selected.getId())) {
                            listener.showCourseDetails(course);
                            listener.showEmptyState();
                            return;
                        }
                    }
                    // A course no longer in the user's list is reported as 404, which shows the
                    // empty state.
                    handleError(listener, 404);
                } else {
                    handleError(listener, response.code());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CourseListResponse> call, Throwable t) {
                // A transport failure calls showError directly, so handleError's toasts are not
                // shown.
                listener.showError();
            }
        });
    }

    /**
     * The amount to pay: the chosen plan's price (else the course price), plus the study material
     * when purchaseMode is 1, plus the up-sell items chosen (COURSE_UPSELL_ITEMS).
     */
    public int getTotalAmount(CourseModel course, int purchaseMode, int installment) {
        com.tornevo.core.model.CoursePricingPlansModel plan = new Gson().fromJson(
                preferences.getString("COURSE_SELECTED_PRICE_PLAN_MODEL", null), com.tornevo.core.model.CoursePricingPlansModel.class);
        // A saved plan counts only when its id equals COURSE_SELECTED_PRICE_PLAN_ID. When that key
        // is absent, the plan id is compared with "-1".
        boolean planChosen = plan != null && plan.getId().equals(preferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", "-1"));
        // Example: a chosen plan priced "4999", purchaseMode 1 with a material discount price of
        // "500", and up-sells {"a":"200","b":"300"} give 4999+500+200+300 = 5999. Every price must
        // be a whole-number string; "4999.00" throws NumberFormatException.
        int total = Integer.parseInt(planChosen ? plan.getPrice() : course.getPrice());
        if (purchaseMode == 1) total += Integer.parseInt(course.getStudyMaterial().getDiscountPrice());
        java.util.Map<String, String> upSell = new Gson().fromJson(preferences.getString("COURSE_UPSELL_ITEMS", null),
                new TypeToken<java.util.Map<String, String>>() {
                }.getType());
        // Only the map's values are added; keys are ignored. A missing COURSE_UPSELL_ITEMS adds
        // nothing.
        if (upSell != null) for (String price : upSell.values()) total += Integer.parseInt(price);
        return total;
    }

    /** The courses cached by the last load (COURSE_LIST), never null. */
    public List<CourseModel> getCourses() {
        Type type = new TypeToken<List<CourseModel>>() {
        }.getType();
        List<CourseModel> list = new Gson().fromJson(preferences.getString("COURSE_LIST", null), type);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Loads the course categories (CategoriesCallback caches ALL_CATEGORIES_LIST and tells the category
     * listener), then the courses, which are cached as COURSE_LIST and given to the course listeners.
     */
    public void loadCourses() {
        // With no category listener registered, the callback is built with null.
        HomeDataView listener = categoryListeners.isEmpty() ? null : categoryListeners.get(categoryListeners.size() - 1);
        api.getCourseCategories().enqueue(new CategoriesCallback(this, listener) {
            @Override
            public void onResponse(retrofit2.Call<CourseCategoriesModel> call, retrofit2.Response<CourseCategoriesModel> response) {
                super.onResponse(call, response);
                // The courses request goes out only after super has handled the categories reply.
                // It is sent after any categories reply, including an error status. It is not sent
                // after a transport failure, because only onResponse is overridden.
                fetchCourses();
            }
        });
    }

    private void fetchCourses() {
        api.getCourses(userSession.getUserId()).enqueue(new retrofit2.Callback<CourseListResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CourseListResponse> call, retrofit2.Response<CourseListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A null data list is stored and sent as an empty list, so COURSE_LIST and the
                    // listeners never hold null.
                    List<CourseModel> list = response.body().getData() == null ? new ArrayList<>() : response.body().getData();
                    editor.putString("COURSE_LIST", new Gson().toJson(list));
                    editor.commit();
                    // setValue relies on Retrofit's default main-thread delivery of callbacks.
                    coursesLiveData.setValue(list);
                    for (CourseListCallback l : courseListeners) {
                        l.showCourses(list);
                        // Each listener gets the same full list a second time, as its filtered
                        // list.
                        l.showFilteredCourses(list);
                    }
                } else {
                    for (CourseListCallback l : courseListeners) handleError(l, response.code());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CourseListResponse> call, Throwable t) {
                // On a transport failure, listeners only get onCourseListRefresh and no error
                // message.
                for (CourseListCallback l : courseListeners) l.onCourseListRefresh();
            }
        });
    }

    /** Loads one course and opens it (openCourse); errors go to the screen. */
    public void fetchCourse(app.ui.callback.BaseCallback view, String courseId) {
        api.getCourse(courseId, userSession.getUserId()).enqueue(new retrofit2.Callback<CourseListResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CourseListResponse> call, retrofit2.Response<CourseListResponse> response) {
                if (response.isSuccessful() && response.body() != null && !app.util.AppUtils.isNullOrEmptyList(response.body().getData())) {
                    openCourse(response.body().getData().get(0));
                } else {
                    // A 2xx with a missing body or an empty list becomes 404. For example, a 200
                    // with an empty data list shows the empty state.
                    handleError(view, response.isSuccessful() ? 404 : response.code());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CourseListResponse> call, Throwable t) {
                handleError(view, 500);
            }
        });
    }

    /** Loads the courses again for the list (CoursesFragment's pull to refresh). */
    public void refresh(CourseListCallback callback) {
        // contains uses equals, so a screen is added once however often it refreshes.
        if (!courseListeners.contains(callback)) courseListeners.add(callback);
        loadCourses();
    }

    /** Loads the courses of the exam category {@code filter} and gives them to the list. */
    public void refreshWithFilter(String filter, CourseListCallback callback) {
        api.getCategoryCourses(filter, userSession.getUserId()).enqueue(new retrofit2.Callback<CourseListResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CourseListResponse> call, retrofit2.Response<CourseListResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // Filtered results go only to this callback. They are not cached and not
                    // posted to coursesLiveData.
                    callback.showFilteredCourses(response.body().getData());
                } else {
                    handleError(callback, response.code());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CourseListResponse> call, Throwable t) {
                callback.onCourseListRefresh();
            }
        });
    }

    /** Loads the courses of a category into categoryCache and categoryLiveData. */
    public void loadCategory(String categoryId) {
        api.getCategoryCourses(categoryId, userSession.getUserId()).enqueue(new retrofit2.Callback<CourseListResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CourseListResponse> call, retrofit2.Response<CourseListResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<CourseModel> list = response.body().getData() == null ? new ArrayList<>() : response.body().getData();
                    // The category id is the cache key, so a later load of the same id replaces
                    // its list.
                    categoryCache.put(categoryId, list);
                    categoryLiveData.setValue(list);
                }
            }

            // HTTP errors and transport failures leave categoryCache and categoryLiveData as they
            // were.
            @Override
            public void onFailure(retrofit2.Call<CourseListResponse> call, Throwable t) {
            }
        });
    }

    public boolean isDoubtsEnabled() {
        ConfigurationModel model = new Gson().fromJson(preferences.getString("CONFIGURATION_MODEL", null), ConfigurationModel.class);
        return model != null && model.isDoubtsEnabled();
    }

    public List<CourseCategoryItem> getCategories() {
        Type type = new TypeToken<List<CourseCategoryItem>>() {
        }.getType();
        // Before the first categories reply has been cached, this returns an empty list.
        List<CourseCategoryItem> list = new Gson().fromJson(preferences.getString("ALL_CATEGORIES_LIST", null), type);
        return list == null ? new ArrayList<>() : list;
    }
}
