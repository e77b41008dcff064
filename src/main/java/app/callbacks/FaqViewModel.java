package app.callbacks;

import android.app.Application;

/** The FAQs of a course are requested through this view model's api and params. */
public final class FaqViewModel extends BaseViewModel {

    public FaqViewModel(Application application) {
        super(application);
    }
}
