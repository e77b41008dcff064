package app.course.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapters.HomeGridAdapter;
import adapter.RecentClassAdapter;
import adapter.TelegramAdapter;
import databinding.FragmentCourseDetailBinding;
import app.util.AppUtils;
import viewmodel.RecentClassesViewModel;
import app.callbacks.StudyMaterialViewModel;
import app.callbacks.TestSeriesViewModel;

import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.NavigationLiveClassActivity;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TelegramModel;
import com.tornevo.core.model.TestSeriesModel;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One object backs many callbacks. Each constructor fixes both action and the type of target, and
 * every callback casts target to the type it expects. A callback invoked on a listener built for
 * another target type throws ClassCastException. For example, onItemClick always expects a
 * CategoryFragment (action 13), and onScrollChange always expects a VideoCourseDetailFragment
 * (action 22).
 */
public final class DispatchClickListener implements SwipeRefreshLayout.OnRefreshListener, HomeGridAdapter.OnItemClickListener, TelegramAdapter.OnTelegramClickListener, NestedScrollView.OnScrollChangeListener, q6.a_2.a_3, p6.l_2.d_2 {
    // Selects which target type and callback branch runs.
    public final int action;
    public final Object target;

    /**
     * This is the only constructor whose target suits onItemClick.
     */
    public DispatchClickListener(CategoryFragment categoryFragment) {
        this.action = 13;
        this.target = categoryFragment;
    }

    @Override
    public final void onItemClick(View view, String name, int position, int extra) {
        Object obj = this.target;
        int categoryDefault = CategoryFragment.DEFAULT_VALUE;
        Objects.requireNonNull((CategoryFragment) obj);
        // Position 0 opens the live class list with a channel id. Positions 1 to 5 open
        // CourseActivity with filter set and a liveBatchKey of "1 On 1", "Pre Recorded", "Diet and
        // Workout Chart", "Yoga" and "HIIT and Functional", in that order. Any other position does
        // nothing, and name and extra play no part.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            if (position == 5) {
                                Intent intent = new Intent(((CategoryFragment) obj).getContext(), CourseActivity.class);
                                intent.putExtra("filter", true);
                                intent.putExtra("liveBatchKey", "HIIT and Functional");
                                ((CategoryFragment) obj).startActivity(intent);
                                return;
                            }
                            return;
                        }
                        Intent intent2 = new Intent(((CategoryFragment) obj).getContext(), CourseActivity.class);
                        intent2.putExtra("filter", true);
                        intent2.putExtra("liveBatchKey", "Yoga");
                        ((CategoryFragment) obj).startActivity(intent2);
                        return;
                    }
                    Intent intent3 = new Intent(((CategoryFragment) obj).getContext(), CourseActivity.class);
                    intent3.putExtra("filter", true);
                    intent3.putExtra("liveBatchKey", "Diet and Workout Chart");
                    ((CategoryFragment) obj).startActivity(intent3);
                    return;
                }
                Intent intent4 = new Intent(((CategoryFragment) obj).getContext(), CourseActivity.class);
                intent4.putExtra("filter", true);
                intent4.putExtra("liveBatchKey", "Pre Recorded");
                ((CategoryFragment) obj).startActivity(intent4);
                return;
            }
            Intent intent5 = new Intent(((CategoryFragment) obj).getContext(), CourseActivity.class);
            intent5.putExtra("filter", true);
            intent5.putExtra("liveBatchKey", "1 On 1");
            ((CategoryFragment) obj).startActivity(intent5);
            return;
        }
        Intent intent6 = new Intent(((CategoryFragment) obj).getContext(), NavigationLiveClassActivity.class);
        intent6.putExtra("channel_id", "YOUR_YOUTUBE_CHANNEL_ID");
        ((CategoryFragment) obj).startActivity(intent6);
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        VideoCourseDetailFragment videoCourseDetailFragment = (VideoCourseDetailFragment) this.target;
        int videoDefault = VideoCourseDetailFragment.DEFAULT_VALUE;
        l4.d_2.o(videoCourseDetailFragment, "this$0");
        FragmentCourseDetailBinding fragmentCourseDetailBinding = videoCourseDetailFragment.binding;
        // A null binding ends in a throw and never reaches the visibility check.
        if (fragmentCourseDetailBinding == null) {
            l4.d_2.B("binding");
            throw null;
        } else if (AppUtils.isViewFullyVisible((PlayerView) fragmentCourseDetailBinding.playerView) && !videoCourseDetailFragment.sharedPreferences.getBoolean("IS_VIDEO_PAUSED", false)) {
            com.google.android.exoplayer2.r_2 player = videoCourseDetailFragment.player;
            // Without a player, both branches do nothing.
            if (player != null) {
                player.w(true);
                return;
            }
            return;
        } else {
            com.google.android.exoplayer2.r_2 player = videoCourseDetailFragment.player;
            if (player != null) {
                player.w(false);
                return;
            }
            return;
        }
    }

    @Override
    public final Object e() {
        // Action 26 reads from its p6.c_2 target. Every other action casts target to o6.g_2, which
        // only the action-27 constructor supplies. The loop passes 1 with each item, and the
        // method always returns null for that branch.
        switch (this.action) {
            case 26:
                return ((p6.c_2) this.target).s();
            default:
                for (k6.i_2 next : ((o6.g_2) this.target).b.Q()) {
                    ((o6.g_2) this.target).c.b(next, 1);
                }
                return null;
        }
    }

    @Override
    public final void onRefresh() {
        // These are the fallbacks used when a fragment's parentId is null: -1 for numeric ids and
        // "-1" for text ids. A non-null parentId is used as is, so "42" gives 42, and a
        // non-numeric value throws NumberFormatException.
        String parentIdText = "-1";
        int parentIdValue = -1;
        switch (this.action) {
            case 0:
                int feedDefault = FeedFragment.DEFAULT_VALUE;
                ((FeedFragment) this.target).loadFeed();
                return;
            case 1:
                int dashboardDefault = DashboardFragment.DEFAULT_VALUE;
                ((DashboardFragment) this.target).loadDashboard();
                return;
            case 2:
                TestSeriesFragment2 testSeriesFragment = (TestSeriesFragment2) this.target;
                testSeriesFragment.viewModel.fetchData(testSeriesFragment.requestKey);
                return;
            case 3:
                PagedListFragment pagedListFragment = (PagedListFragment) this.target;
                // Offset returns to 0 and the refreshing flag is set before page 0 is requested,
                // so the reload starts from the first page.
                pagedListFragment.offset = 0;
                pagedListFragment.isRefreshing = true;
                pagedListFragment.viewModel.fetchPage(pagedListFragment.requestKey, 0);
                return;
            case 4:
                ExamListFragment examListFragment = (ExamListFragment) this.target;
                int examDefault = ExamListFragment.DEFAULT_VALUE;
                l4.d_2.o(examListFragment, "this$0");
                TestSeriesViewModel testSeriesViewModel = examListFragment.testSeriesViewModel;
                if (testSeriesViewModel == null) {
                    l4.d_2.B("testSeriesViewModel");
                    throw null;
                }
                TestSeriesModel testSeriesModel = examListFragment.testSeriesModel;
                if (testSeriesModel == null) {
                    l4.d_2.B("testSeriesModel");
                    throw null;
                }
                String examParentId = examListFragment.parentId;
                if (examParentId != null) {
                    parentIdValue = Integer.parseInt(examParentId);
                }
                testSeriesViewModel.fetchTestSeriesData(examListFragment, testSeriesModel, true, parentIdValue);
                return;
            case 5:
                SubjectiveListFragment subjectiveListFragment = (SubjectiveListFragment) this.target;
                int subjectiveDefault = SubjectiveListFragment.DEFAULT_VALUE;
                l4.d_2.o(subjectiveListFragment, "this$0");
                TestSeriesViewModel subjectiveViewModel = subjectiveListFragment.testSeriesViewModel;
                if (subjectiveViewModel == null) {
                    l4.d_2.B("testSeriesViewModel");
                    throw null;
                }
                TestSeriesModel subjectiveSeriesModel = subjectiveListFragment.testSeriesModel;
                if (subjectiveSeriesModel == null) {
                    l4.d_2.B("testSeriesModel");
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
                int resultDefault = ResultListFragment.DEFAULT_VALUE;
                l4.d_2.o(resultListFragment, "this$0");
                int resultTestId = resultListFragment.testId;
                // A testId of -1 refreshes the series list. Any other id refreshes that single
                // test, passed as text, so 17 becomes "17".
                if (resultTestId == -1) {
                    TestSeriesViewModel resultViewModel = resultListFragment.testSeriesViewModel;
                    if (resultViewModel == null) {
                        l4.d_2.B("testSeriesViewModel");
                        throw null;
                    }
                    TestSeriesModel resultSeriesModel = resultListFragment.testSeriesModel;
                    if (resultSeriesModel == null) {
                        l4.d_2.B("testSeriesModel");
                        throw null;
                    }
                    String resultParentId = resultListFragment.parentId;
                    if (resultParentId != null) {
                        parentIdValue = Integer.parseInt(resultParentId);
                    }
                    resultViewModel.fetchTestSeriesData(resultListFragment, resultSeriesModel, true, parentIdValue);
                    return;
                }
                TestSeriesViewModel resultDetailViewModel = resultListFragment.testSeriesViewModel;
                if (resultDetailViewModel == null) {
                    l4.d_2.B("testSeriesViewModel");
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
                QuestionListFragment questionListFragment = (QuestionListFragment) this.target;
                int questionDefault = QuestionListFragment.DEFAULT_VALUE;
                l4.d_2.o(questionListFragment, "this$0");
                TestSeriesViewModel questionViewModel = questionListFragment.testSeriesViewModel;
                if (questionViewModel == null) {
                    l4.d_2.B("testSeriesViewModel");
                    throw null;
                }
                QuizTestSeriesDataModel questionModel = questionListFragment.testSeriesModel;
                if (questionModel == null) {
                    l4.d_2.B("testSeriesModel");
                    throw null;
                }
                // Unlike results, questions always refresh one test, identified by the model's id.
                String questionTestId = questionModel.getId();
                String questionParentId = questionListFragment.parentId;
                if (questionParentId != null) {
                    parentIdText = questionParentId;
                }
                questionViewModel.fetchTestData(questionListFragment, questionTestId, parentIdText);
                return;
            case 8:
                ((QuizListFragment) this.target).viewModel.fetchList((QuizListFragment) this.target);
                return;
            case 9:
                SubjectiveQuestionFragment subjectiveQuestionFragment = (SubjectiveQuestionFragment) this.target;
                int subjectiveQuestionDefault = SubjectiveQuestionFragment.DEFAULT_VALUE;
                l4.d_2.o(subjectiveQuestionFragment, "this$0");
                TestSeriesViewModel subjectiveQuestionViewModel = subjectiveQuestionFragment.testSeriesViewModel;
                if (subjectiveQuestionViewModel == null) {
                    l4.d_2.B("testSeriesViewModel");
                    throw null;
                }
                QuizTestSeriesDataModel subjectiveQuestionModel = subjectiveQuestionFragment.testSeriesModel;
                if (subjectiveQuestionModel == null) {
                    l4.d_2.B("testSeriesModel");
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
                int historyDefault = HistoryFragment.DEFAULT_VALUE;
                l4.d_2.o(historyFragment, "this$0");
                TestSeriesViewModel historyViewModel = historyFragment.testSeriesViewModel;
                if (historyViewModel == null) {
                    l4.d_2.B("testSeriesViewModel");
                    throw null;
                }
                QuizTestSeriesDataModel historyModel = historyFragment.testSeriesModel;
                if (historyModel == null) {
                    l4.d_2.B("testSeriesModel");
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
                int recentDefault = RecentClassesFragment.INITIAL_OFFSET;
                l4.d_2.o(recentClassesFragment, "this$0");
                RecentClassAdapter recentClassAdapter = recentClassesFragment.adapter;
                if (recentClassAdapter == null) {
                    l4.d_2.B("adapter");
                    throw null;
                }
                // Old items are dropped from the adapter before fetching again from offset 0.
                recentClassAdapter.items.clear();
                recentClassAdapter.a_5.b();
                RecentClassesViewModel recentClassesViewModel = recentClassesFragment.viewModel;
                if (recentClassesViewModel != null) {
                    recentClassesViewModel.fetchRecentClasses(recentClassesFragment, 0);
                    return;
                } else {
                    l4.d_2.B("viewModel");
                    throw null;
                }
            case 12:
                ClassesFragment classesFragment = (ClassesFragment) this.target;
                int classesDefault = ClassesFragment.DEFAULT_VALUE;
                classesFragment.loadClasses();
                return;
            case 14:
                CourseStudyFragment courseStudyFragment = (CourseStudyFragment) this.target;
                courseStudyFragment.viewModel.fetchStudyData(courseStudyFragment.courseId, courseStudyFragment);
                return;
            case 15:
                StudyMaterialFragment studyMaterialFragment = (StudyMaterialFragment) this.target;
                int studyDefault = StudyMaterialFragment.DEFAULT_VALUE;
                l4.d_2.o(studyMaterialFragment, "this$0");
                StudyMaterialViewModel studyMaterialViewModel = studyMaterialFragment.viewModel;
                if (studyMaterialViewModel != null) {
                    studyMaterialViewModel.loadStudyMaterial("11", studyMaterialFragment);
                    return;
                } else {
                    l4.d_2.B("viewModel");
                    throw null;
                }
            case 19:
                ResourcesFragment resourcesFragment = (ResourcesFragment) this.target;
                int resourcesDefault = ResourcesFragment.DEFAULT_VALUE;
                resourcesFragment.loadResources();
                return;
            case 20:
                ((ContentFragment) this.target).refresh();
                return;
            case 21:
                int upcomingDefault = UpcomingCourseFragment.INITIAL_INDEX;
                ((UpcomingCourseFragment) this.target).loadLiveCourses();
                return;
            case 23:
                LiveClassesFragment liveClassesFragment = (LiveClassesFragment) this.target;
                int liveDefault = LiveClassesFragment.DEFAULT_VALUE;
                liveClassesFragment.hideLoading();
                liveClassesFragment.liveClassesViewModel.fetchLiveClasses(liveClassesFragment.courseId, "1", liveClassesFragment);
                return;
            // This branch is reached by action 24 and by every action without its own case here,
            // such as 13, 22 or 25 to 29. Only action 24 supplies a SubjectsFragment, so the
            // others throw ClassCastException.
            default:
                SubjectsFragment subjectsFragment = (SubjectsFragment) this.target;
                int subjectsDefault = SubjectsFragment.DEFAULT_VALUE;
                subjectsFragment.loadSubjects();
                return;
        }
    }

    @Override
    public final void openTelegram(TelegramModel telegramModel) {
        // Actions 16 and 17 have their own cases. Every other action is treated as a
        // TelegramChannelFragment, which only the action-18 constructor supplies.
        switch (this.action) {
            case 16:
                ((TelegramFragment) this.target).openTelegram(telegramModel);
                return;
            case 17:
                Object testSeriesTarget = this.target;
                int telegramDefault = TelegramTestSeriesFragment.defaultFlag;
                l4.d_2.o((TelegramTestSeriesFragment) testSeriesTarget, "this$0");
                l4.d_2.o(telegramModel, "model");
                ((TelegramTestSeriesFragment) testSeriesTarget).openTelegram(telegramModel);
                return;
            default:
                Object channelTarget = this.target;
                int channelDefault = TelegramChannelFragment.DEFAULT_VALUE;
                l4.d_2.o((TelegramChannelFragment) channelTarget, "this$0");
                l4.d_2.o(telegramModel, "model");
                ((TelegramChannelFragment) channelTarget).openTelegram(telegramModel);
                return;
        }
    }

    public DispatchClickListener(LiveClassesFragment liveClassesFragment) {
        this.action = 23;
        this.target = liveClassesFragment;
    }

    public DispatchClickListener(SubjectsFragment subjectsFragment) {
        this.action = 24;
        this.target = subjectsFragment;
    }

    /**
     * c() casts target to i6.b_2, so it needs a listener built by this constructor.
     */
    public DispatchClickListener(i6.b_2 backend) {
        this.action = 25;
        this.target = backend;
    }

    public DispatchClickListener(p6.c_2 source) {
        this.action = 26;
        this.target = source;
    }

    public DispatchClickListener(o6.g_2 uploader) {
        this.action = 27;
        this.target = uploader;
    }

    public DispatchClickListener(p6.q_2 store) {
        this.action = 28;
        this.target = store;
    }

    public DispatchClickListener(SQLiteDatabase sQLiteDatabase) {
        this.action = 29;
        this.target = sQLiteDatabase;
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

    public DispatchClickListener(VideoCourseDetailFragment videoCourseDetailFragment) {
        this.action = 22;
        this.target = videoCourseDetailFragment;
    }

    /**
     * Sends one POST to the request's URL with a gzip-compressed JSON body. The reply is reduced
     * to a status code, an optional redirect URL and a long taken from the body of a 200 reply.
     */
    public final Object c(Object obj) throws IOException {
        i6.b_2.b_3 response;
        i6.b_2 backend = (i6.b_2) this.target;
        i6.b_2.a_2 request = (i6.b_2.a_2) obj;
        Objects.requireNonNull(backend);
        e.g_2.c("CctTransportBackend", "Making request to: %s", request.a);
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
        // Connecting may take up to 30000 ms, which is 30 seconds. The read timeout comes from the
        // backend instance.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here. Codes 301, 302 and 307 are returned to the caller with
        // their Location instead.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        // This yields "datatransport/3.0.0 android/".
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.0.0"}));
        // The body is written through GZIPOutputStream, so it must be declared as gzip.
        // Accept-Encoding lets the server compress the reply, which is unwrapped below only when
        // the reply says so.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.c;
        // The key header is sent only when the request carries a key; a null key sends no header.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Failures while opening or writing the request map to 500 and 400 responses.
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    ((qd.d_2) backend.a).b(request.b, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                } catch (Throwable encodeError) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable closeError) {
                        encodeError.addSuppressed(closeError);
                    }
                    throw encodeError;
                }
                // Closing the gzip stream writes its trailer. This must happen before the response
                // code is read, so that the whole compressed body has been sent.
                gzipOutputStream.close();
            } catch (Throwable writeError) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable streamCloseError) {
                        writeError.addSuppressed(streamCloseError);
                    }
                }
                throw writeError;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException connectException) {
            e.g_2.e("CctTransportBackend", "Couldn't open connection, returning with 500", connectException);
            return new i6.b_2.b_3(500, (URL) null, 0);
        } catch (EncodingException | IOException encodeException) {
            e.g_2.e("CctTransportBackend", "Couldn't encode request, returning with 400", encodeException);
            return new i6.b_2.b_3(400, (URL) null, 0);
        }
        // From here on, errors are not mapped to status codes. An IOException while reading the
        // reply propagates to the caller.
        int responseCode = httpURLConnection.getResponseCode();
        e.g_2.g("CctTransportBackend", "Status Code: " + responseCode);
        e.g_2.g("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
        e.g_2.g("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            // A redirect without a Location header makes new URL(null) throw
            // MalformedURLException, which also propagates.
            return new i6.b_2.b_3(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0);
        } else if (responseCode != 200) {
            // Any other code returns no URL and 0 as the value, and no body is read.
            return new i6.b_2.b_3(responseCode, (URL) null, 0);
        } else {
            InputStream inputStream = httpURLConnection.getInputStream();
            try {
                // Only an exact "gzip" Content-Encoding is unwrapped. Any other value is read as
                // plain text.
                if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                long responseValue = ((j6.h_2) j6.n_2.a(new BufferedReader(new InputStreamReader(inputStream)))).a;
                // The stream is closed before the response is built. On a read or parse failure,
                // the catch below closes it and rethrows.
                if (inputStream != null) {
                    inputStream.close();
                }
                response = new i6.b_2.b_3(responseCode, (URL) null, responseValue);
                return response;
            } catch (Throwable readError) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable inputCloseError) {
                        readError.addSuppressed(inputCloseError);
                    }
                }
                throw readError;
            }
        }
    }
}
