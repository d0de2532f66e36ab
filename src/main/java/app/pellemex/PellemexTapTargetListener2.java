package app.pellemex;

import app.popup.AppUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;

public final class PellemexTapTargetListener2 implements p6.d_2.b_2 {
    @Override
    public final void a() {
        // Clears the saved show flag for the tap-target info and marks the activity's
        // showTapTargetInfo.
        AppUtils.setBoolean(false, "taptarget_show_pellemex_text_activity_info");
        AyahPellemexTextActivity.showTapTargetInfo = true;
    }

    @Override
    public final void b(p6.c_2 lastTarget) {
    }

    @Override
    public final void c() {
    }
}
