/*
 * A shared ValueConsumer, reached through INSTANCE, whose accept ignores every value, null
 * included.
 */
package app.course.ui;

import app.functional.ValueConsumer;

public final class NoopConsumer implements ValueConsumer {
    public static final NoopConsumer INSTANCE = new NoopConsumer();

    @Override
    public final void accept(Object value) {
    }
}
