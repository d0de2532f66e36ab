package app.popup;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import java.util.Locale;

/**
 * Brand-specific set-up for prayer alarms. Some phone makers stop background apps unless the app
 * is allowed to auto-start in the maker's own security app.
 */
public final class ActivityHelper {

    /** Brands whose phones need the extra auto-start step. */
    public static final String[] BRANDS = {"xiaomi", "redmi", "poco", "huawei", "honor"};

    public static boolean hasBrandSpecificSettings() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.US);
        for (String b : BRANDS) {
            if (brand.equals(b)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens MIUI's auto-start manager. Where it does not exist, the app's system settings page is
     * opened instead.
     */
    public static void openAutoStartSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            activity.startActivity(intent);
        } catch (Exception e) {
            AppUtils.openAutoStartSettings();
        }
    }
}
