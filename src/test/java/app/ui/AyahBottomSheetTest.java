package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.cloud.QuranDatabase;
import app.pellemex.AyahSpan;
import cloud.CloudManager;
import com.dev.hazhanjalal.tafseerinoor.ui.ImageFromAyahActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.AhadithForAyahActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The ayah sheet as the list reader opens it: tap on a verse row. */
@RunWith(RobolectricTestRunner.class)
public class AyahBottomSheetTest {
    private Activity reader;

    @Before
    public void openReader() throws Exception {
        reader = openReader(112);
    }

    /** Starts the app, then the list reader at a surah with the extras a search result passes. */
    public static Activity openReader(int surah) throws Exception {
        AppStart.launch();
        Activity reader = Robolectric.buildActivity(AyahListActivity.class,
                new Intent().putExtra("selected_surah", surah).putExtra("selected_ayah", 1)).setup().get();
        AppStart.settle();
        return reader;
    }

    /** Lays out a list so its rows exist, as a shown screen would. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private Dialog sheet() throws Exception {
        row((RecyclerView) reader.findViewById(R.id.rvAyahList), 0).findViewById(R.id.mainLayout).performClick();
        AppStart.settle();
        return ShadowDialog.getLatestDialog();
    }

    private static String note() {
        Cursor cursor = QuranDatabase.quranDb.rawQuery("SELECT note FROM quran WHERE surah_id=112 AND verse_id=1", null);
        cursor.moveToNext();
        String note = cursor.getString(0);
        cursor.close();
        return note;
    }

    @Test
    public void copyExportsTheVerseRangeToAShareIntent() throws Exception {
        sheet().findViewById(R.id.loCopy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCopy).performClick();
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("سورة الإخلاص - اية 1-4\n"));
        assertTrue(text.contains("(4) وَلَمْ يَكُن لَّهُ كُفُوًا أَحَدٌ\n"));
    }

    @Test
    public void bookmarkRowTogglesTheBookmark() throws Exception {
        sheet().findViewById(R.id.loBookmark).performClick();
        assertTrue(QuranDatabase.hasEvent(112, 1, 1));
        sheet().findViewById(R.id.loBookmark).performClick();
        assertFalse(QuranDatabase.hasEvent(112, 1, 1));
    }

    @Test
    public void imageRowOpensAyahToImage() throws Exception {
        sheet().findViewById(R.id.loToImage).performClick();
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(ImageFromAyahActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(112, intent.getIntExtra("surah", 0));
    }

    @Test
    public void noteIsAddedEditedAndDeleted() throws Exception {
        sheet().findViewById(R.id.loComment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtInput)).setText("first note");
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("first note", note());
        sheet().findViewById(R.id.loComment).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("first note", ((EditText) dialog.findViewById(R.id.txtInput)).getText().toString());
        ((EditText) dialog.findViewById(R.id.txtInput)).setText("second note");
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("second note", note());
        sheet().findViewById(R.id.loComment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        assertNull(note());
    }

    @Test
    public void reportedIssueIsWrittenToIssues() throws Exception {
        sheet().findViewById(R.id.loReportIssue).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.tvSelected).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView items = picker.findViewById(R.id.frgItemList);
        row(items, QuranDatabase.translations.size()).findViewById(R.id.topLayout).performClick();
        TextView field = report.findViewById(R.id.etFieldText);
        android.text.Selection.setSelection((android.text.Spannable) field.getText(), 0, 2);
        report.findViewById(R.id.btnSelect).performClick();
        ((EditText) report.findViewById(R.id.etNote)).setText("a letter is missing here");
        report.findViewById(R.id.btnSendIssue).performClick();
        AppStart.settle();
        QueryDocumentSnapshot issue = CloudManager.firestore.collection("issues")
                .whereEqualTo("note", "a letter is missing here").get().getResult().iterator().next();
        assertEquals(112L, ((Number) issue.get("surah")).longValue());
        assertEquals(2L, ((Number) issue.get("selEnd")).longValue());
        assertFalse(report.isShowing());
    }

    @Test
    public void tafseerRowsOfAMushafPageLinkToHadithAndAudio() throws Exception {
        Activity mushaf = Robolectric.buildActivity(AyahPellemexActivity.class, new Intent().putExtra("selected_page", 604)
                .putExtra("selected_surah", 112).putExtra("selected_ayah", 1).putExtra("jump_to_page", true)).setup().get();
        AppStart.settle();
        shadowOf(mushaf).clickMenuItem(R.id.menu_tafseer);
        Dialog tafseer = ShadowDialog.getLatestDialog();
        View first = row((RecyclerView) tafseer.findViewById(R.id.frgAyahList), 0);
        first.findViewById(R.id.vHasHadith).performClick();
        Intent hadith = shadowOf(mushaf).getNextStartedActivity();
        assertEquals(AhadithForAyahActivity.class.getName(), hadith.getComponent().getClassName());
        assertEquals(1, hadith.getIntExtra("ayah", 0));
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0)); // still on it when checked
        first.findViewById(R.id.vPlayButton).performClick();
        AppStart.settle();
        assertTrue(AudioPlayer.player.getCurrentAudio().getPath().endsWith("112001.mp3"));
    }

    private static TextView spanned(View view) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned
                && ((Spanned) ((TextView) view).getText()).getSpans(0, 1, AyahSpan.class).length > 0) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = spanned(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void verseTappedInTheTextMushafShowsItsTafseerInTheSheet() throws Exception {
        Activity mushaf = Robolectric.buildActivity(AyahPellemexTextActivity.class, new Intent().putExtra("selected_page", 604)
                .putExtra("selected_surah", 112).putExtra("selected_ayah", 1).putExtra("jump_to_page", true)).setup().get();
        AppStart.settle();
        View root = mushaf.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        TextView page = spanned(root);
        ((Spanned) page.getText()).getSpans(0, 1, AyahSpan.class)[0].onClick(page);
        AppStart.settle();
        TextView tafseer = ShadowDialog.getLatestDialog().findViewById(R.id.etTafseer);
        assertTrue(tafseer.getText().toString().contains("Asan: Say: He is God, the One."));
    }
}
