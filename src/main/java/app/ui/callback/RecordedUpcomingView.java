package app.ui.callback;

/** The screen that shows a course's live, upcoming and recorded classes (RecordedUpcomingFragment). */
public interface RecordedUpcomingView extends BaseCallback {
}
