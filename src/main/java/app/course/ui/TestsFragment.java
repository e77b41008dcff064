package app.course.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tornevo.core.model.TestSeriesModel;

/** The "Tests" tab of a purchased course (created by PurchasedCourseFragment with the course's arguments): the top folder of the course's test series ("testid"). */
public class TestsFragment extends ExamListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JsonObject series = new JsonObject();
        series.addProperty("id", requireArguments().getString("testid"));
        testSeriesModel = new Gson().fromJson(series, TestSeriesModel.class);
        parentId = "0";
        super.onCreate(savedInstanceState);
    }
}
