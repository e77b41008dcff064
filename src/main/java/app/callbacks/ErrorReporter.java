package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.msstudy.guru.R;

import java.io.IOException;

import logging.Logger;

/** Tells the user that a request failed: no connection for a network failure, else a general error. */
public class ErrorReporter {
    public static void report(Throwable t, Context context, int duration) {
        Logger.log("request failed: %s", String.valueOf(t));
        int message = t instanceof IOException ? R.string.no_connection : R.string.something_went_wrong_;
        Toast.makeText(context, context.getString(message), duration).show();
    }
}
