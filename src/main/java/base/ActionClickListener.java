/*
 * Routes a download row's click by the type of item it was built with. A PDF adapter's
 * DownloadItem or a video adapter's DownloadEntry is handed back to the adapter's
 * IndexActionCallback. A NewDownloadModel is looked up again by its download link and opened. The
 * four public constructors only pick the callbacks from the adapter and set the video flag (false
 * for the PDF adapter, true for the video adapter) before the private one stores them. Opening
 * builds a File, decrypted first when the model's encryption field is "1", and passes it to the
 * player activity or to a PDF viewer.
 */
package base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tornevo.core.activity.SimpleExoPlayerActivity;
import com.tornevo.core.adapter.NewDownloadPdfAdapter;
import com.tornevo.core.adapter.NewDownloadVideoAdapter;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.model.SimpleExoPlayerBundle;

import java.io.File;
import java.io.IOException;

import app.ui.callback.DownloadCallback;
import app.ui.callback.IndexActionCallback;
import app.util.EncryptionHelper;

/**
 * A download row's clicks: View PDF or Watch (with the model) opens the saved file, decrypted first when it is
 * encrypted, in a PDF viewer or the app's player; Remove (with the item or entry) has the screen drop the download.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final IndexActionCallback callback;
    public final DownloadCallback downloads;
    /**
     * Picks between the player and the PDF viewer for a NewDownloadModel; it plays no part for
     * items of the two adapter row types.
     */
    public final boolean video;
    public final Object item;
    public final Context context;

    public ActionClickListener(NewDownloadPdfAdapter adapter, NewDownloadModel model, Context context) {
        this(adapter.callback, adapter.repository, false, model, context);
    }

    public ActionClickListener(NewDownloadPdfAdapter adapter, NewDownloadPdfAdapter.DownloadItem item, Context context) {
        this(adapter.callback, adapter.repository, false, item, context);
    }

    public ActionClickListener(NewDownloadVideoAdapter adapter, NewDownloadModel model, Context context) {
        this(adapter.callback, adapter.downloadCallback, true, model, context);
    }

    public ActionClickListener(NewDownloadVideoAdapter adapter, NewDownloadVideoAdapter.DownloadEntry entry, Context context) {
        this(adapter.callback, adapter.downloadCallback, true, entry, context);
    }

    private ActionClickListener(IndexActionCallback callback, DownloadCallback downloads, boolean video, Object item, Context context) {
        this.callback = callback;
        this.downloads = downloads;
        this.video = video;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (item instanceof NewDownloadPdfAdapter.DownloadItem) {
            callback.onRequestReady(((NewDownloadPdfAdapter.DownloadItem) item).download);
            return;
        }
        if (item instanceof NewDownloadVideoAdapter.DownloadEntry) {
            callback.onRequestReady(((NewDownloadVideoAdapter.DownloadEntry) item).request);
            return;
        }
        // the stored entry as it is now (the file may have been encrypted since the row was bound)
        NewDownloadModel model = downloads.getNewDownload(((NewDownloadModel) item).getDownloadLink());
        // When the store has no entry for the link, the click ends with nothing opened.
        if (model == null) return;
        try {
            File file = "1".equals(model.getEncryption())
                    ? EncryptionHelper.getInstance().decryptFile(model.getSavedPath()) : new File(model.getSavedPath());
            if (video) {
                context.startActivity(new Intent(context, SimpleExoPlayerActivity.class)
                        .putExtra("model", new SimpleExoPlayerBundle(model.getName(), Uri.fromFile(file).toString())));
                return;
            }
            // A PDF viewer in another app needs a content URI from the app's FileProvider, with
            // authority package name plus ".provider", and the read-grant flag; the in-app player
            // takes a plain file URI instead.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (IOException | IllegalArgumentException | ActivityNotFoundException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
