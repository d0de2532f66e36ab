/*
 * Confirm action that shows an info message and then, from API 23 on, opens the system screen for
 * granting this app's package permission to draw overlays.
 */
package app.prayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public final class OverlayPermissionAction extends app.callback.Callback {
    // Asks the user to allow drawing over other apps
    @Override
    public final void onConfirm() {
        app.azkar.ui.AppUtils.showInfoMessage("بەرنامەكە بدۆزەوە و كارای بكە");
        // Below API 23 only the message appears, because the overlay settings action exists from
        // Marshmallow on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            app.popup.AppUtils.context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + app.popup.AppUtils.context.getPackageName())));
    }
}
