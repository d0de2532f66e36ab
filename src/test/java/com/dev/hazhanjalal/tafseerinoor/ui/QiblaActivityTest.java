package com.dev.hazhanjalal.tafseerinoor.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.hazhanjalal.tafseerinoor.ui.azkar.AzkarTestBase;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import app.popup.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class QiblaActivityTest extends AzkarTestBase {

    /** Lays the phone flat, heading `degrees` from magnetic north, for `readings` sensor readings. */
    static void face(float degrees, int readings) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        double a = Math.toRadians(degrees);
        for (int i = 0; i < readings; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{0, 0, 9.81f}).build());
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[]{(float) (-30 * Math.sin(a)), (float) (30 * Math.cos(a)), -40}).build());
        }
    }

    /** Where the needle points, relative to the top of the phone: its own turn plus the last animation's end. */
    static float needle(QiblaActivity qibla) {
        Animation turn = qibla.arrowImage.getAnimation();
        turn.setStartTime(0);
        Transformation end = new Transformation();
        turn.getTransformation(10_000, end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        return qibla.arrowImage.getRotation() + (float) Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    }

    @Test
    public void needlePointsToTheQiblaOfTheChosenCity() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        QiblaActivity qibla = openFromFrontPage("qibla", QiblaActivity.class);
        assertEquals("شوێنێك هەڵبژێرە", ((TextView) qibla.findViewById(R.id.tvWhich)).getText().toString());

        qibla.findViewById(R.id.tvLocation).performClick();
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.frgItemList);
        cities.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        cities.layout(0, 0, 720, 2000);
        View london = cities.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("London", texts(london).trim());
        london.findViewById(R.id.topLayout).performClick();
        AppStart.settle();
        qibla = follow(qibla, QiblaActivity.class);
        assertEquals("قیبلە : 119°", ((TextView) qibla.findViewById(R.id.tvWhich)).getText().toString());

        face(90, 1);
        assertEquals("90°", qibla.degreeText.getText().toString());
        assertEquals(119 - 90, needle(qibla), 0.5);

        face(119, 200);
        assertEquals("119°", qibla.degreeText.getText().toString());
        assertEquals(0, needle(qibla), 0.5);
        assertEquals(ContextCompat.getColor(qibla, R.color.colorRedChosen), qibla.degreeText.getCurrentTextColor());
    }

    @Test
    public void qiblaBearingOfKnownCities() throws Exception {
        AppStart.launch();
        String[] cities = {"London", "Erbil", "Baghdad"};
        int[] bearings = {119, 195, 200};
        for (int i = 0; i < cities.length; i++) {
            AppUtils.setPref(cities[i], "location_name_qibla");
            Robolectric.buildActivity(QiblaActivity.class).setup();
            assertEquals(cities[i], bearings[i], QiblaActivity.qiblaDegree);
        }
    }
}
