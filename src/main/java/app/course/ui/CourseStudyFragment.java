/*
 * Shows a course's subjects in a three-column grid and steps from a chosen subject down to its
 * topics, concepts or records. onCreateView reads the course ID and purchase flag from the
 * arguments. onViewCreated shows a waiting message and asks MyCourseStudyViewModel for subjects,
 * and the view model answers through the MyCourseStudyCallback methods. showTopics and
 * showConcepts choose which activity to open from how many items arrive. The open methods pass the
 * current courseId, subjectId, topicId and isPurchased fields as extras. Exactly one of the
 * message views, or the title and grid together, is visible after each callback.
 */
package app.course.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.MyCourseStudyViewModel;
import app.ui.adapters.SubjectAdapter;
import app.ui.callback.MyCourseStudyCallback;
import app.util.AppUtils;

import com.tornevo.core.activity.PaidCourseConceptActivity;
import com.tornevo.core.activity.PaidCourseRecordActivity;
import com.tornevo.core.activity.PaidCourseTopicActivity;
import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllTopicModel;
import com.tornevo.core.model.MyCourseStudyModel;
import com.msstudy.guru.R;

import java.util.List;

public class CourseStudyFragment extends BaseFragment implements MyCourseStudyCallback, SubjectAdapter.SubjectSelectionListener {

    public RecyclerView recyclerView;
    /**
     * noDataView carries both the waiting text and the no-data text; noInternetView carries
     * whatever message showToast receives.
     */
    public TextView noDataView, noInternetView,titleView;
    public SubjectAdapter adapter;
    public MyCourseStudyViewModel viewModel;
    public Activity activity;
    public Resources resources;

    /**
     * Shared by the open methods as intent extras. courseId and isPurchased come from the
     * arguments, and topicId is set only by the single-topic branch of showTopics.
     */
    public String courseId;
    public String subjectId;
    public String isPurchased;
    public String topicId;

    public SwipeRefreshLayout swipeRefresh;

    public CourseStudyFragment() {
    }

    @Override
    public void setStudyLoading(boolean loading) {
        swipeRefresh.setRefreshing(loading);
    }

    @Override
    public void showMyCourseStudy(List<MyCourseStudyModel> myCourseStudyModels) {
        // A null or empty list shows the no-data message and hides the title and grid.
        if (!AppUtils.isNullOrEmptyList(myCourseStudyModels)) {
            adapter = new SubjectAdapter(getActivity(), myCourseStudyModels,this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            noDataView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setText(resources.getString(R.string.no_data_available));
            noDataView.setVisibility(View.VISIBLE);
            noInternetView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        // Stops any refresh spinner, so a failed load does not leave it running, then shows only
        // the message.
        swipeRefresh.setRefreshing(false);
        noInternetView.setText(message);
        noDataView.setVisibility(View.GONE);
        noInternetView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showTopics(List<AllTopicModel> myCourseTopicModels) {
        try {
            if (!AppUtils.isNullOrEmptyList(myCourseTopicModels)) {
                // With exactly one topic the topic screen is skipped: its ID is stored and its
                // concepts are loaded right away, with this fragment as the callback.
                if(myCourseTopicModels.size() == 1) {
                    topicId = myCourseTopicModels.get(0).getTopicid();
                    viewModel.loadConcepts(courseId, subjectId, myCourseTopicModels.get(0).getTopicid(), this);
                }else{
                    openTopicScreen();
                }

            } else {
                // No topics, or a null list, still opens the topic screen rather than leaving the
                // user on this one.
                openTopicScreen();
            }
        }catch (Exception e){
            // Any exception while reading the topics also falls back to the topic screen.
            e.printStackTrace();
            openTopicScreen();
        }
    }

    public final void openTopicScreen(){
        Intent intent = new Intent(activity, PaidCourseTopicActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra("subjectid", subjectId);
        intent.putExtra("isPurchased", isPurchased);
        activity.startActivity(intent);
    }

    @Override
    public void showConcepts(List<AllConceptModel> concepts) {
        try {
            if (!AppUtils.isNullOrEmptyList(concepts)) {
                // Zero or one concept opens the record screen directly, and two or more open the
                // concept list. For example, 3 concepts lead to the concept screen and 1 concept
                // leads to records.
                if (concepts.size()==1){
                    openRecordScreen();
                }else{
                    openConceptScreen();
                }
            } else {
                openRecordScreen();
            }
        }catch (Exception e){
            e.printStackTrace();
            // A failure while reading the concepts falls back to the record screen.
            openRecordScreen();
        }
    }

    @Override
    public void showRecords(List<AllRecordModel> myCourseRecordModels) {

    }

    public final void openConceptScreen(){
        Intent intent = new Intent(activity, PaidCourseConceptActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra("subjectid", subjectId);
        // topicId is the value stored by showTopics and stays null until a single-topic list has
        // arrived.
        intent.putExtra("topicid", topicId);
        intent.putExtra("isPurchased", isPurchased);
        activity.startActivity(intent);
    }

    @Override
    public void showRecordList(List<AllRecordModel> myCourseRecordModels) {

    }

    public final void openRecordScreen(){
        Intent intent = new Intent(activity, PaidCourseRecordActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra("subjectid", subjectId);
        intent.putExtra("topicid", topicId);
        intent.putExtra("isPurchased", isPurchased);
        activity.startActivity(intent);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires arguments to be set; both values are read as strings and may be null if a key
        // is absent.
        courseId = getArguments().getString("courseid");
        isPurchased = getArguments().getString("isPurchased");
        return inflater.inflate(R.layout.studymycoursefragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached here because the open methods start activities through it and showToast-style
        // updates read resources from it.
        activity = getActivity();
        resources = activity.getResources();
        recyclerView = view.findViewById(R.id.eBook_rcv);
        recyclerView.setHasFixedSize(true);
        noInternetView = view.findViewById(R.id.ebookNoInternet);
        noDataView = view.findViewById(R.id.ebookNoData);
        titleView = view.findViewById(com.razorpay.R.id.title);

        viewModel = new ViewModelProvider(this).get(MyCourseStudyViewModel.class);

        // Subjects are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        titleView.setVisibility(View.VISIBLE);

        swipeRefresh = view.findViewById(R.id.ebookRefresh);
        // Until the first callback, only the waiting text is visible and the title, grid and error
        // view are hidden.
        noDataView.setText(getActivity().getResources().getString(R.string.please_wait_));
        titleView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noInternetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);

        // Passes this fragment as the callback, so results arrive through showMyCourseStudy and
        // the other callback methods.
        viewModel.loadSubjects(courseId, this);

        // Pull-to-refresh is handled by a DispatchClickListener that holds this fragment.
        swipeRefresh.setOnRefreshListener(new DispatchClickListener(this));

    }
}
