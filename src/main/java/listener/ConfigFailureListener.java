/*
 * Shows a short "Fetch Failed" toast on the settings screen when its remote config fetch fails.
 * Nothing is retried and no preference is written, so ACTIVATE_SCREENSHOT keeps its value.
 */
package listener;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.tornevo.core.activity.SettingActivity;

/** The settings screen's remote config fetch failed: says so. */
public class ConfigFailureListener implements OnFailureListener {
    public final SettingActivity activity;

    public ConfigFailureListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Toast.makeText(activity, "Fetch Failed", Toast.LENGTH_SHORT).show();
    }
}
