package callbacks;

import app.ui.callback.BaseCallback;

/** A course detail screen. */
public interface CourseDetailCallback extends BaseCallback {
}
