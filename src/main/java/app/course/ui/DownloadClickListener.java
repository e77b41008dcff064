/*
 * Queues a download of a subjective test's question PDF through Android's DownloadManager when its
 * view is clicked. The request is built from the model given at construction: its URL, its title
 * for the notification, and a file name made from its id.
 */
package app.course.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.tornevo.core.model.TestSubjectiveModel;

/** Downloads a subjective test's question paper with the system download manager. */
public final class DownloadClickListener implements View.OnClickListener {
    public final TestSubjectiveDownloadFragment fragment;
    public final TestSubjectiveModel model;

    public DownloadClickListener(TestSubjectiveDownloadFragment fragment, TestSubjectiveModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.requireContext();
        // The file goes to the app's own external Downloads folder as subjective_<id>.pdf, so id
        // 42 gives subjective_42.pdf. The notification stays after the download completes.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(model.getQuestion_pdf()))
                .setTitle(model.getTitle())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "subjective_" + model.getId() + ".pdf");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
