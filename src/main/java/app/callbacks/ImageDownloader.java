/*
 * Picks the bitmap to share, either the given one or a drawn 600×300 card, and writes it as a PNG.
 * It then records the file in lastImage and opens a share chooser pointing at it. The file must be
 * fully written before the intent refers to it, so a failed write returns before any sharing.
 */
package app.callbacks;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a shareable picture of an item (its bitmap, or a card drawn from title, description and price
 * when there is none) to the app's pictures folder and opens the share sheet with it.
 */
public class ImageDownloader extends AndroidViewModel {
    /**
     * The last file written successfully; a failed write leaves it unchanged.
     */
    public File lastImage;

    public ImageDownloader(Application application) {
        super(application);
    }

    public void downloadImage(String title, String desc, String price, Bitmap bitmap) {
        Bitmap image = bitmap != null ? bitmap : drawCard(title, desc, price);
        File dir = getApplication().getExternalFilesDir("Pictures");
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead.
        if (dir == null) dir = getApplication().getFilesDir();
        dir.mkdirs();
        // The millisecond timestamp gives calls made in different milliseconds distinct file
        // names.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            logging.Logger.log("downloadImage: %s", e.getMessage());
            // After a write error no chooser opens and lastImage keeps the previous file.
            return;
        }
        lastImage = file;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        share.putExtra(Intent.EXTRA_TEXT, title + "\n" + price);
        Intent chooser = Intent.createChooser(share, title);
        // The chooser is started from the application context rather than an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK for that.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(chooser);
    }

    /**
     * Draws black text on white at left margin 24, with baselines at y 80 for the title (size 36)
     * and at y 150 and 220 for description and price (size 24). String.valueOf turns a null
     * argument into the text "null" instead of throwing.
     */
    private static Bitmap drawCard(String title, String desc, String price) {
        Bitmap card = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(36);
        canvas.drawText(String.valueOf(title), 24, 80, paint);
        paint.setTextSize(24);
        canvas.drawText(String.valueOf(desc), 24, 150, paint);
        canvas.drawText(String.valueOf(price), 24, 220, paint);
        return card;
    }
}
