package app.callbacks;

import android.app.Application;

import com.google.gson.Gson;
import com.tornevo.core.model.ConfigurationModel;

/** Combo courses: the combo tab shows when the app configuration (CONFIGURATION_MODEL) turns it on. */
public class ComboViewModel extends BaseViewModel {

    public ComboViewModel(Application application) {
        super(application);
    }

    /** Creates the Razorpay order of a combo (item type 4); RazorPayOrderCallback then has the listener open checkout. */
    public void createComboOrder(app.ui.callback.ActivityLaunchCallback listener, int itemId, String itemName, android.app.Activity activity, int amount, int planId) {
        apiService.createRazorPayOrder(userSession.getUserId(), itemId, 4, String.valueOf(amount), "1", String.valueOf(planId))
                .enqueue(new RazorPayOrderCallback(this, listener, itemId, itemName, activity, amount, planId));
    }

    public boolean isComboEnabled() {
        ConfigurationModel model = new Gson().fromJson(preferences.getString("CONFIGURATION_MODEL", null), ConfigurationModel.class);
        return model != null && model.isComboEnabled();
    }
}
