/*
 * TypeToken reads the type argument of this subclass, so type holds List<InstructorDataItem>. Gson
 * uses it to turn the cached INSTRUCTOR_LIST JSON back into a list.
 */
package viewmodel;

import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.InstructorDataItem;

import java.lang.reflect.Type;
import java.util.List;

import app.callbacks.HomeViewModel;

/** The type of the cached INSTRUCTOR_LIST. */
public class InstructorTypeReference extends TypeToken<List<InstructorDataItem>> {
    public final Type type;

    public InstructorTypeReference(HomeViewModel viewModel) {
        this.type = getType();
    }
}
