/*
 * Routes a pull-to-refresh or LiveData event to a reload on one specific screen. A constructor
 * records the screen as target together with a matching kind number. onRefresh switches on kind,
 * casts target back and triggers that screen's own fetch, usually through its view model with the
 * ids the screen holds. onChanged instead hands the observed value to a links screen, and the
 * listener keeps no state beyond its two final fields.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.activity.AudioActivity;
import com.tornevo.core.activity.DynamicLinksActivity;
import com.tornevo.core.activity.FreeCourseRecordActivity;
import com.tornevo.core.activity.FreeCourseTopicActivity;
import com.tornevo.core.activity.PaidCourseConceptActivity;
import com.tornevo.core.activity.PaidCourseRecordActivity;
import com.tornevo.core.activity.PaidCourseTopicActivity;
import com.tornevo.core.activity.QuickLinksActivity;
import com.tornevo.core.activity.TestSectionActivity;
import com.tornevo.core.fragment.LiveTestSeriesFragment;

import app.util.AppUtils;

import app.ui.adapters.FolderAdapter;
import app.ui.adapters.QuickLinksAdapter;

import app.course.ui.CourseContentFragment;
import app.course.ui.CourseDoubtsFragment;
import app.course.ui.CourseFeedFragment;
import app.course.ui.CourseFolderFragment;
import app.course.ui.CourseNotesFragment;
import app.course.ui.CourseQuizFragment;
import app.course.ui.CourseResourcesFragment;
import app.course.ui.CourseSyllabusFragment;
import app.course.ui.CourseTestsFragment;
import app.course.ui.CourseUpdatesFragment;
import app.course.ui.CourseVideosFragment;
import app.course.ui.EbookFragment;
import app.course.ui.FilteredCourseFragment;
import app.course.ui.LiveFragment;
import app.course.ui.PagedCourseFragment;
import app.course.ui.ProfileSettingsFragment;
import app.course.ui.TestSeriesFragment;

/**
 * One callback type for several interfaces. Each constructor sets kind and target together, and
 * each method casts target to the type it expects. An instance must therefore be called only
 * through the interface that matches its constructor, or it throws ClassCastException.
 * DynamicLinksActivity (kind 3) is for onChanged, and the other activities and fragments for
 * onRefresh.
 */
public final class DispatchRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Observer {
    /** Which target type and refresh this listener has; set by the constructor. */
    public final int kind;
    /**
     * The screen to reload, typed as Object so one field serves every constructor; each case in
     * onRefresh casts it back to the type its kind was paired with.
     */
    public final Object target;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        // Works only for an instance built with the DynamicLinksActivity constructor; kind is not
        // checked here, so the cast alone enforces it.
        DynamicLinksActivity dynamicLinksActivity = (DynamicLinksActivity) this.target;
        String link = (String) value;
        // The observed value is cast to String, so it must be a String or null.
        dynamicLinksActivity.openLink(link);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // Each case reads the target's fields at refresh time, not at construction, so a refresh
        // uses whatever ids the screen holds at that moment.
        switch (this.kind) {
            case 2:
                AudioActivity audioActivity = (AudioActivity) this.target;
                // Kinds 2, 4, 5, 10, 18, 22, 27 and 28 hand the whole refresh to a single
                // no-argument method on the screen.
                audioActivity.refresh();
                return;
            case 4:
                FreeCourseRecordActivity freeCourseRecordActivity = (FreeCourseRecordActivity) this.target;
                freeCourseRecordActivity.fetchRecords();
                return;
            case 5:
                FreeCourseTopicActivity freeCourseTopicActivity = (FreeCourseTopicActivity) this.target;
                freeCourseTopicActivity.fetchTopics();
                return;
            case 6:
                PaidCourseConceptActivity paidCourseConceptActivity = (PaidCourseConceptActivity) this.target;
                // Uses the three ids the screen holds (course, subject and topic) and also hands
                // the screen itself to the view model as the last argument.
                paidCourseConceptActivity.viewModel.loadConcepts(paidCourseConceptActivity.courseId, paidCourseConceptActivity.subjectId, paidCourseConceptActivity.topicId, paidCourseConceptActivity);
                return;
            case 7:
                PaidCourseRecordActivity paidCourseRecordActivity = (PaidCourseRecordActivity) this.target;
                // Same pattern as kind 6, with a fourth id, the concept id, placed before the
                // screen.
                paidCourseRecordActivity.viewModel.fetchRecords(paidCourseRecordActivity.courseId, paidCourseRecordActivity.subjectId, paidCourseRecordActivity.topicId, paidCourseRecordActivity.conceptId, paidCourseRecordActivity);
                return;
            case 8:
                PaidCourseTopicActivity paidCourseTopicActivity = (PaidCourseTopicActivity) this.target;
                // Only course and subject ids are passed here, one level fewer than in the concept
                // and record cases.
                paidCourseTopicActivity.viewModel.fetchTopics(paidCourseTopicActivity.courseId, paidCourseTopicActivity.subjectId, paidCourseTopicActivity);
                return;
            case 9:
                QuickLinksActivity quickLinksActivity = (QuickLinksActivity) this.target;
                // The adapter is read from the activity on every refresh, so it must exist before
                // the first pull.
                QuickLinksAdapter quickLinksAdapter = quickLinksActivity.adapter;
                // The adapter's items are cleared and the list redrawn before the fetch, so the
                // list shows empty until getQuickLinks, called again with 0 as its last argument,
                // delivers.
                quickLinksAdapter.items.clear();
                quickLinksAdapter.notifyDataSetChanged();
                quickLinksActivity.viewModel.getQuickLinks(quickLinksActivity, 0);
                return;
            case 10:
                TestSectionActivity testSectionActivity = (TestSectionActivity) this.target;
                testSectionActivity.refresh();
                return;
            case 11:
                CourseContentFragment courseContentFragment = (CourseContentFragment) this.target;
                // Kinds 11, 14, 16 and 26 share this shape: the view model gets only the
                // fragment's courseId, with no reference to the fragment.
                courseContentFragment.viewModel.fetchContent(courseContentFragment.courseId);
                return;
            case 12:
                FilteredCourseFragment filteredCourseFragment = (FilteredCourseFragment) this.target;
                // There are three outcomes. If categoryId is set and searchQuery is null, the
                // fragment fetches by category. If categoryId is set and the query is non-empty,
                // it searches. A null categoryId or an empty query does nothing. In the second
                // test searchQuery cannot be null, because categoryId is non-null and the first
                // test has already failed.
                if (filteredCourseFragment.categoryId != null && filteredCourseFragment.searchQuery == null) {
                    filteredCourseFragment.viewModel.fetchByCategory(filteredCourseFragment, filteredCourseFragment.categoryId);
                    return;
                } else if (filteredCourseFragment.categoryId != null && !filteredCourseFragment.searchQuery.isEmpty()) {
                    filteredCourseFragment.viewModel.fetchBySearch(filteredCourseFragment, filteredCourseFragment.searchQuery);
                    return;
                } else {
                    return;
                }
            case 13:
                CourseFeedFragment courseFeedFragment = (CourseFeedFragment) this.target;
                // Kinds 13, 17 and 25 call the fragment's own loadData, so what gets reloaded is
                // decided inside the fragment.
                courseFeedFragment.loadData();
                return;
            case 14:
                CourseNotesFragment courseNotesFragment = (CourseNotesFragment) this.target;
                courseNotesFragment.viewModel.fetchNotes(courseNotesFragment.courseId);
                return;
            case 15:
                TestSeriesFragment testSeriesFragment = (TestSeriesFragment) this.target;
                // Unlike the course cases, this passes the fragment first and keys the fetch on
                // its testSeriesId.
                testSeriesFragment.viewModel.fetchTestSeries(testSeriesFragment, testSeriesFragment.testSeriesId);
                return;
            case 16:
                CourseVideosFragment courseVideosFragment = (CourseVideosFragment) this.target;
                courseVideosFragment.viewModel.fetchVideos(courseVideosFragment.courseId);
                return;
            case 17:
                CourseQuizFragment courseQuizFragment = (CourseQuizFragment) this.target;
                courseQuizFragment.loadData();
                return;
            case 18:
                CourseDoubtsFragment courseDoubtsFragment = (CourseDoubtsFragment) this.target;
                courseDoubtsFragment.reload();
                return;
            case 19:
                PagedCourseFragment pagedCourseFragment = (PagedCourseFragment) this.target;
                // The fragment's page counter is reset to 0 before page 0 is requested, so the
                // counter and the request agree on the first page.
                pagedCourseFragment.currentPage = 0;
                pagedCourseFragment.viewModel.fetchPage(pagedCourseFragment, 0, pagedCourseFragment.courseId);
                return;
            case 20:
                CourseResourcesFragment courseResourcesFragment = (CourseResourcesFragment) this.target;
                // Here the fragment comes after courseId, the reverse of the argument order used
                // in kind 15.
                courseResourcesFragment.viewModel.fetchResources(courseResourcesFragment.courseId, courseResourcesFragment);
                return;
            case 22:
                EbookFragment ebookFragment = (EbookFragment) this.target;
                ebookFragment.fetchEbooks();
                return;
            case 23:
                CourseFolderFragment courseFolderFragment = (CourseFolderFragment) this.target;
                // As in kind 9, the folder list is emptied and redrawn before the refetch.
                FolderAdapter folderAdapter = courseFolderFragment.adapter;
                folderAdapter.items.clear();
                folderAdapter.notifyDataSetChanged();
                // A null or empty folderId is sent as "-1" with true as the third argument. For
                // example, folderId "" gives fetchFolder("-1", fragment, true, 0), while folderId
                // "42" gives fetchFolder("42", fragment, false, 0).
                courseFolderFragment.viewModel.fetchFolder(AppUtils.isNullOrEmptyText(courseFolderFragment.folderId) ? "-1" : courseFolderFragment.folderId, courseFolderFragment, AppUtils.isNullOrEmptyText(courseFolderFragment.folderId), 0);
                return;
            case 25:
                CourseSyllabusFragment courseSyllabusFragment = (CourseSyllabusFragment) this.target;
                courseSyllabusFragment.loadData();
                return;
            case 26:
                CourseTestsFragment courseTestsFragment = (CourseTestsFragment) this.target;
                courseTestsFragment.viewModel.fetchTests(courseTestsFragment.courseId);
                return;
            case 27:
                ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment) this.target;
                profileSettingsFragment.loadProfile();
                return;
            case 28:
                CourseUpdatesFragment courseUpdatesFragment = (CourseUpdatesFragment) this.target;
                courseUpdatesFragment.refresh();
                return;
            // Reached by kind 29 from the LiveTestSeriesFragment constructor; the fetch takes the
            // fragment's quizCallback rather than the fragment itself.
            default:
                LiveTestSeriesFragment liveTestSeriesFragment = (LiveTestSeriesFragment) this.target;
                liveTestSeriesFragment.viewModel.loadTestSeries(liveTestSeriesFragment.quizCallback);
                return;
        }
    }

    /**
     * Each constructor pairs one target type with one kind number. The numbers serve only as
     * labels for the switch, so adding a screen needs a new constructor with an unused number and
     * a matching case.
     */
    public DispatchRefreshListener(AudioActivity audioActivity) {
        this.kind = 2;
        this.target = audioActivity;
    }

    /**
     * Kind 3 is for onChanged, which never reads kind.
     */
    public DispatchRefreshListener(DynamicLinksActivity dynamicLinksActivity) {
        this.kind = 3;
        this.target = dynamicLinksActivity;
    }

    public DispatchRefreshListener(FreeCourseRecordActivity freeCourseRecordActivity) {
        this.kind = 4;
        this.target = freeCourseRecordActivity;
    }

    public DispatchRefreshListener(FreeCourseTopicActivity freeCourseTopicActivity) {
        this.kind = 5;
        this.target = freeCourseTopicActivity;
    }

    public DispatchRefreshListener(PaidCourseConceptActivity paidCourseConceptActivity) {
        this.kind = 6;
        this.target = paidCourseConceptActivity;
    }

    public DispatchRefreshListener(PaidCourseRecordActivity paidCourseRecordActivity) {
        this.kind = 7;
        this.target = paidCourseRecordActivity;
    }

    public DispatchRefreshListener(PaidCourseTopicActivity paidCourseTopicActivity) {
        this.kind = 8;
        this.target = paidCourseTopicActivity;
    }

    public DispatchRefreshListener(QuickLinksActivity quickLinksActivity) {
        this.kind = 9;
        this.target = quickLinksActivity;
    }

    public DispatchRefreshListener(TestSectionActivity testSectionActivity) {
        this.kind = 10;
        this.target = testSectionActivity;
    }

    /**
     * Kind 29 has no case of its own and is matched by the default branch of onRefresh.
     */
    public DispatchRefreshListener(LiveTestSeriesFragment liveTestSeriesFragment) {
        this.kind = 29;
        this.target = liveTestSeriesFragment;
    }

    public DispatchRefreshListener(LiveFragment liveFragment) {
        this.kind = 21;
        this.target = liveFragment;
    }

    public DispatchRefreshListener(EbookFragment ebookFragment) {
        this.kind = 22;
        this.target = ebookFragment;
    }

    public DispatchRefreshListener(CourseContentFragment courseContentFragment) {
        this.kind = 11;
        this.target = courseContentFragment;
    }

    public DispatchRefreshListener(CourseFolderFragment courseFolderFragment) {
        this.kind = 23;
        this.target = courseFolderFragment;
    }

    public DispatchRefreshListener(FilteredCourseFragment filteredCourseFragment) {
        this.kind = 12;
        this.target = filteredCourseFragment;
    }

    public DispatchRefreshListener(TestSeriesFragment testSeriesFragment) {
        this.kind = 15;
        this.target = testSeriesFragment;
    }

    public DispatchRefreshListener(CourseFeedFragment courseFeedFragment) {
        this.kind = 13;
        this.target = courseFeedFragment;
    }

    public DispatchRefreshListener(CourseVideosFragment courseVideosFragment) {
        this.kind = 16;
        this.target = courseVideosFragment;
    }

    public DispatchRefreshListener(CourseSyllabusFragment courseSyllabusFragment) {
        this.kind = 25;
        this.target = courseSyllabusFragment;
    }

    public DispatchRefreshListener(CourseUpdatesFragment courseUpdatesFragment) {
        this.kind = 28;
        this.target = courseUpdatesFragment;
    }

    public DispatchRefreshListener(CourseQuizFragment courseQuizFragment) {
        this.kind = 17;
        this.target = courseQuizFragment;
    }

    public DispatchRefreshListener(CourseTestsFragment courseTestsFragment) {
        this.kind = 26;
        this.target = courseTestsFragment;
    }

    public DispatchRefreshListener(CourseDoubtsFragment courseDoubtsFragment) {
        this.kind = 18;
        this.target = courseDoubtsFragment;
    }

    public DispatchRefreshListener(PagedCourseFragment pagedCourseFragment) {
        this.kind = 19;
        this.target = pagedCourseFragment;
    }

    public DispatchRefreshListener(CourseResourcesFragment courseResourcesFragment) {
        this.kind = 20;
        this.target = courseResourcesFragment;
    }

    public DispatchRefreshListener(ProfileSettingsFragment profileSettingsFragment) {
        this.kind = 27;
        this.target = profileSettingsFragment;
    }

    public DispatchRefreshListener(CourseNotesFragment courseNotesFragment) {
        this.kind = 14;
        this.target = courseNotesFragment;
    }
}
