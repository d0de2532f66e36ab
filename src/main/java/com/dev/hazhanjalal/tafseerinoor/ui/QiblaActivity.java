package com.dev.hazhanjalal.tafseerinoor.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.batoulapps.adhan.Qibla;
import com.noor.tafseer.mod.R;

import app.cloud.PrayerData;
import app.compass.CompassManager;
import app.handlers.QiblaAngleListener;
import app.popup.AppUtils;
import app.ui.NavigationHelper;
import location.Coordinates;

/**
 * Qibla compass ("qibla" front-page button). The qibla direction is worked out for the city chosen
 * for qibla (location_name_qibla); the compass needle follows the phone's heading, and the degree
 * label turns red while the phone points within a degree of the qibla.
 */
public class QiblaActivity extends AppCompatActivity {

    /** Qibla direction of the chosen city, in whole degrees from north. */
    public static int qiblaDegree;
    /** Set while the phone points at the qibla, so the alignment vibration fires once. */
    public static boolean sensorsRegistered;

    public TextView degreeText;
    public ImageView arrowImage;
    public float mLastAzimuth;
    public CompassManager compassManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qibla);
        AppUtils.context = this;
        setTitle("\u0642\u06cc\u0628\u0644\u06d5");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        degreeText = findViewById(R.id.tvTime);
        arrowImage = findViewById(R.id.imgArrow);
        sensorsRegistered = false;

        String city = AppUtils.getCityKey(false);
        ((TextView) findViewById(R.id.tvLocation)).setText(PrayerData.getCityName(city));
        Coordinates coordinates = PrayerData.getCityLocation(city);
        if (coordinates != null) {
            qiblaDegree = (int) Math.round(new Qibla(new com.batoulapps.adhan.Coordinates(coordinates.latitude, coordinates.longitude)).direction);
            ((TextView) findViewById(R.id.tvWhich)).setText("\u0642\u06cc\u0628\u0644\u06d5 : " + qiblaDegree + "\u00b0");
            // The needle is turned to the qibla; QiblaAngleListener turns it back by the heading, so it
            // shows qiblaDegree minus azimuth.
            arrowImage.setRotation(qiblaDegree);
        } else {
            ((TextView) findViewById(R.id.tvWhich)).setText("\u0634\u0648\u06ce\u0646\u06ce\u0643 \u0647\u06d5\u06b5\u0628\u0698\u06ce\u0631\u06d5");
        }

        compassManager = new CompassManager(this);
        compassManager.listener = new QiblaAngleListener(this);
    }

    /** XML onClick of the city label: the qibla city picker, which reloads this screen. */
    public void chooseCity(View view) {
        NavigationHelper.showLocationPicker(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.context = this;
        compassManager.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        compassManager.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
