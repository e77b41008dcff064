/*
 * Adds nothing to BaseViewModel beyond a constructor that passes the Application up.
 */
package app.callbacks;

import android.app.Application;

public final class SimpleViewModel extends BaseViewModel {

    public SimpleViewModel(Application application) {
        super(application);
    }
}
