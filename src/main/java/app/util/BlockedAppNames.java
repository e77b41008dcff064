package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tornevo.core.model.BlockedAppModel;

import java.util.List;

/** The names of the blocked apps that are installed on the device, one a line ("" when none is). */
public class BlockedAppNames {
    public static String getInstalledNames(Context context, List<BlockedAppModel> blockedApps) {
        StringBuilder names = new StringBuilder();
        PackageManager pm = context.getPackageManager();
        for (BlockedAppModel app : blockedApps) {
            if (app.getPackage_name() != null && AppUtils.isPackageInstalled(app.getPackage_name(), pm)) {
                if (names.length() > 0) names.append('\n');
                names.append(app.getApp_name() != null ? app.getApp_name() : app.getPackage_name());
            }
        }
        return names.toString();
    }
}
