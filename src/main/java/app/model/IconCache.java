/*
 * Holds a fixed size and a bitmap that stays null until assigned.
 */
package app.model;

import android.graphics.Bitmap;

public final class IconCache {

    public final int size;
    public Bitmap bitmap;

    public IconCache(int size) {
        this.size = size;
    }
}
