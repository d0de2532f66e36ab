package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import androidx.appcompat.widget.SwitchCompat;
import app.cloud.QuranDatabase;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.flexbox.FlexboxLayout;
import com.noor.tafseer.mod.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Export of a verse range: at most 31 verses, only the chosen verses and sources. */
@RunWith(RobolectricTestRunner.class)
public class VerseRangeExportTest {
    private Activity main;

    private String export(int surah, int from, int to, boolean asan) {
        CrystalRangeSeekbar range = new CrystalRangeSeekbar(main);
        range.setMinValue(1).setMaxValue(286).setMinStartValue(from).setMaxStartValue(to).apply();
        SwitchCompat asanSwitch = new SwitchCompat(main);
        asanSwitch.setChecked(asan);
        FlexboxLayout translations = new FlexboxLayout(main);
        for (int i = 0; i < QuranDatabase.translations.size(); i++) translations.addView(new SwitchCompat(main));
        new ExportVersesClickListener(range, translations, asanSwitch, new SwitchCompat(main),
                new SwitchCompat(main), new SwitchCompat(main), surah, new Dialog(main)).onClick(null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        return chooser == null ? null : ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void rangeOfAtMost31VersesIsExportedWithTheChosenSource() throws Exception {
        main = AppStart.launch();
        assertNull(export(2, 1, 32, false));
        assertTrue(export(2, 1, 31, false) != null);
        String text = export(114, 2, 3, true);
        assertTrue(text.startsWith("سورة الناس - اية 2-3\n"));
        assertTrue(text.contains("(2) مَلِكِ النَّاسِ\n"));
        assertTrue(text.contains("(3) إِلَٰهِ النَّاسِ\n"));
        assertFalse(text.contains("(4)"));
        assertTrue(text.contains("Asan: the God of mankind,"));
    }
}
