package app.course.ui;

/** The "Update Profile" page, placed in the container it is given. */
public class UpdateProfileFragment extends BaseFragment {
    public final int containerId;

    public UpdateProfileFragment(int containerId) {
        this.containerId = containerId;
    }
}
