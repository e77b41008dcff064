package app.course.ui;

/** Shared constants of the course screens. */
public final class Constants {
    /** First index of a list. */
    public static final int INDEX = 0;

    private Constants() {
    }
}
