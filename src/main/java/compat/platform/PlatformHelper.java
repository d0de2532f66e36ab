/*
 * Static one-line wrappers around Android calls for bitmap decode options, canvas clipping,
 * notification channels and StrictMode. The channel methods come in pairs: each get method looks
 * up a channel by a fixed id on the given manager, and each create method builds a new channel
 * with that id and the passed name.
 */
package compat.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.os.StrictMode;

public final class PlatformHelper {
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        // Each of the three clear methods sets its named field to null on the passed options
        // object, which is changed in place.
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        // Removes the rectangle's area from the canvas clip, so later drawing inside that area is
        // cut off.
        canvas.clipOutRect(rect);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id exists on the manager.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // The new channel is not registered until it is passed to the manager; it gets importance
        // 4, while the fallback channel gets 3.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, 3);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        // Changes the builder in place, adding unbuffered-I/O detection to the thread policy it
        // will build.
        builder.detectUnbufferedIo();
    }
}
