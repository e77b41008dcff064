package listener;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tornevo.core.activity.SettingActivity;

/** The settings screen's remote config fetch succeeded: the fetched values are activated. */
public class ConfigSuccessListener implements OnSuccessListener<Void> {
    public final SettingActivity activity;
    public final FirebaseRemoteConfig remoteConfig;

    public ConfigSuccessListener(SettingActivity activity, FirebaseRemoteConfig remoteConfig) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onSuccess(Void unused) {
        remoteConfig.activate();
    }
}
