/*
 * Builds and shows a long custom toast from a color, an icon and a message. It inflates the custom
 * toast layout, tints the background with the color, and sets the icon and text. It then replaces
 * any toast still held in app.azkar.ui.AppUtils.toast, so one toast is shown at a time.
 */
package app.ui;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.noor.tafseer.mod.R;

import app.popup.AppUtils;

public final class ShowToastRunnable implements Runnable {

    public final int color;
    public final Drawable icon;
    public final String message;

    public ShowToastRunnable(int color, Drawable icon, String message) {
        this.color = color;
        this.icon = icon;
        this.message = message;
    }

    @Override
    public final void run() {
        // Both casts require AppUtils.context to be an Activity when this runs.
        LayoutInflater inflater = ((Activity) AppUtils.context).getLayoutInflater();
        View layout = inflater.inflate(R.layout.show_custom_toast, (ViewGroup) ((Activity) AppUtils.context).findViewById(R.id.toast_layout_root));

        LinearLayout root = layout.findViewById(R.id.toast_layout_root);
        // SRC_IN keeps the background's shape but paints it entirely in the given color.
        root.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);

        ImageView picture = layout.findViewById(R.id.image);
        picture.setImageDrawable(icon);

        TextView text = layout.findViewById(R.id.text);
        text.setText(" " + message);

        // The previous toast is cancelled before the shared field is overwritten, so repeated
        // calls replace one another instead of queuing.
        if (app.azkar.ui.AppUtils.toast != null) {
            app.azkar.ui.AppUtils.toast.cancel();
        }
        app.azkar.ui.AppUtils.toast = new Toast(AppUtils.context);
        // The toast is anchored at the bottom center, offset 30 dp upward, with the offset
        // converted to pixels for this screen.
        app.azkar.ui.AppUtils.toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, AppUtils.dpToPx(30.0F));
        app.azkar.ui.AppUtils.toast.setDuration(Toast.LENGTH_LONG);
        app.azkar.ui.AppUtils.toast.setView(layout);
        app.azkar.ui.AppUtils.toast.show();
    }
}
