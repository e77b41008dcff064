package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import logging.Logger;

/** Logs that a database write succeeded (twin of LogFailureCallback). */
public final class LogSuccessCallback implements OnSuccessListener<Object> {

    public static final LogSuccessCallback INSTANCE = new LogSuccessCallback();

    @Override
    public void onSuccess(Object result) {
        Logger.log("Saved: %s", result);
    }
}
