/*
 * Compass callback for QiblaActivity: it shows the azimuth in whole degrees, turns the text red
 * and vibrates once on coming within one degree of qiblaDegree, and rotates the arrow from the
 * last azimuth to the new one.
 */
package app.handlers;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.dev.hazhanjalal.tafseerinoor.ui.QiblaActivity;

import app.compass.CompassManager;
import app.popup.AppUtils;
import androidx.core.content.ContextCompat;

public final class QiblaAngleListener implements CompassManager.CompassListener {
    public final QiblaActivity activity;
    public QiblaAngleListener(QiblaActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAzimuthChanged(float angle) {
        // The cast truncates, so 45.9 is shown as 45.
        activity.degreeText.setText((int) angle + "°");
        // Within one degree of the qibla direction
        if ((int) angle <= QiblaActivity.qiblaDegree + 1 && (int) angle >= QiblaActivity.qiblaDegree - 1) {
            // Inside the band the exact qibla degree is shown, e.g. qiblaDegree 150 shows 150° for
            // readings 149 through 151.
            activity.degreeText.setText(QiblaActivity.qiblaDegree + "°");
            activity.degreeText.setTextColor(ContextCompat.getColor(AppUtils.context, com.noor.tafseer.mod.R.color.colorRedChosen));
            // sensorsRegistered acts here as an already-vibrated flag: it is set on entering the
            // band and cleared on leaving, so each entry vibrates once.
            if (!QiblaActivity.sensorsRegistered) {
                AppUtils.vibrateOnAlign();
                QiblaActivity.sensorsRegistered = true;
            }
        } else {
            activity.degreeText.setTextColor(ContextCompat.getColor(AppUtils.context, com.noor.tafseer.mod.R.color.modeTextColor));
            QiblaActivity.sensorsRegistered = false;
        }
        // Both angles are negated so the arrow turns against the device heading, pivoting on its
        // centre and starting from the azimuth stored last time.
        final RotateAnimation mAnimation = new RotateAnimation(-activity.mLastAzimuth, -angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        activity.mLastAzimuth = angle;
        mAnimation.setDuration(500);
        mAnimation.setRepeatCount(0);
        // Fill-after keeps the final rotation once the 500 ms animation ends, so the next
        // animation starts where this one stopped.
        mAnimation.setFillAfter(true);
        activity.arrowImage.startAnimation(mAnimation);
    }
}
