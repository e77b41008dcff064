package app.course.ui;

import android.content.Intent;
import android.view.View;

import app.ui.adapters.HomeGridAdapter;
import com.tornevo.core.activity.DailyQuizActivity;
import com.tornevo.core.activity.StudyMaterialActivity;

/**
 * The home's listener: mode 1 handles tile taps by the tile's code (the home menu screens of
 * HomeMenuClickListener), mode 0 is the home's refresh callback (ProfileSettingsFragment reaches the
 * greeting through homeFragment).
 */
public final class HomeListener implements HomeGridAdapter.OnItemClickListener, HomeFragment.RefreshCallback {
    public final HomeFragment homeFragment;
    public final int mode;

    public HomeListener(HomeFragment homeFragment, int mode) {
        this.homeFragment = homeFragment;
        this.mode = mode;
    }

    @Override
    public void onItemClick(View view, String name, int position, int code) {
        switch (code) {
            case 11: // Free Tests
                new HomeMenuClickListener(homeFragment, 1).onClick(view);
                break;
            case 35: // Previous Year
                new HomeMenuClickListener(homeFragment, 2).onClick(view);
                break;
            case 3: // Youtube Classes
                new HomeMenuClickListener(homeFragment, 3).onClick(view);
                break;
            case 17: // E-Books
                new HomeMenuClickListener(homeFragment, -1).onClick(view);
                break;
            case 5: // Study Material
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), StudyMaterialActivity.class));
                break;
            case 7: // Daily Quiz
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), DailyQuizActivity.class));
                break;
            case 12: // Books
            case 19: // Books
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), com.tornevo.core.activity.StoreActivity.class));
                break;
            case 44: // Offline Centres
                homeFragment.startActivity(new Intent(homeFragment.getActivity(), com.tornevo.core.activity.OfflineCenterCoursesActivity.class));
                break;
            default:
                break;
        }
    }
}
