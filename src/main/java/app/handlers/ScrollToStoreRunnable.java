/*
 * Smooth-scrolls the button scroll view so the store menu view sits near its left edge, backed off
 * by an eighth of its width; left 800 and width 160 scroll to x 780.
 */
package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

public final class ScrollToStoreRunnable implements Runnable {
    @Override public void run() {
        MainActivity.buttonScrollViewHolder.smoothScrollTo(MainActivity.menuItems.get("store").view.getLeft() - MainActivity.menuItems.get("store").view.getWidth() / 8, MainActivity.menuItems.get("store").view.getTop());
    }
}
