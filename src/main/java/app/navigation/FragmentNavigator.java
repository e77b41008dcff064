package app.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Shows a fragment in a container of the host activity, on the back stack under its tag. */
public final class FragmentNavigator {
    private FragmentNavigator() {
    }

    public static void replace(Activity activity, int containerId, Fragment fragment, String tag) {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
