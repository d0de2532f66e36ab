/*
 * On click, opens search results for the ayah's text, passing true for the first two flags and
 * false for the other six.
 */
package app.handlers;

import android.view.View;

import app.model.Ayah;
import app.ui.NavigationHelper;

public final class PlayAyahClickListener implements View.OnClickListener {

    public final Ayah item;

    public PlayAyahClickListener(Ayah ayah) {
            this.item = ayah;
    }

    @Override
    public void onClick(View v) {
            NavigationHelper.openSearchResults(item.text, true, true,
                    false, false, false, false,false, false);
    }
}
