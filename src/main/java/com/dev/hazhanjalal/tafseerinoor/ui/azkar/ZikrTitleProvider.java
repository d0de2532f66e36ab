package com.dev.hazhanjalal.tafseerinoor.ui.azkar;

import eh.l_2;

/**
 * Gives the item's id, as text, for the position.
 */
public final class ZikrTitleProvider implements l_2 {
    @Override
    public String a(int position) {
        return AzkarExpandedActivity.zikrList.get(position).id + "";
    }
}
