package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import p6.c_2;
import p6.d_2;

import app.popup.AppUtils;

class FirstOpenTourListener implements d_2.b_2 {
    @Override
    public void a() {
        // Stops onResume from showing the tour on later visits.
        AppUtils.putPreference(false, "first_open_prayer_time");
    }

    @Override
    public void b(c_2 a) {

    }

    @Override
    public void c() {

    }
}
