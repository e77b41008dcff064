/*
 * One click listener serves several screens. Each public constructor fixes a kind number and
 * stores two objects whose types depend on that kind, and onClick casts them back. Kind 0 is a
 * purchase row's download, 5 is posting a course doubt, and 6 is opening a subject's topics.
 */
package app.ui.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.tornevo.core.model.MyPurchaseModel;

/** Click listener of list rows; the constructor fixes the row kind: a purchase row's download button. */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Holds the view holder, the SubjectAdapter or the CustomDoubtsFragment, depending on kind.
     * item holds the purchase, subject or binding, so for kind 5 the fragment sits here and the
     * binding sits in item.
     */
    public final Object holder;
    public final Object item;

    public ItemClickListener(PurchaseAdapter.CourseViewHolder holder, MyPurchaseModel purchase) {
        this(0, holder, purchase);
    }

    public ItemClickListener(PurchaseAdapter.OtherPurchaseViewHolder holder, MyPurchaseModel purchase) {
        this(0, holder, purchase);
    }

    public ItemClickListener(PurchaseAdapter.TestSeriesViewHolder holder, MyPurchaseModel purchase) {
        this(0, holder, purchase);
    }

    /** A subject of the course study grid: its topics. */
    public ItemClickListener(SubjectAdapter adapter, com.tornevo.core.model.MyCourseStudyModel subject) {
        this(6, adapter, subject);
    }

    /** Post of the course doubts screen: the typed doubt, the chosen exam and teacher, the attached image. */
    public ItemClickListener(app.databinding.FragmentCustomDoubtsBinding binding, app.course.ui.CustomDoubtsFragment fragment) {
        this(5, fragment, binding);
    }

    /**
     * All public constructors funnel here, passing only kinds 0, 5 and 6.
     */
    private ItemClickListener(int kind, Object holder, Object item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                // a doubt needs text or an image; the chosen exam and teacher go with it ("-1" for none)
                app.course.ui.CustomDoubtsFragment fragment = (app.course.ui.CustomDoubtsFragment) holder;
                app.databinding.FragmentCustomDoubtsBinding binding = (app.databinding.FragmentCustomDoubtsBinding) item;
                String doubt = binding.askQuestion.getText().toString().trim();
                String image = fragment.getEncodedImage();
                // The text is trimmed, so whitespace alone counts as empty. The post goes ahead
                // when either text or an image is present.
                if (doubt.isEmpty() && app.util.AppUtils.isNullOrEmpty(image)) {
                    Toast.makeText(fragment.requireContext(), "Please type your doubt", Toast.LENGTH_SHORT).show();
                    return;
                }
                int exam = binding.examSpinner.getSelectedItemPosition();
                int teacher = binding.teacherSpinner.getSelectedItemPosition();
                // getSelectedItemPosition returns -1 when nothing is selected, and any position
                // outside the list also maps to "-1". For example, position 2 with two exams
                // loaded sends "-1".
                String examId = exam >= 0 && exam < fragment.examList.size() ? fragment.examList.get(exam).getId() : "-1";
                String teacherId = teacher >= 0 && teacher < fragment.teachersList.size() ? fragment.teachersList.get(teacher).getId() : "-1";
                fragment.viewModel.postDoubt(fragment, fragment.courseId, examId, teacherId, doubt, image);
                break;
            }
            case 6: {
                // The SubjectAdapter's listener has to be a CourseStudyFragment for this cast to
                // work. subjectId is stored on the fragment before the branch so both paths use
                // it.
                app.course.ui.CourseStudyFragment fragment = (app.course.ui.CourseStudyFragment) ((SubjectAdapter) holder).listener;
                fragment.subjectId = ((com.tornevo.core.model.MyCourseStudyModel) item).getSubject_id();
                // Any isPurchased other than "1", null included, takes the free-course path.
                if (!"1".equals(fragment.isPurchased)) {
                    // a free course's subject: its topics' screen
                    view.getContext().startActivity(new Intent(view.getContext(), com.tornevo.core.activity.FreeCourseTopicActivity.class)
                            .putExtra("courseid", fragment.courseId).putExtra("subjectid", fragment.subjectId));
                    break;
                }
                // For a purchased course, the fragment's view model loads the subject's topics and
                // reports back to the fragment.
                fragment.viewModel.fetchTopics(fragment.courseId, fragment.subjectId, fragment);
                break;
            }
            case 0:
                // a purchase's download: saved as the latest PDF download, then the PDF downloads screen queues it
                MyPurchaseModel purchase = (MyPurchaseModel) item;
                android.content.Context context = view.getContext();
                // The file name is the link's last path segment. For example, a link ending in
                // /notes/abc.pdf gives abc.pdf, stored at filesDir/downloads/abc.pdf.
                String file = Uri.parse(purchase.getDownloadLink()).getLastPathSegment();
                // The row's context must be a FragmentActivity for this cast. The
                // DownloadViewModel is scoped to that activity, so the saved entry is shared with
                // other screens using the same activity-scoped model.
                new androidx.lifecycle.ViewModelProvider((androidx.fragment.app.FragmentActivity) context).get(app.callbacks.DownloadViewModel.class)
                        .saveLatestPdfDownload(new com.tornevo.core.model.NewDownloadModel(purchase.getItemid(), file, purchase.getDownloadLink(),
                                new java.io.File(context.getFilesDir(), "downloads/" + file).getPath()));
                context.startActivity(new Intent(context, com.tornevo.core.activity.MainActivity.class).putExtra("downloads", "pdf"));
                break;
        }
    }
}
