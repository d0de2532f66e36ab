package app.pellemex;

import app.popup.AppUtils;

public final class PellemexTapTargetListener implements p6.d_2.b_2 {
    @Override
    public final void b(p6.c_2 tapTarget) {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void a() {
        // Turns off the pellemex tutorial setting; b() and c() do nothing.
        AppUtils.saveSetting(Boolean.valueOf(false), "taptarget_show_pellemex_info");
    }
}
