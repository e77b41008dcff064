package base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tornevo.core.adapter.NewDownloadPdfAdapter;
import com.tornevo.core.model.NewDownloadModel;

import java.io.File;
import java.io.IOException;

import app.util.EncryptionHelper;

/**
 * A PDF download row's clicks: View PDF (with the model) opens the saved file in a PDF viewer,
 * decrypted first when it is encrypted; Remove (with the item) has the screen drop the download.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final NewDownloadPdfAdapter adapter;
    public final Object item;
    public final Context context;

    public ActionClickListener(NewDownloadPdfAdapter adapter, NewDownloadModel model, Context context) {
        this.adapter = adapter;
        this.item = model;
        this.context = context;
    }

    public ActionClickListener(NewDownloadPdfAdapter adapter, NewDownloadPdfAdapter.DownloadItem item, Context context) {
        this.adapter = adapter;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (item instanceof NewDownloadPdfAdapter.DownloadItem) {
            adapter.callback.onRequestReady(((NewDownloadPdfAdapter.DownloadItem) item).download);
            return;
        }
        // the stored entry as it is now (the file may have been encrypted since the row was bound)
        NewDownloadModel model = adapter.repository.getNewDownload(((NewDownloadModel) item).getDownloadLink());
        if (model == null) return;
        try {
            File file = "1".equals(model.getEncryption())
                    ? EncryptionHelper.getInstance().decryptFile(model.getSavedPath()) : new File(model.getSavedPath());
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (IOException | IllegalArgumentException | ActivityNotFoundException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
