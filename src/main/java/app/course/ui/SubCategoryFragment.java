package app.course.ui;

/** The books of the category given under the argument "category" (the store list of that category). */
public class SubCategoryFragment extends StoreFragment {
}
