package app.course.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.UpcomingLiveModel;

import app.callbacks.LiveCoursesViewModel;
import app.ui.callback.LiveCoursesListener;

/** The live classes tab of an exam's YouTube classes; it is given the "examid" argument (its content is not in the first commit). */
public class LiveClassesFragment extends BaseFragment implements LiveCoursesListener {
    public static final int DEFAULT_VALUE = 0;
    public String courseId;
    public LiveCoursesViewModel liveClassesViewModel;
    public UpcomingLiveModel liveClasses;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getArguments() != null ? getArguments().getString("examid") : null;
        liveClassesViewModel = new ViewModelProvider(this).get(LiveCoursesViewModel.class);
    }

    @Override
    public void showNoData(boolean show) {
    }

    @Override
    public void showLiveCourses(UpcomingLiveModel upcomingLiveModel) {
        liveClasses = upcomingLiveModel;
    }
}
