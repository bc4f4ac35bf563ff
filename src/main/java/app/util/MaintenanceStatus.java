/*
 * Reads one flag from MaintenancePreference; it is true only when the key exists and holds true,
 * so a flag never written counts as false.
 */
package app.util;

import android.content.Context;

public class MaintenanceStatus {
    public static boolean isShutdownOrExpired(Context context) {
        return context.getSharedPreferences("MaintenancePreference", Context.MODE_PRIVATE).contains("is_shutdown_or_subscription_expired") && context.getSharedPreferences("MaintenancePreference", Context.MODE_PRIVATE).getBoolean("is_shutdown_or_subscription_expired", false);
    }
}
