/*
 * Sets the visibility of subtitleView and titleView from the static ayah and surah numbers of
 * ImageFromAyahActivity. A value of -1, as ImageFromAyahIntentSetup assigns, means no ayah is set.
 */
package app.handlers;

import android.view.View;

import app.cloud.QuranDatabase;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;

public final class ImageFromAyahButtonsUpdater implements Runnable {
    @Override
    public void run() {
        if (ImageFromAyahActivity.ayahNumber != -1 && ImageFromAyahActivity.surahNumber != -1) {
            // On the first ayah, subtitleView is INVISIBLE, so it keeps its space in the layout.
            if (ImageFromAyahActivity.ayahNumber == 1)
                ImageFromAyahActivity.viewBinding.subtitleView.setVisibility(View.INVISIBLE);
            else
                ImageFromAyahActivity.viewBinding.subtitleView.setVisibility(View.VISIBLE);

            // titleView is removed at or past the surah's last ayah, e.g. ayah 7 of a 7-ayah
            // surah.
            if (ImageFromAyahActivity.ayahNumber >= QuranDatabase.getAyahCount(ImageFromAyahActivity.surahNumber))
                ImageFromAyahActivity.viewBinding.titleView.setVisibility(View.GONE);
            else
                ImageFromAyahActivity.viewBinding.titleView.setVisibility(View.VISIBLE);
        } else {
            ImageFromAyahActivity.viewBinding.subtitleView.setVisibility(View.GONE);
            ImageFromAyahActivity.viewBinding.titleView.setVisibility(View.GONE);
        }
    }
}
