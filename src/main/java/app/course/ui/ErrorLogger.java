/*
 * Stateless singleton consumer that logs the string form of each DownloadError it receives; any
 * other argument type fails the cast with ClassCastException.
 */
package app.course.ui;

import app.download.DownloadError;
import app.functional.ValueConsumer;
import logging.Logger;

public final class ErrorLogger implements ValueConsumer {
    public static final ErrorLogger INSTANCE;

    static {
        INSTANCE = new ErrorLogger();
    }

    @Override
    public final void accept(Object object) {
        Logger.log(((DownloadError) object).toString());
    }
}
