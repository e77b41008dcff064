/*
 * A single listener type serves many fragments: each constructor stores one fragment in target
 * together with a fixed action code, and each callback casts target back to the fragment type it
 * expects. onRefresh switches on action to run that fragment's reload, and openTelegram switches
 * on action among three fragment types. onItemClick and onScrollChange never read action; they
 * always cast to CategoryFragment and VideoCourseDetailFragment. Both fields are final, so an
 * instance drives the same fragment for its whole life, and only registering it on the widget that
 * matches its constructor keeps the casts valid.
 */
package app.course.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapters.HomeGridAdapter;
import app.ui.adapters.RecordAdapter;
import app.ui.adapters.TelegramAdapter;
import app.databinding.FragmentCourseDetailBinding;
import app.util.AppUtils;
import app.callbacks.RecentClassesViewModel;
import app.callbacks.StudyMaterialViewModel;
import app.callbacks.TestSeriesViewModel;

import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.NavigationLiveClassActivity;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TelegramModel;
import com.tornevo.core.model.TestSeriesModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementing four callback interfaces lets one class be handed to a refresh layout, a grid
 * adapter, a channel adapter or a scroll view; which interface is actually exercised depends on
 * where the built instance is registered.
 */
public final class DispatchClickListener implements SwipeRefreshLayout.OnRefreshListener, HomeGridAdapter.OnItemClickListener, TelegramAdapter.Listener, NestedScrollView.OnScrollChangeListener {
    // Selects which target type and callback branch runs.
    public final int action;
    /**
     * Typed as Object so one field can hold any constructor argument; every callback casts it back
     * to a concrete fragment type before use.
     */
    public final Object target;

    /**
     * Action 13 has no case label in onRefresh or openTelegram; onItemClick is the callback that
     * casts target to CategoryFragment.
     */
    public DispatchClickListener(CategoryFragment categoryFragment) {
        this.action = 13;
        this.target = categoryFragment;
    }

    /**
     * Maps a grid position to a screen: position 0 opens NavigationLiveClassActivity with a
     * channel_id extra, positions 1 to 5 open CourseActivity with filter set to true and a
     * liveBatchKey naming the category, and any other position starts nothing. The view, name and
     * extra arguments are not read. For example, position 3 starts CourseActivity with
     * liveBatchKey "Diet and Workout Chart".
     */
    @Override
    public final void onItemClick(View view, String name, int position, int extra) {
        // The cast does not consult action, so only an instance built from the CategoryFragment
        // constructor can receive this callback without a ClassCastException.
        CategoryFragment categoryFragment = (CategoryFragment) this.target;
        // The nested tests peel off one position per level; the block after each closing brace
        // handles the position that level just found unequal, so code further down the method
        // handles smaller positions.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            // Positions above 5, or negative ones, reach the bare return below and
                            // launch nothing.
                            if (position == 5) {
                                Intent intent = new Intent(categoryFragment.getContext(), CourseActivity.class);
                                intent.putExtra("filter", true);
                                intent.putExtra("liveBatchKey", "HIIT and Functional");
                                categoryFragment.startActivity(intent);
                                return;
                            }
                            return;
                        }
                        // Every CourseActivity launch carries the same two extras and differs only
                        // in the liveBatchKey string.
                        Intent intent = new Intent(categoryFragment.getContext(), CourseActivity.class);
                        intent.putExtra("filter", true);
                        intent.putExtra("liveBatchKey", "Yoga");
                        categoryFragment.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(categoryFragment.getContext(), CourseActivity.class);
                    intent.putExtra("filter", true);
                    intent.putExtra("liveBatchKey", "Diet and Workout Chart");
                    categoryFragment.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(categoryFragment.getContext(), CourseActivity.class);
                intent.putExtra("filter", true);
                intent.putExtra("liveBatchKey", "Pre Recorded");
                categoryFragment.startActivity(intent);
                return;
            }
            Intent intent = new Intent(categoryFragment.getContext(), CourseActivity.class);
            intent.putExtra("filter", true);
            intent.putExtra("liveBatchKey", "1 On 1");
            categoryFragment.startActivity(intent);
            return;
        }
        // Position 0 is the only branch that targets NavigationLiveClassActivity, and it sets
        // channel_id instead of the filter extras.
        Intent intent = new Intent(categoryFragment.getContext(), NavigationLiveClassActivity.class);
        intent.putExtra("channel_id", "YOUR_YOUTUBE_CHANNEL_ID");
        categoryFragment.startActivity(intent);
    }

    /**
     * Ties video playback to visibility: on each scroll event the player is set to play only if
     * its view is fully visible and the IS_VIDEO_PAUSED preference is false; otherwise it is set
     * not to play. The scroll offsets are never read, so the decision depends only on the current
     * layout and the stored flag.
     */
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The cast ignores action; only the VideoCourseDetailFragment constructor, action 22,
        // supplies a compatible target.
        VideoCourseDetailFragment videoCourseDetailFragment = (VideoCourseDetailFragment) this.target;
        FragmentCourseDetailBinding fragmentCourseDetailBinding = videoCourseDetailFragment.binding;
        // A null binding means the property was read before being assigned; Intrinsics throws the
        // uninitialized-property exception, so the throw null after it is never reached.
        if (fragmentCourseDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (AppUtils.isViewFullyVisible(fragmentCourseDetailBinding.simpleExoPlayerView) && !videoCourseDetailFragment.sharedPreferences.getBoolean("IS_VIDEO_PAUSED", false)) {
            com.google.android.exoplayer2.SimpleExoPlayer player = videoCourseDetailFragment.player;
            // A null player turns either branch into a no-op.
            if (player != null) {
                player.setPlayWhenReady(true);
                return;
            }
            return;
        } else {
            com.google.android.exoplayer2.SimpleExoPlayer player = videoCourseDetailFragment.player;
            if (player != null) {
                player.setPlayWhenReady(false);
                return;
            }
            return;
        }
    }

    /**
     * Swipe-to-refresh handler that dispatches on action to reload the bound fragment's data.
     * Several cases first read properties that may be unset and throw through Intrinsics before
     * any request is issued, so a refresh that arrives before the fragment has finished setting up
     * fails instead of fetching.
     */
    @Override
    public final void onRefresh() {
        // Defaults used when a fragment's parentId is null: "-1" as text for fetchTestData calls
        // and -1 as an int for fetchTestSeriesData calls. Every case returns, so only the one case
        // that runs can change them.
        String parentIdText = "-1";
        int parentIdValue = -1;
        switch (this.action) {
            case 0:
                ((FeedFragment) this.target).loadFeed();
                return;
            case 1:
                ((DashboardFragment) this.target).loadDashboard();
                return;
            case 2:
                TestSeriesFragment2 testSeriesFragment = (TestSeriesFragment2) this.target;
                testSeriesFragment.viewModel.fetchTestSeries(testSeriesFragment);
                return;
            case 3:
                PagedListFragment pagedListFragment = (PagedListFragment) this.target;
                // offset and isRefreshing are reset before the request so the fragment's state
                // matches the first-page fetch, at offset 0, that follows.
                pagedListFragment.offset = 0;
                pagedListFragment.isRefreshing = true;
                pagedListFragment.viewModel.fetchPage(pagedListFragment.requestKey, 0);
                return;
            case 4:
                ExamListFragment examListFragment = (ExamListFragment) this.target;
                TestSeriesViewModel testSeriesViewModel = examListFragment.testSeriesViewModel;
                // Both properties are checked before parentId is parsed, so an unset view model or
                // model throws before any parsing or request.
                if (testSeriesViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
                    throw null;
                }
                TestSeriesModel testSeriesModel = examListFragment.testSeriesModel;
                if (testSeriesModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("testSeriesModel");
                    throw null;
                }
                // parentId is stored as text: "12" becomes 12, null keeps the -1 default, and a
                // non-numeric value makes Integer.parseInt throw NumberFormatException.
                String examParentId = examListFragment.parentId;
                if (examParentId != null) {
                    parentIdValue = Integer.parseInt(examParentId);
                }
                testSeriesViewModel.fetchTestSeriesData(examListFragment, testSeriesModel, true, parentIdValue);
                return;
            case 5:
                // Same sequence as case 4, using SubjectiveListFragment's own properties.
                SubjectiveListFragment subjectiveListFragment = (SubjectiveListFragment) this.target;
                TestSeriesViewModel subjectiveViewModel = subjectiveListFragment.testSeriesViewModel;
                if (subjectiveViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
                    throw null;
                }
                TestSeriesModel subjectiveSeriesModel = subjectiveListFragment.testSeriesModel;
                if (subjectiveSeriesModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("testSeriesModel");
                    throw null;
                }
                String subjectiveParentId = subjectiveListFragment.parentId;
                if (subjectiveParentId != null) {
                    parentIdValue = Integer.parseInt(subjectiveParentId);
                }
                subjectiveViewModel.fetchTestSeriesData(subjectiveListFragment, subjectiveSeriesModel, true, parentIdValue);
                return;
            case 6:
                ResultListFragment resultListFragment = (ResultListFragment) this.target;
                // testId -1 selects the series-level reload, the same as case 4; any other id
                // reloads that single test with both ids passed as strings. For example, testId 42
                // with a null parentId calls fetchTestData(fragment, "42", "-1").
                int resultTestId = resultListFragment.testId;
                if (resultTestId == -1) {
                    TestSeriesViewModel resultViewModel = resultListFragment.testSeriesViewModel;
                    if (resultViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
                        throw null;
                    }
                    TestSeriesModel resultSeriesModel = resultListFragment.testSeriesModel;
                    if (resultSeriesModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("testSeriesModel");
                        throw null;
                    }
                    String resultParentId = resultListFragment.parentId;
                    if (resultParentId != null) {
                        parentIdValue = Integer.parseInt(resultParentId);
                    }
                    resultViewModel.fetchTestSeriesData(resultListFragment, resultSeriesModel, true, parentIdValue);
                    return;
                }
                // This path never reads testSeriesModel, so it works even when that property is
                // unset, unlike the -1 path above.
                TestSeriesViewModel resultDetailViewModel = resultListFragment.testSeriesViewModel;
                if (resultDetailViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
                    throw null;
                }
                String testIdText = String.valueOf(resultTestId);
                String resultDetailParentId = resultListFragment.parentId;
                if (resultDetailParentId != null) {
                    parentIdText = resultDetailParentId;
                }
                resultDetailViewModel.fetchTestData(resultListFragment, testIdText, parentIdText);
                return;
            case 7:
                // Cases 7, 9 and 10 share one shape: the test id comes from the model's getId and
                // parentId is passed on as text without parsing, so no NumberFormatException can
                // arise here.
                QuestionListFragment questionListFragment = (QuestionListFragment) this.target;
                TestSeriesViewModel questionViewModel = questionListFragment.testSeriesViewModel;
                if (questionViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
                    throw null;
                }
                QuizTestSeriesDataModel questionModel = questionListFragment.testSeriesModel;
                if (questionModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("testSeriesModel");
                    throw null;
                }
                String questionTestId = questionModel.getId();
                String questionParentId = questionListFragment.parentId;
                if (questionParentId != null) {
                    parentIdText = questionParentId;
                }
                questionViewModel.fetchTestData(questionListFragment, questionTestId, parentIdText);
                return;
            // Refetches the latest quizzes from position 0, passing the same fragment as the
            // second argument.
            case 8:
                ((QuizListFragment) this.target).quizViewModel.fetchLatest(0, (QuizListFragment) this.target);
                return;
            case 9:
                SubjectiveQuestionFragment subjectiveQuestionFragment = (SubjectiveQuestionFragment) this.target;
                TestSeriesViewModel subjectiveQuestionViewModel = subjectiveQuestionFragment.testSeriesViewModel;
                if (subjectiveQuestionViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
                    throw null;
                }
                QuizTestSeriesDataModel subjectiveQuestionModel = subjectiveQuestionFragment.testSeriesModel;
                if (subjectiveQuestionModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("testSeriesModel");
                    throw null;
                }
                String subjectiveQuestionTestId = subjectiveQuestionModel.getId();
                String subjectiveQuestionParentId = subjectiveQuestionFragment.parentId;
                if (subjectiveQuestionParentId != null) {
                    parentIdText = subjectiveQuestionParentId;
                }
                subjectiveQuestionViewModel.fetchTestData(subjectiveQuestionFragment, subjectiveQuestionTestId, parentIdText);
                return;
            case 10:
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                TestSeriesViewModel historyViewModel = historyFragment.testSeriesViewModel;
                if (historyViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
                    throw null;
                }
                QuizTestSeriesDataModel historyModel = historyFragment.testSeriesModel;
                if (historyModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("testSeriesModel");
                    throw null;
                }
                String historyTestId = historyModel.getId();
                String historyParentId = historyFragment.parentId;
                if (historyParentId != null) {
                    parentIdText = historyParentId;
                }
                historyViewModel.fetchTestData(historyFragment, historyTestId, parentIdText);
                return;
            case 11:
                RecentClassesFragment recentClassesFragment = (RecentClassesFragment) this.target;
                RecordAdapter recentClassAdapter = recentClassesFragment.adapter;
                if (recentClassAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The list is emptied and the adapter notified before the fetch starts at 0, so
                // old rows leave the screen at once. Because viewModel is checked only afterwards,
                // an unset viewModel throws after the list has already been cleared.
                recentClassAdapter.recordList.clear();
                recentClassAdapter.notifyDataSetChanged();
                RecentClassesViewModel recentClassesViewModel = recentClassesFragment.viewModel;
                if (recentClassesViewModel != null) {
                    recentClassesViewModel.fetchRecentClasses(recentClassesFragment, 0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 12:
                ClassesFragment classesFragment = (ClassesFragment) this.target;
                classesFragment.loadClasses();
                return;
            case 14:
                CourseStudyFragment courseStudyFragment = (CourseStudyFragment) this.target;
                // No null checks run here; viewModel and courseId are read directly from the
                // fragment.
                courseStudyFragment.viewModel.loadSubjects(courseStudyFragment.courseId, courseStudyFragment);
                return;
            case 15:
                StudyMaterialFragment studyMaterialFragment = (StudyMaterialFragment) this.target;
                StudyMaterialViewModel studyMaterialViewModel = studyMaterialFragment.viewModel;
                if (studyMaterialViewModel != null) {
                    studyMaterialViewModel.loadStudyMaterial("11", studyMaterialFragment);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 19:
                ResourcesFragment resourcesFragment = (ResourcesFragment) this.target;
                resourcesFragment.loadResources();
                return;
            case 20:
                ((ContentFragment) this.target).refresh();
                return;
            case 21:
                ((UpcomingCourseFragment) this.target).loadLiveCourses();
                return;
            case 23:
                LiveClassesFragment liveClassesFragment = (LiveClassesFragment) this.target;
                // Loading is hidden before the request is issued, and the course id comes from the
                // fragment's own courseId field.
                liveClassesFragment.hideLoading();
                liveClassesFragment.liveClassesViewModel.getLiveCourses(liveClassesFragment.courseId, liveClassesFragment);
                return;
            // This branch is reached by action 24 and by every action without its own case here,
            // such as 13 or 22. Only action 24 supplies a SubjectsFragment, so the
            // others throw ClassCastException.
            default:
                SubjectsFragment subjectsFragment = (SubjectsFragment) this.target;
                subjectsFragment.loadSubjects();
                return;
        }
    }

    /**
     * Forwards a tapped channel model to one of three fragments chosen by action: 16 goes to
     * TelegramFragment, 17 to TelegramTestSeriesFragment, and any other action to
     * TelegramChannelFragment, which only action 18 supplies.
     */
    @Override
    public final void openTelegram(TelegramModel telegramModel) {
        switch (this.action) {
            case 16:
                ((TelegramFragment) this.target).openTelegram(telegramModel);
                return;
            case 17:
                TelegramTestSeriesFragment testSeriesFragment = (TelegramTestSeriesFragment) this.target;
                // checkNotNullParameter throws when the model is null, naming it "model"; case 16
                // skips this check and passes the model straight on.
                Intrinsics.checkNotNullParameter(telegramModel, "model");
                testSeriesFragment.openTelegram(telegramModel);
                return;
            default:
                TelegramChannelFragment channelFragment = (TelegramChannelFragment) this.target;
                Intrinsics.checkNotNullParameter(telegramModel, "model");
                channelFragment.openTelegram(telegramModel);
                return;
        }
    }

    /**
     * Each constructor below pairs one fragment type with the action code that the matching switch
     * case casts back to; declaration order has no effect.
     */
    public DispatchClickListener(LiveClassesFragment liveClassesFragment) {
        this.action = 23;
        this.target = liveClassesFragment;
    }

    /**
     * Action 24 has no case label in onRefresh and is served by that switch's default branch.
     */
    public DispatchClickListener(SubjectsFragment subjectsFragment) {
        this.action = 24;
        this.target = subjectsFragment;
    }

    public DispatchClickListener(FeedFragment feedFragment) {
        this.action = 0;
        this.target = feedFragment;
    }

    public DispatchClickListener(DashboardFragment dashboardFragment) {
        this.action = 1;
        this.target = dashboardFragment;
    }

    public DispatchClickListener(TestSeriesFragment2 testSeriesFragment) {
        this.action = 2;
        this.target = testSeriesFragment;
    }

    public DispatchClickListener(PagedListFragment pagedListFragment) {
        this.action = 3;
        this.target = pagedListFragment;
    }

    public DispatchClickListener(ExamListFragment examListFragment) {
        this.action = 4;
        this.target = examListFragment;
    }

    public DispatchClickListener(SubjectiveListFragment subjectiveListFragment) {
        this.action = 5;
        this.target = subjectiveListFragment;
    }

    public DispatchClickListener(ResultListFragment resultListFragment) {
        this.action = 6;
        this.target = resultListFragment;
    }

    public DispatchClickListener(QuestionListFragment questionListFragment) {
        this.action = 7;
        this.target = questionListFragment;
    }

    public DispatchClickListener(QuizListFragment quizListFragment) {
        this.action = 8;
        this.target = quizListFragment;
    }

    public DispatchClickListener(SubjectiveQuestionFragment subjectiveQuestionFragment) {
        this.action = 9;
        this.target = subjectiveQuestionFragment;
    }

    public DispatchClickListener(HistoryFragment historyFragment) {
        this.action = 10;
        this.target = historyFragment;
    }

    public DispatchClickListener(RecentClassesFragment recentClassesFragment) {
        this.action = 11;
        this.target = recentClassesFragment;
    }

    public DispatchClickListener(ClassesFragment classesFragment) {
        this.action = 12;
        this.target = classesFragment;
    }

    public DispatchClickListener(CourseStudyFragment courseStudyFragment) {
        this.action = 14;
        this.target = courseStudyFragment;
    }

    public DispatchClickListener(StudyMaterialFragment studyMaterialFragment) {
        this.action = 15;
        this.target = studyMaterialFragment;
    }

    public DispatchClickListener(TelegramFragment telegramFragment) {
        this.action = 16;
        this.target = telegramFragment;
    }

    public DispatchClickListener(TelegramTestSeriesFragment telegramTestSeriesFragment) {
        this.action = 17;
        this.target = telegramTestSeriesFragment;
    }

    /**
     * Action 18 has no case label in openTelegram; that switch's default branch handles it.
     */
    public DispatchClickListener(TelegramChannelFragment telegramChannelFragment) {
        this.action = 18;
        this.target = telegramChannelFragment;
    }

    public DispatchClickListener(ResourcesFragment resourcesFragment) {
        this.action = 19;
        this.target = resourcesFragment;
    }

    public DispatchClickListener(ContentFragment contentFragment) {
        this.action = 20;
        this.target = contentFragment;
    }

    public DispatchClickListener(UpcomingCourseFragment upcomingCourseFragment) {
        this.action = 21;
        this.target = upcomingCourseFragment;
    }

    /**
     * Action 22 has no case in onRefresh; onScrollChange is the callback that casts this target to
     * VideoCourseDetailFragment.
     */
    public DispatchClickListener(VideoCourseDetailFragment videoCourseDetailFragment) {
        this.action = 22;
        this.target = videoCourseDetailFragment;
    }

}
