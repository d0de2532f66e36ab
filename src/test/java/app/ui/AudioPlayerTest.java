package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.cloud.QuranDatabase;
import app.popup.AppUtils;
import app.popup.BackupFileUtils;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.example.jean.jcplayer.general.Origin;
import com.example.jean.jcplayer.model.JcAudio;
import com.noor.tafseer.mod.R;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Quran audio player (AudioPlayer) as the list reader opens it, and the playlist rules. */
public class AudioPlayerTest extends AudioTestBase {

    private AyahListActivity openSurah(int row) throws Exception {
        launch(AppUtils.ViewMode.LIST);
        pointAudioAtServer();
        surahRow(row).performClick();
        return follow();
    }

    private ImageView playIcon(int position) {
        RecyclerView list = AyahListActivity.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.vPlayButton);
    }

    /** The reader's audio menu item; returns the player dialog once its playlist is loaded. */
    private Dialog openPlayer(AyahListActivity reader) throws Exception {
        shadowOf(reader).clickMenuItem(R.id.menu_audio);
        await(() -> AudioPlayer.player.getVisibility() == View.VISIBLE && AudioPlayer.playlist != null && !AudioPlayer.playlist.isEmpty());
        return AudioPlayer.audioDialog;
    }

    private static String playing() {
        return AudioPlayer.player.getCurrentAudio() == null ? "" : AudioPlayer.player.getCurrentAudio().getPath();
    }

    @Test
    public void rowPlayIconPlaysTheSurahFromThatAyahAndTheReaderFollows() throws Exception {
        openSurah(0);
        playIcon(1).performClick();
        await(() -> AudioPlayer.player.isPlaying());
        assertEquals(base + "/r1/001002.mp3", playing());
        assertEquals(6, AudioPlayer.playlist.size());
        await(() -> playing().endsWith("001003.mp3"));
        assertEquals(3, AudioPlayer.currentAyah);
    }

    @Test
    public void playerDialogRepeatsEachAyahAndStartsFromTheChosenAyah() throws Exception {
        Dialog dialog = openPlayer(openSurah(0));
        ImageView repeat = dialog.findViewById(R.id.imgRepeat);
        int[] counts = new int[4];
        for (int i = 0; i < 4; i++) {
            repeat.performClick();
            counts[i] = AppUtils.getRepeatCount();
        }
        assertEquals("[3, 5, 10, 1]", java.util.Arrays.toString(counts));
        repeat.performClick();
        Spinner ayahs = dialog.findViewById(R.id.spAyahList);
        ayahs.setSelection(4);
        await(() -> AudioPlayer.playlist.size() == 9);
        ((ViewGroup) AudioPlayer.player.getChildAt(2)).getChildAt(2).performClick(); // the player's play button
        await(() -> AudioPlayer.player.isPlaying());
        assertEquals(base + "/r1/001005.mp3", playing());
        await(() -> playing().endsWith("001006.mp3"));
        assertEquals(9 - 3, AudioPlayer.playlist.size() - AudioPlayer.playlist.indexOf(AudioPlayer.player.getCurrentAudio()));
    }

    @Test
    public void pickingAReciterSavesItAndReloadsThePlaylist() throws Exception {
        Dialog player = openPlayer(openSurah(0));
        player.findViewById(R.id.tvSelectedQari).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView reciters = picker.findViewById(R.id.frgQariList);
        reciters.measure(0, 0);
        reciters.layout(0, 0, 720, 1280);
        assertEquals(3, reciters.getAdapter().getItemCount());
        reciters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mainLayout).performClick();
        assertEquals(SURAH_QARI, QuranDatabase.getSelectedQari());
        assertEquals(SURAH_QARI, ((TextView) player.findViewById(R.id.tvSelectedQari)).getText().toString());
        View ayahRow = player.findViewById(R.id.loIsAyahByAyah);
        await(() -> AudioPlayer.playlist.size() == 1 && ayahRow.getVisibility() == View.GONE);
        assertEquals(base + "/r2/001.mp3", AudioPlayer.playlist.get(0).getPath());
        assertEquals(View.GONE, ayahRow.getVisibility());
    }

    @Test
    public void downloadButtonFetchesEveryAyahFromTheReciterUrlThenPlaysTheFiles() throws Exception {
        for (int a = 1; a <= 7; a++) served.put(String.format("/r1/001%03d.mp3", a), new byte[]{1, 2, 3});
        Dialog dialog = openPlayer(openSurah(0));
        dialog.findViewById(R.id.btnDownload).performClick();
        await(() -> BackupFileUtils.backupFile("mp3/" + AYAH_QARI, "001007.mp3").exists() && AudioPlayer.playlist.get(6).getOrigin() == Origin.FILE_PATH);
        for (int a = 1; a <= 7; a++) assertTrue(BackupFileUtils.backupFile("mp3/" + AYAH_QARI, String.format("001%03d.mp3", a)).exists());
        assertTrue(toastText().contains("\u0633\u0648\u0631\u0629 "));
        assertEquals(BackupFileUtils.backupFile("mp3/" + AYAH_QARI, "001001.mp3").getAbsolutePath(), AudioPlayer.playlist.get(0).getPath());
    }

    @Test
    public void missingSurahFileReportsTheError() throws Exception {
        AppUtils.setPref(SURAH_QARI, "selected_qari");
        Dialog dialog = openPlayer(openSurah(0));
        dialog.findViewById(R.id.btnDownload).performClick();
        await(() -> requested.contains("/r2/001.mp3") && toastText().contains("HTTP 404"));
        assertTrue(toastText().contains("HTTP 404"));
        assertFalse(BackupFileUtils.backupFile("mp3/" + SURAH_QARI, "001.mp3").exists());
    }

    @Test
    public void ringingCallPausesPlayback() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        openSurah(0);
        playIcon(0).performClick();
        await(() -> AudioPlayer.player.isPlaying());
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        await(() -> !AudioPlayer.player.isPlaying());
        assertFalse(AudioPlayer.player.isPlaying());
    }

    /** Rule: an ayah reciter's entries are SSSAAA.mp3, each repeated ayah_repeater times, a downloaded file before the stream. */
    @Test
    public void ayahPlaylistNamesFilesBySurahAndAyahAndRepeatsEach() throws Exception {
        new QuranDatabase(RuntimeEnvironment.getApplication());
        pointAudioAtServer();
        File local = BackupFileUtils.backupFile("mp3/" + AYAH_QARI, "108002.mp3");
        local.getParentFile().mkdirs();
        local.createNewFile();
        AppUtils.setPref(3, "ayah_repeater");
        AudioPlayer.surahNumber = 108;
        AudioPlayer.ayahNumber = 1;
        AudioPlayer.ayahCount = 3;
        AudioPlayer.playlist = new ArrayList<>();
        assertFalse(AudioPlayer.buildFullPlaylist());
        ArrayList<String> paths = new ArrayList<>();
        for (JcAudio audio : AudioPlayer.playlist) paths.add(audio.getPath());
        String url = base + "/r1/";
        assertEquals(java.util.Arrays.asList(url + "108001.mp3", url + "108001.mp3", url + "108001.mp3",
                local.getAbsolutePath(), local.getAbsolutePath(), local.getAbsolutePath(),
                url + "108003.mp3", url + "108003.mp3", url + "108003.mp3"), paths);
    }

    /** Rule: a surah reciter has one entry, SSS.mp3, local when downloaded. */
    @Test
    public void surahPlaylistIsOneFileNamedBySurah() throws Exception {
        new QuranDatabase(RuntimeEnvironment.getApplication());
        pointAudioAtServer();
        AppUtils.setPref(SURAH_QARI, "selected_qari");
        AudioPlayer.playlist = new ArrayList<>();
        AudioPlayer.surahNumber = 112;
        assertFalse(AudioPlayer.buildSurahPlaylist());
        File local = BackupFileUtils.backupFile("mp3/" + SURAH_QARI, "108.mp3");
        local.getParentFile().mkdirs();
        local.createNewFile();
        AudioPlayer.surahNumber = 108;
        assertTrue(AudioPlayer.buildSurahPlaylist());
        assertEquals(base + "/r2/112.mp3", AudioPlayer.playlist.get(0).getPath());
        assertEquals(local.getAbsolutePath(), AudioPlayer.playlist.get(1).getPath());
    }
}
