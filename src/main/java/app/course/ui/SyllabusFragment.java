package app.course.ui;

/** The study-material tab "Syllabus" (no tab of that title is produced). */
public class SyllabusFragment extends BaseFragment {
}
