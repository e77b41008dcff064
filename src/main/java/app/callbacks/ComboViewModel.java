package app.callbacks;

import android.app.Application;

import com.google.gson.Gson;
import com.tornevo.core.model.ConfigurationModel;

/** Combo courses: the combo tab shows when the app configuration (CONFIGURATION_MODEL) turns it on. */
public class ComboViewModel extends BaseViewModel {

    public ComboViewModel(Application application) {
        super(application);
    }

    public boolean isComboEnabled() {
        ConfigurationModel model = new Gson().fromJson(preferences.getString("CONFIGURATION_MODEL", null), ConfigurationModel.class);
        return model != null && model.isComboEnabled();
    }
}
