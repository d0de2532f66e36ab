package com.dev.hazhanjalal.tafseerinoor.ui.non_essentials;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import app.popup.AppUtils;

/**
 * Launcher. It keeps itself in C while it exists, applies the day/night choice (isNightEnabled),
 * opens the home screen and finishes. The night-mode switch in MainActivity relaunches the app
 * through it.
 */
public class SplashActivity extends AppCompatActivity {

    public static SplashActivity C;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so this screen starts in the chosen mode instead of being
        // recreated for it.
        new AppUtils(this);
        AppCompatDelegate.setDefaultNightMode(AppUtils.isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        C = this;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (C == this) {
            C = null;
        }
    }
}
