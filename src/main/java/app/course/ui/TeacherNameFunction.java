/*
 * Maps a TeacherModel to its name, as one shared stateless instance for
 * java.util.function.Function callers.
 */
package app.course.ui;

import androidx.annotation.NonNull;

import com.tornevo.core.model.TeacherModel;

import java.util.function.Function;

public final class TeacherNameFunction implements Function<TeacherModel, String> {
    public static final TeacherNameFunction INSTANCE = new TeacherNameFunction();

    @Override
    public final String apply(@NonNull TeacherModel input) {
        return input.getName();
    }
}
