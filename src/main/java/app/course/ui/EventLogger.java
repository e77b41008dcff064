/*
 * Singleton consumer that logs each value through Logger after casting it to DownloadError; a
 * value of another type throws ClassCastException.
 */
package app.course.ui;

import app.functional.ValueConsumer;
import app.download.DownloadError;
import logging.Logger;

public final class EventLogger implements ValueConsumer {
    public static final EventLogger INSTANCE = new EventLogger();


    @Override
    public final void accept(final Object value) {
        Logger.log(((DownloadError) value).toString());
    }
}
