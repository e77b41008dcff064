/*
 * Logs the message of a failed task; the single shared INSTANCE is reused across calls.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import logging.Logger;

public final class LogFailureCallback implements OnFailureListener {

    public static final LogFailureCallback INSTANCE = new LogFailureCallback();

    @Override
    public final void onFailure(final Exception e) {

        Logger.log(e.getMessage());

    }

}
