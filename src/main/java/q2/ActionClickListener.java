package q2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.tornevo.core.adapter.NewDownloadVideoAdapter;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.model.SimpleExoPlayerBundle;

import java.io.File;
import java.io.IOException;

import app.util.EncryptionHelper;

/**
 * A video download row's clicks: Watch (with the model) plays the saved file in the app's player,
 * decrypted first when it is encrypted; Remove (with the entry) has the screen drop the download.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final NewDownloadVideoAdapter adapter;
    public final Object item;
    public final Context context;

    public ActionClickListener(NewDownloadVideoAdapter adapter, NewDownloadModel model, Context context) {
        this.adapter = adapter;
        this.item = model;
        this.context = context;
    }

    public ActionClickListener(NewDownloadVideoAdapter adapter, NewDownloadVideoAdapter.DownloadEntry entry, Context context) {
        this.adapter = adapter;
        this.item = entry;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (item instanceof NewDownloadVideoAdapter.DownloadEntry) {
            adapter.callback.onRequestReady(((NewDownloadVideoAdapter.DownloadEntry) item).request);
            return;
        }
        // the stored entry as it is now (the file may have been encrypted since the row was bound)
        NewDownloadModel model = adapter.downloadCallback.getNewDownload(((NewDownloadModel) item).getDownloadLink());
        if (model == null) return;
        File file = new File(model.getSavedPath());
        try {
            if ("1".equals(model.getEncryption())) file = EncryptionHelper.getInstance().decryptFile(model.getSavedPath());
        } catch (IOException e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, com.tornevo.core.activity.SimpleExoPlayerActivity.class);
        intent.putExtra("model", new SimpleExoPlayerBundle(model.getName(), Uri.fromFile(file).toString()));
        context.startActivity(intent);
    }
}
