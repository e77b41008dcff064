/*
 * Sends a tap on one home menu item to its screen, chosen by the index fixed at construction.
 * onClick starts each activity through the owning HomeFragment, so the owner must be attached to
 * an activity when the tap happens. Some targets get extras: a title, a filter flag or an e-book
 * flag.
 */
package app.course.ui;

import android.content.Intent;
import android.view.View;

import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.FreeClassActivity;
import com.tornevo.core.activity.NavigationLiveClassActivity;
import com.tornevo.core.activity.PDFNotesDynamicActivity;
import com.tornevo.core.activity.StudyMaterialActivity;
import com.tornevo.core.activity.SubscriptionCoursesActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.msstudy.guru.R;

/***
 * Opens the screen that belongs to the home menu item at the given index.
 */
public final class HomeMenuClickListener implements View.OnClickListener {

    public final int index;
    public final HomeFragment owner;

    public HomeMenuClickListener(HomeFragment owner, int index) {
        this.index = index;
        // Each branch stores the same owner, so only onClick depends on the index.
        switch (index) {
            case 0:
                this.owner = owner;
                break;
            case 1:
                this.owner = owner;
                break;
            case 2:
                this.owner = owner;
                break;
            case 3:
                this.owner = owner;
                break;
            case 4:
                this.owner = owner;
                break;
            case 5:
                this.owner = owner;
                break;
            case 6:
                this.owner = owner;
                break;
            default:
                this.owner = owner;
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                Intent intent = new Intent(owner.getActivity(), CourseActivity.class);
                // The title is read from the owner's context field, so that field must be set
                // before a tap on item 0.
                intent.putExtra("title", owner.context.getResources().getString(R.string.all_courses));
                // The course list opens with filter false.
                intent.putExtra("filter", false);
                owner.startActivity(intent);
                break;
            }
            case 1: {
                owner.startActivity(new Intent(owner.getActivity(), TestSeriesActivity.class));
                break;
            }
            case 2: {
                owner.startActivity(new Intent(owner.getActivity(), PDFNotesDynamicActivity.class));
                break;
            }
            case 3: {
                Intent intent = new Intent(owner.getActivity(), NavigationLiveClassActivity.class);
                // The title here is a literal string, not a resource.
                intent.putExtra("title", "Featured Videos");
                owner.startActivity(intent);
                break;
            }
            case 4: {
                owner.startActivity(new Intent(owner.getActivity(), FreeClassActivity.class));
                break;
            }
            case 5: {
                owner.startActivity(new Intent(owner.getActivity(), SubscriptionCoursesActivity.class));
                break;
            }
            case 6: {
                owner.startActivity(new Intent(owner.getActivity(), CategorizedCourseActivity.class));
                break;
            }
            // Any index outside 0 to 6, negative ones included, opens the study material screen in
            // e-book mode.
            default: {
                Intent intent = new Intent(owner.getActivity(), StudyMaterialActivity.class);
                intent.putExtra("isEBook", true);
                owner.startActivity(intent);
                break;
            }
        }
    }
}
