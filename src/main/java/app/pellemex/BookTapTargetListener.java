package app.pellemex;

import app.popup.AppUtils;

public final class BookTapTargetListener implements p6.d_2.b_2 {
    @Override
    public final void b(p6.c_2 tapTarget) {
    }

    @Override
    public final void c() {
    }

    /**
     * Clears the book tutorial setting; b() and c() do nothing.
     */
    @Override
    public final void a() {
        AppUtils.saveSetting(Boolean.valueOf(false), "taptarget_show_book_info");
    }
}
