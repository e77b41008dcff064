/*
 * Gson type token for List<CourseCategoryItem>, so JSON arrays can be parsed into that generic
 * list; the constructor ignores its fragment.
 */
package app.course.ui;

import com.tornevo.core.model.CourseCategoryItem;

import java.util.List;

public class CourseCategoryCallback extends com.google.gson.reflect.TypeToken<List<CourseCategoryItem>> {

    public CourseCategoryCallback(CourseCategoryFragment fragment) { }

}
