/*
 * A Callback that refreshes the pellemex viewer's bookmark state when executed.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.page_style;

import app.callback.Callback;

public final class UpdateBookmarkTask extends Callback {
    @Override
    public final void execute() {
        AyahPellemexActivity.updateBookmarkIcon();
    }
}
