package listener;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tornevo.core.activity.SettingActivity;

/** The settings screen's remote config fetch succeeded: the fetched values are activated and the screenshot flag taken from them. */
public class ConfigSuccessListener implements OnSuccessListener<Void> {
    public final SettingActivity activity;
    public final FirebaseRemoteConfig remoteConfig;

    public ConfigSuccessListener(SettingActivity activity, FirebaseRemoteConfig remoteConfig) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onSuccess(Void unused) {
        remoteConfig.activate().addOnSuccessListener(changed -> activity.sharedPreferences.edit()
                .putBoolean("ACTIVATE_SCREENSHOT", remoteConfig.getBoolean("ACTIVATE_SCREENSHOT")).apply());
    }
}
