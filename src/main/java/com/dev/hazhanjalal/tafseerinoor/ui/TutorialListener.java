package com.dev.hazhanjalal.tafseerinoor.ui;

import utils.AppUtils;

/**
 * When a() runs, the tutorial flag is saved as false so onResume stops scheduling it.
 */
public final class TutorialListener implements p6.d_2.b_2 {
    @Override
    public final void a() {
        AppUtils.savePreference(Boolean.FALSE, "taptarget_show_ayah_to_image_show");
    }

    @Override
    public final void b(p6.c_2 tapTarget) {
    }

    @Override
    public final void c() {
    }
}
