package app.course.ui;

import com.tornevo.core.model.CourseCategoryItem;

import java.util.List;

public class CourseCategoryCallback extends tb.h_2<List<CourseCategoryItem>> {

    /**
     * The fragment argument is not kept; the constructor does nothing.
     */
    public CourseCategoryCallback(CourseCategoryFragment w) { }

}
