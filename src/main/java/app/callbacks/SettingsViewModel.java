package app.callbacks;

import android.app.Application;

/** The settings' view model (the home creates it; nothing calls it yet). */
public class SettingsViewModel extends BaseViewModel {
    public SettingsViewModel(Application application) {
        super(application);
    }
}
