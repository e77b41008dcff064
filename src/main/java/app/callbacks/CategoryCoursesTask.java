package app.callbacks;

/** Background task that shows a category's cached courses again (categoryLiveData); {@code mode} is kept as given. */
public final class CategoryCoursesTask implements Runnable {
    public final CourseViewModel viewModel;
    public final String categoryId;
    public final int mode;

    public CategoryCoursesTask(CourseViewModel viewModel, String categoryId, int mode) {
        this.viewModel = viewModel;
        this.categoryId = categoryId;
        this.mode = mode;
    }

    @Override
    public void run() {
        viewModel.categoryLiveData.postValue(viewModel.categoryCache.get(categoryId));
    }
}
