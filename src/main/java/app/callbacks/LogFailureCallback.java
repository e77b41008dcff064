package app.callbacks;

import app.lifecycle.FailureCallback;
import logging.Logger;

public final class LogFailureCallback implements FailureCallback {

    public static final LogFailureCallback INSTANCE = new LogFailureCallback();

    @Override
    public final void onFailure(final Exception e) {

        Logger.log(e.getMessage());

    }

}
