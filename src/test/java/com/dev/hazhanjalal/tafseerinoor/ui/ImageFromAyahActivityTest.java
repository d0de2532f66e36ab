package com.dev.hazhanjalal.tafseerinoor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.cloud.QuranDatabase;
import app.download.Downloader;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.divyanshu.colorseekbar.ColorSeekBar;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.google.android.material.navigation.NavigationView;
import com.noor.tafseer.mod.AppStart;
import com.noor.tafseer.mod.R;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The ayah-to-image editor as the app opens it: home, drawer, ayah sheet; then its tabs, menu and exports. */
@RunWith(RobolectricTestRunner.class)
public class ImageFromAyahActivityTest {
    private Activity main;
    private ImageFromAyahActivity editor;

    @Before
    public void start() throws Exception {
        // FileProvider keeps the roots it resolved in a static cache, but each test has its own files folder
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        main = AppStart.launch();
        ImageFromAyahActivity.tafseerType = "asan";
        app.azkar.ui.AppUtils.firstText = "";
    }

    /** Starts the editor from the intent the app has just started. */
    private ImageFromAyahActivity follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        editor = Robolectric.buildActivity(ImageFromAyahActivity.class, intent).setup().visible().get();
        layout();
        return editor;
    }

    /** The editor for one ayah, as the ayah sheet opens it (extras surah, ayah, isQuran). */
    private ImageFromAyahActivity at(int surah, int ayah) throws Exception {
        AppUtils.context = main;
        app.ui.NavigationHelper.showAyahBottomSheet(surah, ayah, null, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.loToImage).performClick();
        return follow(main);
    }

    private void layout() throws Exception {
        AppStart.settle();
        View root = editor.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static File[] images() {
        File[] files = BackupFileUtils.backupFile("ayah_images", "x").getParentFile().listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void ayahOfTheDayOpensTheEditorWithThatAyah() throws Exception {
        main.findViewById(R.id.lblAyahOfTheDay).performClick();
        follow(main);
        int surah = ImageFromAyahActivity.surahNumber, ayah = ImageFromAyahActivity.ayahNumber;
        assertTrue(surah >= 1 && ayah >= 1);
        assertEquals(QuranDatabase.getVerseArabicText(surah, ayah), text(ImageFromAyahActivity.ayahLabel));
        assertEquals(QuranDatabase.getAsanTranslation(surah, ayah), text(ImageFromAyahActivity.tafseerLabel));
        assertTrue(text(ImageFromAyahActivity.whatAyahLabel).contains(QuranDatabase.getSurahArabicName(surah)));
        // the recite-along dialog opens at that surah and ayah
        shadowOf(editor).clickMenuItem(R.id.menu_video);
        Dialog video = ShadowDialog.getLatestDialog();
        assertEquals(surah - 1, ((android.widget.Spinner) video.findViewById(R.id.spSurah)).getSelectedItemPosition());
        assertEquals((long) ayah, ((CrystalRangeSeekbar) video.findViewById(R.id.range)).getSelectedMinValue());
        // the drawer item opens the same editor
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(6, 0);
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("isQuran", false));
    }

    @Test
    public void ayahSheetOpensTheEditorWithItsAyah() throws Exception {
        at(112, 2);
        assertEquals(QuranDatabase.getVerseArabicText(112, 2), text(ImageFromAyahActivity.ayahLabel));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btnNextAyah).getVisibility());
        // the recite-along range keeps its first ayah and runs to the end of another surah picked there
        shadowOf(editor).clickMenuItem(R.id.menu_video);
        Dialog video = ShadowDialog.getLatestDialog();
        AppStart.settle();
        ((android.widget.Spinner) video.findViewById(R.id.spSurah)).setSelection(1);
        AppStart.settle();
        CrystalRangeSeekbar range = video.findViewById(R.id.range);
        assertEquals(2L, range.getSelectedMinValue());
        assertEquals(286L, range.getSelectedMaxValue());
    }

    @Test
    public void tabsRestyleTheLabels() throws Exception {
        at(112, 1);
        ColorSeekBar ayahColor = editor.findViewById(R.id.cAyah);
        touch(ayahColor, MotionEvent.ACTION_DOWN, 300, 5);
        assertEquals(ayahColor.getColor(), ImageFromAyahActivity.ayahLabel.getCurrentTextColor());
        editor.tafseerSizeBar.setProgress(40);
        assertEquals(40 * editor.getResources().getDisplayMetrics().scaledDensity, ImageFromAyahActivity.tafseerLabel.getTextSize(), 0.5f);
        editor.tabHost.setCurrentTab(2);
        layout();
        RecyclerView fonts = editor.findViewById(R.id.frgFntArb);
        fonts.getChildAt(1).findViewById(R.id.tvText).performClick();
        assertNotEquals("hafs_bold", ImageFromAyahActivity.ayahFontName);
        assertEquals(AppUtils.quranFonts.get(ImageFromAyahActivity.ayahFontName).typeface, ImageFromAyahActivity.ayahLabel.getTypeface());
        editor.ayahShadowCheck.setChecked(true);
        editor.shadowRadiusBar.setProgress(8);
        assertEquals(8f, ImageFromAyahActivity.ayahLabel.getShadowRadius(), 0.01f);
        editor.ayahMarginBar.setProgress(50);
        assertEquals(AppUtils.dpToPx(50), ((RelativeLayout.LayoutParams) ImageFromAyahActivity.ayahLabel.getLayoutParams()).leftMargin);
    }

    @Test
    public void backgroundTabSetsDrawableOrPickedImage() throws Exception {
        at(112, 1);
        RecyclerView tiles = editor.findViewById(R.id.frgImages);
        tiles.getChildAt(1).findViewById(R.id.imgBackground).performClick();
        assertEquals(R.drawable.background_image_01, shadowOf(ImageFromAyahActivity.backgroundImage.getDrawable()).getCreatedFromResId());
        tiles.getChildAt(0).findViewById(R.id.imgBackground).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        File picked = new File(editor.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra.file_path", picked.getPath()));
        assertEquals(30, ((BitmapDrawable) ImageFromAyahActivity.backgroundImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void customTextTabReplacesTheLabels() throws Exception {
        AppUtils.savePreference(true, "devopt");
        at(112, 1);
        ((EditText) editor.findViewById(R.id.etCustomAyah)).setText("custom ayah");
        ((EditText) editor.findViewById(R.id.etCustomTafseer)).setText("custom tafseer");
        ((android.view.ViewGroup) editor.findViewById(R.id.tab7)).getChildAt(2).performClick();
        assertEquals("custom ayah", text(ImageFromAyahActivity.ayahLabel));
        assertEquals("custom tafseer", text(ImageFromAyahActivity.tafseerLabel));
    }

    @Test
    public void labelsDragOnlyAlongUnlockedAxes() throws Exception {
        at(112, 1);
        TextView label = ImageFromAyahActivity.ayahLabel;
        editor.verticalLockBox.setChecked(true);
        editor.horizontalLockBox.setChecked(true);
        float x = label.getX(), y = label.getY();
        touch(label, MotionEvent.ACTION_DOWN, 100, 100);
        touch(label, MotionEvent.ACTION_MOVE, 130, 160);
        assertEquals(x + 30, label.getX(), 0.01f);
        assertEquals(y + 60, label.getY(), 0.01f);
        editor.verticalLockBox.setChecked(false);
        touch(label, MotionEvent.ACTION_MOVE, 150, 200);
        assertEquals(x + 50, label.getX(), 0.01f);
        assertEquals(y + 60, label.getY(), 0.01f);
    }

    @Test
    public void nextAndPreviousStayWithinTheSurah() throws Exception {
        at(108, 2);
        View next = editor.findViewById(R.id.btnNextAyah), previous = editor.findViewById(R.id.btnPrevAyah);
        next.performClick();
        assertEquals(3, ImageFromAyahActivity.ayahNumber);
        assertEquals(View.GONE, next.getVisibility());
        editor.nextAyah(null);
        assertEquals(3, ImageFromAyahActivity.ayahNumber);
        assertEquals(QuranDatabase.getVerseArabicText(108, 3), text(ImageFromAyahActivity.ayahLabel));
        previous.performClick();
        previous.performClick();
        assertEquals(1, ImageFromAyahActivity.ayahNumber);
        assertEquals(View.INVISIBLE, previous.getVisibility());
        editor.prevAyah(null);
        assertEquals(1, ImageFromAyahActivity.ayahNumber);
    }

    @Test
    public void menuPicksTafseerAyahNumberAndRandomAyah() throws Exception {
        at(112, 1);
        shadowOf(editor).clickMenuItem(R.id.menu_puxta);
        assertEquals(QuranDatabase.getPuxtaTranslation(112, 1).trim(), text(ImageFromAyahActivity.tafseerLabel));
        shadowOf(editor).clickMenuItem(R.id.menu_nothing);
        assertEquals("", text(ImageFromAyahActivity.tafseerLabel));
        shadowOf(editor).clickMenuItem(R.id.menu_ayah_number);
        assertTrue(AppUtils.getBoolean("show_ayah_number_in_ayah", false));
        assertEquals(QuranDatabase.getVerseArabicText(112, 1) + " " + AppUtils.formatNumber(1), text(ImageFromAyahActivity.ayahLabel));
        shadowOf(editor).clickMenuItem(R.id.menu_generate_surah_ayah);
        int surah = ImageFromAyahActivity.surahNumber, ayah = ImageFromAyahActivity.ayahNumber;
        assertTrue(ayah >= 1 && ayah <= QuranDatabase.getAyahCount(surah));
        assertTrue(text(ImageFromAyahActivity.ayahLabel).startsWith(QuranDatabase.getVerseArabicText(surah, ayah)));
        assertEquals(text(ImageFromAyahActivity.ayahLabel), text(ImageFromAyahActivity.customAyahInput));
    }

    @Test
    public void shareWritesAPngAndSendsIt() throws Exception {
        at(112, 1);
        int before = images().length;
        shadowOf(editor).clickMenuItem(R.id.menu_share);
        AppStart.settle();
        assertEquals(before + 1, images().length);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap png = BitmapFactory.decodeStream(editor.getContentResolver().openInputStream(image));
        assertEquals(ImageFromAyahActivity.backgroundLayout.getWidth(), png.getWidth());
    }

    private Dialog batch(int surah, int first, int last) throws Exception {
        at(surah, first);
        shadowOf(editor).clickMenuItem(R.id.menu_share_batch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CrystalRangeSeekbar range = dialog.findViewById(R.id.rangeAyah);
        range.setMinStartValue(first).setMaxStartValue(last).apply();
        dialog.findViewById(R.id.btnBatchShare).performClick();
        return dialog;
    }

    @Test
    public void batchShareWritesOneImagePerAyahAndEnds() throws Exception {
        int before = images().length;
        Dialog dialog = batch(112, 1, 4);
        AppStart.await(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertEquals(before + 4, images().length);
        assertEquals(4, ImageFromAyahActivity.ayahNumber);
    }

    @Test
    public void batchRefusesMoreThan31Ayahs() throws Exception {
        int before = images().length;
        Dialog dialog = batch(2, 1, 32);
        AppStart.settle();
        assertTrue(dialog.isShowing());
        assertEquals(before, images().length);
        assertTrue(text(ShadowToast.getLatestToast().getView().findViewById(R.id.text)).contains("30"));
    }

    /** Serves every ayah file of the Abd Al-Basit reciter, which is selected, except the one named missing (404). */
    private static HttpServer serveAyahs(String missing) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mp3/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().getBytes();
            exchange.sendResponseHeaders(missing != null && exchange.getRequestURI().getPath().endsWith(missing) ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ContentValues url = new ContentValues();
        url.put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/mp3/basit/");
        QuranDatabase.quranDb.update("audio", url, "name = ?", new String[]{"Abd Al-Basit Mujawwad"});
        AppUtils.putString("Abd Al-Basit Mujawwad", "selected_qari");
        return server;
    }

    /** The menu's recite-along item, ayahs 1 to 3, started. */
    private void startReciteAlong() {
        shadowOf(editor).clickMenuItem(R.id.menu_video);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CrystalRangeSeekbar range = dialog.findViewById(R.id.range);
        range.setMinStartValue(1).setMaxStartValue(3).apply();
        dialog.findViewById(R.id.btnStartVideo).performClick();
    }

    @Test
    public void reciteAlongDownloadsCountsDownAndRecitesEachAyah() throws Exception {
        HttpServer server = serveAyahs(null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        at(112, 1);
        List<String> shown = new ArrayList<>();
        // each countdown tick is recorded when it is set, however briefly a slow machine shows it
        ImageFromAyahActivity.viewBinding.labelB.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s + "|" + text(ImageFromAyahActivity.ayahLabel));
            }
            public void afterTextChanged(android.text.Editable s) {}
        });
        startReciteAlong();
        AppStart.await(() -> {
            String now = text(ImageFromAyahActivity.viewBinding.labelB) + "|" + text(ImageFromAyahActivity.ayahLabel);
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(now)) shown.add(now);
            return !app.azkar.ui.AppUtils.firstFlag && ImageFromAyahActivity.ayahNumber == 3;
        });
        server.stop(0);
        for (int ayah = 1; ayah <= 3; ayah++) {
            assertTrue(BackupFileUtils.fileExists("mp3/Abd Al-Basit Mujawwad/", String.format("112%03d.mp3", ayah)));
        }
        String seen = "\n" + String.join("\n", shown);
        assertTrue(seen, seen.contains("\n3|") && seen.contains("\n1|"));
        for (int ayah = 1; ayah <= 3; ayah++) {
            assertTrue(seen, seen.contains(QuranDatabase.getVerseArabicText(112, ayah)));
        }
        assertEquals(3, ImageFromAyahActivity.ayahNumber);
    }

    @Test
    public void reciteAlongStopsWhenAnAyahCannotBeDownloaded() throws Exception {
        HttpServer server = serveAyahs("112002.mp3");
        at(112, 1);
        startReciteAlong();
        AppStart.await(() -> !app.ui.DialogHelper.progressDialog.isShowing());
        server.stop(0);
        assertFalse(app.ui.DialogHelper.progressDialog.isShowing());
        assertFalse(BackupFileUtils.fileExists("mp3/Abd Al-Basit Mujawwad/", "112002.mp3"));
        assertEquals("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u0628\u06d5\u0632\u06ce\u0646\u0631\u06ce\u062a",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString().trim());
        assertFalse(app.azkar.ui.AppUtils.firstFlag); // no countdown, no recitation
    }
}
