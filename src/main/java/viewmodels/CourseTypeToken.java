package viewmodels;

import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.GoogleDriveCourseModel;

import app.callbacks.CourseViewModel;

/** The type of the selected Google Drive course kept as JSON (SELECTED_GOOGLE_DRIVE_COURSE). */
public class CourseTypeToken extends TypeToken<GoogleDriveCourseModel> {
    public CourseTypeToken(CourseViewModel viewModel) {
    }
}
