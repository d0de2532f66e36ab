/*
 * Drives recitation audio for one surah. showAudioDialog builds the player dialog, stores its
 * views and the surah, ayah and ayah count in static fields, and starts background threads.
 * preparePlaylist turns those fields and the selected reciter into a playlist, using downloaded
 * files before URLs, and posts view changes to the UI thread. Reciters with one file per surah get
 * a single item, and other reciters get repeated items for each ayah. syncViewWithAudio reads the
 * surah and ayah back from the playing file's name and scrolls the list or page view. All state is
 * static and is shared by the UI thread and those threads.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahListActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexActivity;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.Origin;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.noor.tafseer.mod.R;

import app.azkar.AzkarPlayer;
import app.callback.Callback;
import app.cloud.QuranDatabase;
import app.phone.PhoneStateCallback;
import app.popup.AppGlobals;
import app.popup.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import static app.cloud.QuranDatabase.getAudioUrl;
import static app.cloud.QuranDatabase.getEnglishName;
import static app.cloud.QuranDatabase.getSelectedQari;
import static app.cloud.QuranDatabase.getSurahArabicName;
import static app.cloud.QuranDatabase.isSingleAudio;
import static app.azkar.ui.AppUtils.showErrorMessage;
import static logging.ErrorLogger.log;
import static app.popup.AppUtils.addLayoutListener;
import static app.popup.AppUtils.asString;
import static app.popup.AppUtils.context;
import static app.popup.AppUtils.getBooleanSetting;
import static app.popup.AppUtils.getResourceId;
import static app.popup.BackupFileUtils.backupFile;
import static app.popup.BackupFileUtils.fileExists;
import static java.lang.String.format;

public final class AudioPlayer {
    // No availability config is shipped or fetched, so an empty one means every reciter has every surah.
    public static JSONObject audioConfig = new JSONObject();
    /**
     * Created once and then reused: preparePlaylist clears it instead of replacing it.
     */
    public static ArrayList<JcAudio> playlist;
    /**
     * Starts at -1, so the first showAudioDialog call always counts as a change of surah.
     */
    public static int surahNumber = -1;
    public static ProgressBar progressBar;
    public static int ayahCount;
    /**
     * First ayah to play. buildFullPlaylist runs from it to ayahCount inclusive, and the spinner
     * shows it at index ayahNumber - 1.
     */
    public static int ayahNumber = -1;
    public static LinearLayout ayahByAyahLayout;
    public static JcPlayerView player;
    public static boolean isLoaded = false;
    public static TextView selectedQariView;
    public static LinearLayout downloadLayout;
    public static SwitchCompat moveWithAudioSwitch;
    /**
     * Ayah number last read from the playing file. The posted scroll runnables read this field
     * when they run, not when they are posted.
     */
    public static int currentAyah;
    public static Dialog audioDialog;

    public static int spinnerIndex = 0;
    /**
     * Keeps insertion order; showAudioDialog replaces it with an empty set each time it runs.
     */
    public static LinkedHashSet<Integer> selectedAyahs = new LinkedHashSet<>();

    /**
     * getPlayingAudioNumber recompiles this for the current reciter mode. This initial form has
     * two three-digit groups: surah, then ayah.
     */
    public static Pattern filePattern = Pattern.compile(".*(\\d\\d\\d)(\\d\\d\\d).mp3");
    /**
     * Set only after a registration succeeds, so registerPhoneStateListener registers at most
     * once.
     */
    public static boolean phoneListenerRegistered = false;
    public static PhoneStateCallback telephonyCallback;
    public static TelephonyManager telephonyManager;
    /**
     * Surah numbers stored as strings. loadAvailability fills it for the selected reciter, and
     * isAyahListed reads it.
     */
    public static final HashMap<String, Boolean> availabilityMap = new HashMap<>();

    /**
     * Rebuilds availabilityMap for the selected reciter. With an "available" array the map holds
     * just those entries. With "not_available" it holds 1 to 114 minus those; for example,
     * not_available [2, 9] leaves 112 keys. With no config entry for the reciter, the map stays
     * empty.
     */
    public static void loadAvailability() {
        availabilityMap.clear();

        try {
            if (!audioConfig.has(QuranDatabase.getSelectedQari()))
                return;

            // get the reciter's config
            JSONObject config = audioConfig.getJSONObject(QuranDatabase.getSelectedQari());

            // build a map of the available surahs
            JSONArray arr = new JSONArray("[0]");
            boolean isAvailable = true;
            if (config.has("available")) arr = config.getJSONArray("available");
            else if (config.has("not_available")) {
                isAvailable = false;
                arr = config.getJSONArray("not_available");
            }

            if (isAvailable) {
                for (int i = 0; i < arr.length(); i++) {
                    if (arr.get(i) == null) continue;

                    availabilityMap.put(arr.get(i).toString(), true);
                }
            }
            else {
                // Starts from all 114 surahs and then strikes out the listed ones.
                for (int i=1;i<=114;i++) {
                    availabilityMap.put(asString(i), true);
                }
                for (int i = 0; i < arr.length(); i++) {
                    if (arr.get(i) == null) continue;

                    availabilityMap.remove(arr.get(i).toString());
                }
            }

            availabilityMap.keySet().toString();
        }
        catch (Exception e) {
            log(e);
        }
    }

    /**
     * Rebuilds playlist from surahNumber, ayahNumber, ayahCount and the selected reciter, then
     * loads it into player, so player must already be set, as showAudioDialog does. Every view
     * change goes through runOnUiThread, so the method can run off the UI thread. context must be
     * an Activity for these casts to succeed.
     */
    public static void preparePlaylist() {
        ((Activity)context).runOnUiThread(new ShowPlayerRunnable());
        ((Activity)context).runOnUiThread(new PlayerVisibilityRunnable(false));

        String reciter = getSelectedQari();

        if (isSingleAudio(reciter)) ((Activity)context).runOnUiThread(new HideViewRunnable());
        else ((Activity)context).runOnUiThread(new ShowViewRunnable());

        // Stays true if building throws. Otherwise it is true only when every item came from a
        // local file, since both builders return exactly that.
        boolean audioAvailable = true;
        if (playlist == null) {
            playlist = new ArrayList<>();
        }
        else playlist.clear();
        try {
            // Exactly one builder runs: items for each ayah for multi-file reciters, one surah
            // item otherwise.
            if (!isSingleAudio(reciter))
                audioAvailable = buildFullPlaylist();
            else if (isSingleAudio(reciter))
                audioAvailable = buildSurahPlaylist();
        }
        catch (Exception e) {
            log(e);
        }

        if (!audioAvailable)
            ((Activity) context).runOnUiThread(new PlayerVisibilityRunnable(false));
        else
            ((Activity) context).runOnUiThread(new PlayerVisibilityRunnable(true));

        // ToggleViewsRunnable is posted in finally, so it runs even when initPlaylist throws.
        try {
            AuthStateCallback userStateListener = new AuthStateCallback();
            player.initPlaylist(playlist, userStateListener);
        }
        catch (Exception e) {
            log(e);
        }
        finally {
            ((Activity)context).runOnUiThread(new ToggleViewsRunnable());
        }
        // Off the UI thread, this waits until the player is visible before its notification is
        // created.
        showPlayerView();
    }

    /**
     * Adds one item for the whole surah and returns whether it is local. For example, surah 2 uses
     * 002.mp3 from mp3/<English reciter name>/ when that file exists, and otherwise uses the
     * reciter's audio URL plus /002.mp3.
     */
    public static boolean buildSurahPlaylist() {
        String reciter = getSelectedQari();
        boolean downloaded;

        if (isSurahFileDownloaded(surahNumber, getEnglishName(reciter))) {
            downloaded = true;
            playlist.add(new JcAudio(
                    format("سورة %s", getSurahArabicName(surahNumber)), -1,
                    backupFile(format("mp3/%s/", getEnglishName(reciter)),
                            asString(format("%03d.mp3", surahNumber))
                    ).getAbsolutePath(), Origin.FILE_PATH));
        }
        else {
            downloaded = false;
            playlist.add(new JcAudio(
                    format("سورة %s", getSurahArabicName(surahNumber)), -1, getAudioUrl(asString(getSelectedQari())) + "/" +
                    asString(format("%03d.mp3", surahNumber)), Origin.URL));
        }

        return downloaded;
    }

    /**
     * Adds getRepeatCount() consecutive items for each ayah from ayahNumber to ayahCount, and
     * returns false if any ayah is missing from disk. For example, surah 2, ayahs 5 to 7 and
     * repeat 3 give nine items: 002005.mp3 three times, then 002006 and 002007. A missing file
     * switches only that ayah to the URL form. A repeat count of 0, or an ayahNumber above
     * ayahCount, leaves the list empty and returns true.
     */
    public static boolean buildFullPlaylist() {
        String reciter = getSelectedQari();
        boolean downloaded = true;

        for (int v = ayahNumber; v <= ayahCount;v++) {
            boolean fileDownloaded = false;
            // For v of -1 or below, the download check looks at the whole-surah file instead of an
            // ayah file.
            if (v<=-1)
                fileDownloaded = isSurahFileDownloaded(surahNumber, getEnglishName(reciter));
            else
                fileDownloaded = isAyahFileDownloaded(surahNumber, v, getEnglishName(reciter));

            if (fileDownloaded) {
                for (int i = 0; i < AppUtils.getRepeatCount();i++) {
                    playlist.add(new JcAudio(
                        format("سورة %s اية %s", getSurahArabicName(surahNumber), asString(Integer.valueOf(v))), -1,
                            backupFile(format("mp3/%s/", getEnglishName(reciter)),
                                asString(format("%03d%03d.mp3", surahNumber, v))
                        ).getAbsolutePath(), Origin.FILE_PATH));
                }
            }
            else {
                for (int i = 0; i < AppUtils.getRepeatCount();i++) {
                    playlist.add(new JcAudio(
                        format("سورة %s اية %s", getSurahArabicName(surahNumber), asString(Integer.valueOf(v))), -1, getAudioUrl(asString(getSelectedQari())) + "/" +
                            asString(format("%03d%03d.mp3", surahNumber, v)), Origin.URL));
                }
                downloaded = false;
            }
        }

        return downloaded;
    }

    /**
     * Loops until player is null or visible, then posts four createNotification calls to the UI
     * thread and updates AzkarPlayer. Exceptions here are dropped without logging.
     */
    public static void showPlayerView() {
        try {
            // wait until the player is visible
            while (true) {
                if (player == null || player.getVisibility() == View.VISIBLE) break;
                // On the UI thread the wait could never end: the runnables that show the player run there.
                if (Looper.myLooper() == Looper.getMainLooper()) break;
            }

            if (player != null) {
                for (int i = 0; i < 4; i++) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            player.createNotification();
                        }
                    });
                }
            }

            AzkarPlayer.update();
        }
        catch (Exception e) {

        }
    }

    /**
     * Pauses and kills the player, and optionally waits for its view and re-notifies it. Then it
     * resets pageIndexAndAyah[1] to -1, as showAudioDialog also does. Errors are logged.
     */
    public static void stopPlayback(boolean showAudioView) {
        try {
            if (player != null) {
                player.pause();
                player.kill();
            }

            if (showAudioView)
                showPlayerView();

            AyahPellemexTextActivity.pageIndexAndAyah[1] = -1;
        } catch (Exception e) {
            log(e);
        }
    }

    /**
     * True only when the player exists, has a status, and that status is PLAYING; a paused or
     * stopped player gives false.
     */
    public static boolean isAudioPlaying() {
        if (player == null) return false;

        return player.getCurrentStatus() != null && player.getCurrentStatus().getPlayState() == JcStatus.PlayState.PLAYING;
    }

    /**
     * Looks for NNN.mp3 under mp3/<reciter>; for example, surah 36 gives 036.mp3. Callers pass the
     * English name, which is the same folder the builders read from.
     */
    public static boolean isSurahFileDownloaded(int surahNumber, String reciter) {
        String filePathPattern = "%03d.mp3";
        return fileExists("mp3/" + reciter, asString(format(filePathPattern, surahNumber)));
    }
    /**
     * Same check for one ayah: surah 36, ayah 1 looks for 036001.mp3.
     */
    public static boolean isAyahFileDownloaded(int surahNumber, int ayahNumber, String reciter) {
        String filePathPattern = "%03d%03d.mp3";
        return fileExists("mp3/" + reciter, asString(format(filePathPattern, surahNumber, ayahNumber)));
    }

    /**
     * Returns the surah (group 1) or the ayah (group 2) from the last digits before .mp3 in the
     * current path, so .../002255.mp3 gives 2 or 255. It returns 1 when audio plays but the path
     * does not match, and -1 when nothing plays. For single-file reciters the pattern has one
     * group, so only isSurah true works there; syncViewWithAudio returns before asking for an ayah
     * in that mode.
     */
    public static int getPlayingAudioNumber(boolean isSurah) {
         // get the current surah or ayah number from the file name
        if (player != null && player.isPlaying()) {
            if (isSingleAudio(getSelectedQari()))
                filePattern = Pattern.compile(".*(\\d\\d\\d).mp3");
            else
                filePattern = Pattern.compile(".*(\\d\\d\\d)(\\d\\d\\d).mp3");

            String url = asString(player.getCurrentAudio().getPath());

            Matcher matcher = filePattern.matcher(url);
            if (matcher.find()) {
                if (isSurah) return Integer.parseInt(matcher.group(1).toString());
                else return Integer.parseInt(matcher.group(2).toString());
            }

            // if failed. return default value.
            return 1;
        }

        return -1;
    }

    /**
     * Moves the visible Quran view to the playing ayah when move_with_audio is on, which defaults
     * to true. For single-file reciters it only refreshes the notification, since their file names
     * carry no ayah.
     */
    public static void syncViewWithAudio(boolean isSingleTime) {
        if (isAudioPlaying()) player.createNotification();

        if (isSingleAudio(getSelectedQari())) return;

        // Arrow cases do not fall through, so only the current view mode is updated.
        switch (AppUtils.getViewMode()) {
            case LIST -> {
                if (AyahListActivity.recyclerView != null) {
                    if (getBooleanSetting("move_with_audio", true)) {
                        try {
                            // Ayah n is adapter position n - 1. The scroll puts it at the top, and
                            // positions n - 1 and n - 2 are redrawn so the previous ayah is
                            // repainted as well. For example, ayah 5 scrolls to 4 and redraws 4
                            // and 3, while ayah 1 redraws only 0.
                            currentAyah = getPlayingAudioNumber(false);
                            if (!isSingleTime) {
                                ((Activity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((LinearLayoutManager) AyahListActivity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(currentAyah - 1, 0);
                                        AyahListActivity.recyclerView.getAdapter().notifyItemChanged(currentAyah - 1);
                                        if (currentAyah-2 >= 0)
                                            AyahListActivity.recyclerView.getAdapter().notifyItemChanged(currentAyah - 2);
                                    }
                                });
                            }
                            else {
                                // With isSingleTime, the same update waits until addLayoutListener
                                // calls back for the recycler view.
                                addLayoutListener(AyahListActivity.recyclerView, new Callback() {
                                    @Override
                                    public void execute() {
                                        ((Activity)context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((LinearLayoutManager) AyahListActivity.recyclerView.getLayoutManager()).scrollToPositionWithOffset(currentAyah - 1, 0);
                                                AyahListActivity.recyclerView.getAdapter().notifyItemChanged(currentAyah - 1);
                                                if (currentAyah-2 >= 0)
                                                    AyahListActivity.recyclerView.getAdapter().notifyItemChanged(currentAyah - 2);
                                            }
                                        });
                                    }
                                });
                            }
                        } catch (Exception e) {
                            log(e);
                        }
                    }
                }
            }
            case MUS_HAF -> {
                if (QuranDatabase.isTextPellemex()) {
                    if (AyahPellemexTextActivity.isVisible) {
                        if (getBooleanSetting("move_with_audio", true)) {
                            try {
                                int suraNum = getPlayingAudioNumber(true);
                                currentAyah = getPlayingAudioNumber(false);
                                // Text page mode hands surah and ayah straight to scrollToPage.
                                AyahPellemexTextActivity.scrollToPage(suraNum, currentAyah);
                            } catch (Exception e) {
                                log(e);
                            }
                        }
                    }
                }
                else {
                    if (AyahPellemexActivity.isResumed) {
                        if (getBooleanSetting("move_with_audio", true)) {
                            try {
                                int suraNum = getPlayingAudioNumber(true);
                                int ayahNum = getPlayingAudioNumber(false);

                                currentAyah = ayahNum;

                                // Image page mode switches the page only when the ayah lies on
                                // another page, then repaints twice.
                                int page = QuranDatabase.getVersePage(suraNum, currentAyah);
                                // The list is emptied here so that the first refreshPage(true)
                                // runs with no highlights.
                                AyahPellemexActivity.highlights.clear();

                                if (page != AyahPellemexActivity.selectedPage) {
                                    AyahPellemexActivity.selectedPage = page;
                                    AyahPellemexActivity.refreshPage(false);
                                }

                                // reset the background for previous lines
                                AyahPellemexActivity.refreshPage(true);

                                AyahPellemexActivity.highlights = app.azkar.ui.AppUtils.queryPageLines(suraNum, currentAyah, 0);

                                // set the background for current lines.
                                AyahPellemexActivity.refreshPage(true);
                            } catch (Exception e) {
                                log(e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers for call-state changes only when READ_PHONE_STATE is granted; without the
     * permission it does nothing. Below API level S it calls listen with
     * AppGlobals.phoneStateListener. From S on it registers a PhoneStateCallback on the main
     * executor. If a step throws, the flag stays false, so a later call can retry.
     */
    public static void registerPhoneStateListener() {
        try {
            String[] requiredPermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
            boolean havePermissions = ContextCompat.checkSelfPermission(context, requiredPermissions[0]) == PackageManager.PERMISSION_GRANTED;
            if (havePermissions) {
                if (phoneListenerRegistered)
                    return;

                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    if (telephonyManager != null)
                        telephonyManager.listen(AppGlobals.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                } else {
                    telephonyCallback = new PhoneStateCallback();
                    telephonyManager.registerTelephonyCallback(context.getMainExecutor(), telephonyCallback);
                }
                phoneListenerRegistered = true;
            }
        }
        catch (Exception e) {
            log(e);
        }
    }

    /**
     * Builds the audio dialog for suraNum, starts loading audio on a new thread, and shows the
     * dialog only when isAttached is true. surahNumber is assigned only after the first
     * comparison, so that comparison sees the previous surah. A new surah resets ayahNumber to 1
     * and kills the old player, while the same surah keeps its last ayah. hasAyahNum lets ayahNum
     * override either case.
     */
    public static void showAudioDialog(int suraNum, int ayahNum, boolean isSurah, boolean isAttached, boolean hasAyahNum) {
        if (surahNumber != suraNum) {
            AudioPlayer.ayahNumber = 1;
            if (player != null) player.kill();
        }
        AyahPellemexTextActivity.pageIndexAndAyah[1] = -1;
        // Must be set before the spinner fill and the playlist build, because both read it.
        ayahCount = QuranDatabase.getAyahCount(suraNum);
        audioDialog = new Dialog(context, R.style.alert_fullscreen_default_background);
        audioDialog.setContentView(R.layout.show_audio);
        View registerPhoneBtn = audioDialog.findViewById(R.id.btnRegisterPhone);
        // With the permission, the button is hidden and the listener is registered now. Without
        // it, the button stays visible for the user to grant the permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            registerPhoneBtn.setVisibility(View.GONE);
            registerPhoneStateListener();
        }
        else {
            registerPhoneBtn.setVisibility(View.VISIBLE);
            registerPhoneBtn.setOnClickListener(new PhonePermissionClickListener(registerPhoneBtn));
        }
        audioDialog.setOnDismissListener(new AzkarDismissListener());

        // From here on, player refers to this dialog's view; the earlier kill acted on the
        // previous player.
        player = audioDialog.findViewById(R.id.audio_player);
        context.toString();

        progressBar = audioDialog.findViewById(R.id.progressBar);

        ayahByAyahLayout = audioDialog.findViewById(R.id.loIsAyahByAyah);

        // handle click event for repeat button
        final ArrayList<String> repeatCountList = new ArrayList<>();
        repeatCountList.add("1"); repeatCountList.add("3"); repeatCountList.add("5"); repeatCountList.add("10");
        try {
            ImageView repeatCountView = audioDialog.findViewById(R.id.imgRepeat);
            // The icon name comes from the current count; for example, a count of 3 selects
            // ic_repeat_3.
            repeatCountView.setImageResource(getResourceId("drawable", asString("ic_repeat_" + AppUtils.getRepeatCount())));
            repeatCountView.setOnClickListener(new RepeatClickListener(repeatCountList, repeatCountView));
        }
        catch (Exception e) {
            log(e);
            showErrorMessage(e.getMessage());
        }

        selectedQariView = audioDialog.findViewById(R.id.tvSelectedQari);
        selectedQariView.setText(getSelectedQari());
        selectedQariView.setOnClickListener(new QariListDialogClickListener());

        // handle on checked changed event for switch
        moveWithAudioSwitch = (SwitchCompat)audioDialog.findViewById(R.id.swMoveWithAudio);
        moveWithAudioSwitch.setChecked(getBooleanSetting("move_with_audio", true));
        moveWithAudioSwitch.setOnCheckedChangeListener(new MoveWithAudioCheckedListener());

        selectedAyahs = new LinkedHashSet<>();
        // handle on click events for close button
        (audioDialog.findViewById(R.id.btnClose)).setOnClickListener(new StaticDialogDismissClickListener());

        surahNumber = suraNum;
        if (hasAyahNum) AudioPlayer.ayahNumber = ayahNum;

        // handle click events for downloading audio
        downloadLayout = (LinearLayout)audioDialog.findViewById(R.id.btnDownload);
        downloadLayout.setOnClickListener(new SurahDownloadClickListener());

        try {
            // fill ayah list
            ArrayList<String> ayahList = new ArrayList<>();

            for (int i = 1; i <= ayahCount; i++)
                ayahList.add("" + i);

            final SmartMaterialSpinner spinner = (SmartMaterialSpinner) audioDialog.findViewById(R.id.spAyahList);
            spinner.setItem(ayahList);
            // The spinner index is zero-based, so ayah 7 is index 6.
            spinner.setSelection(AudioPlayer.ayahNumber - 1, false);
            spinnerIndex = 0;
            spinner.setOnItemSelectedListener(new SpinnerSelectionListener());
        }
        catch (Exception e) {
            log(e);
            showErrorMessage(e.getMessage());
        }

        // Loading starts before the dialog is shown, and it also runs when isAttached is false.
        new Thread(new AudioLoadRunnable(isSurah, hasAyahNum)).start();

        Window window = audioDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.dimAmount = 0.8f;
        wlp.gravity = Gravity.TOP;

        if (AppUtils.getBooleanSetting("is_animation_enabled", true))
            wlp.windowAnimations = R.style.enterFromTop;

        window.setAttributes(wlp);

        // dim the content behind the dialog
        audioDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Only an attached caller shows the dialog; showPlayerView returns at once when it is
        // called on the UI thread.
        if (isAttached) {
            audioDialog.show();
            showPlayerView();
        }

        AzkarPlayer.update();
        new Thread(new AudioErrorCheckRunnable()).start();
    }

    /**
     * True when the selected reciter has no config, or when availabilityMap contains the number's
     * string; otherwise false, including on an exception. The map is not reloaded here, so it
     * reflects the reciter at the last loadAvailability call.
     */
    public static boolean isAyahListed(int ayahNum) {
        try {
            if (!audioConfig.has(getSelectedQari()))
                return true;

            if (availabilityMap.containsKey(asString(ayahNum)))
                return true;
        }
        catch (Exception e) {
            log(e);
        }

        return false;
    }

    /**
     * Reads the given reciter's config directly. With "available" the surah must be listed; with
     * "not_available" it must not be listed; with no config it counts as available. For example,
     * not_available [9] gives false for 9 and true for 10. A config with neither array gives
     * false. Values compare as strings, so 9 and "9" match.
     */
    public static boolean isAyahAvailable(int surahNumber, String reciter) {
        boolean avail = false;
        try {
            if (audioConfig == null)
                loadAvailability();

            if (!audioConfig.has(reciter))
                return true;

            // get the reciter's config
            JSONObject config = audioConfig.getJSONObject(reciter);

            // if available, check in that array
            JSONArray arr = null;
            // avail is the answer when the surah is not found in the array.
            if (config.has("available")) { avail = false; arr = config.getJSONArray("available"); }
            else if (config.has("not_available")) { avail = true; arr = config.getJSONArray("not_available"); }

            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    if (arr.get(i) == null) continue;

                    if (config.has("available")) {
                        if (asString(arr.get(i).toString()).equals(asString(surahNumber)))
                            return true;
                    } else if (config.has("not_available")) {
                        if (asString(arr.get(i).toString()).equals(asString(surahNumber)))
                            return false;
                    }
                }
            }
        }
        catch (Exception e) {
            log(e);
        }

        return avail;
    }
}
