package app.pellemex;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;

public final class AyahListTapTargetListener implements p6.d_2.b_2 {
    @Override
    public final void b(p6.c_2 tapTarget) {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void a() {
        // Turns off the list tutorial setting and records that the tutorial was shown.
        AppUtils.saveSetting(Boolean.valueOf(false), "taptarget_show_list_ayah_activity_info");
        AyahListActivity.tapTargetShown = true;
    }
}
