/*
 * Holds process-wide static state for the popup code: a shared date format, a list of pending
 * QariItem entries, an ordered settings cache, five strings built when the class loads, the audio
 * backup URL, and a phone-call listener that stops audio playback. The static initializer sets all
 * of it up once, the first time the class is touched. Any code can then read these fields or
 * replace the non-final ones. RemoteConfigManager overwrites currentUrl after each successful
 * remote config fetch.
 */
package app.popup;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import logging.ErrorLogger;
import app.model.QariItem;
import app.ui.AudioPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Random;

public final class AppGlobals {
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Starts empty; every caller shares this one static list.
     */
    public static ArrayList<QariItem> pendingItems;
    /**
     * LinkedHashMap keeps entries in the order their keys were first inserted, so iterating the
     * cache follows that order.
     */
    public static LinkedHashMap<String, String> settingsCache;
    public static final String encodedPart1;
    public static final String encodedPart2;
    public static final String encodedPart3;
    public static final String encodedPart4;
    public static final String encodedPart5;
    /**
     * Starts as "". After each successful fetch it holds the remote url_backup_audio_files value,
     * which is also "" when the remote side leaves that key at its registered default.
     */
    public static String currentUrl;
    public static final PhoneStateListener phoneStateListener;

    static {
        new SimpleDateFormat("yyyy/MM/dd hh:mm a");
        new SimpleDateFormat("yyyy_MM_dd");
        new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
        new SimpleDateFormat("hh:mm a");
        pendingItems = new ArrayList<>();
        settingsCache = new LinkedHashMap<>();

        int[] part1 = {1425, 1393, 1423, 1412, 1426, 1442, 1459, 1451, 1409, 1424, 1457, 1447, 1422, 1444, 1422, 1439, 1406, 1414, 1408, 1443, 1444, 1387, 1386, 1389, 1438, 1425, 1422, 1387, 1421, 1443, 1434, 1434};
        // Each of the five strings comes from AppUtils.fromIntArray, called with its own int array
        // and its own second int argument.
        encodedPart1 = AppUtils.fromIntArray(part1, 1337);

        int[] part2 = {510, 466, 513, 530, 531, 527, 533, 498, 520, 527, 489, 518, 522, 468, 478, 511, 482, 467, 484, 519, 491, 468, 523, 515, 516, 461, 463, 490, 489, 519, 519, 496};
        encodedPart2 = AppUtils.fromIntArray(part2, 411);

        int[] part3 = {851, 843, 884, 845, 850, 836, 812, 877, 815, 872, 831, 818, 833, 874, 818, 871, 810, 867, 852, 870, 870, 835, 877, 828, 881, 843, 873, 817, 866, 868, 840, 850};
        encodedPart3 = AppUtils.fromIntArray(part3, 762);

        int[] part4 = {983, 995, 1030, 986, 964, 1008, 1001, 964, 978, 984, 1011, 1028, 960, 1016, 990, 1019, 1011, 1025, 1000, 1015, 961, 983, 965, 985, 1024, 1030, 1011, 985, 990, 986, 1013, 1031};
        encodedPart4 = AppUtils.fromIntArray(part4, 911);

        int[] part5 = {627, 629, 638, 632, 608, 624, 640, 671, 627, 659, 656, 639, 654, 655, 604, 664, 639, 671, 626, 620, 669, 630, 608, 633, 640, 655, 633, 612, 608, 632, 662, 643};
        encodedPart5 = AppUtils.fromIntArray(part5, 555);

        new Random();
        currentUrl = "";

        phoneStateListener = new PhoneStateListener() {
            @Override
            public final void onCallStateChanged(int state, String incomingNumber) {
                // Only the ringing and off-hook states stop playback. An idle state leaves
                // playback alone, so nothing here restarts audio when a call ends.
                if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    try {
                        // Passes false through to AudioPlayer.stopPlayback. If that call throws,
                        // the exception is logged and the callback still runs to the end.
                        AudioPlayer.stopPlayback(false);
                    } catch (Exception e) {
                        try {
                            ErrorLogger.log(e);
                        } catch (Exception ex) {
                            ErrorLogger.log(ex);
                        }
                    }
                }
                // The base implementation runs for every state, after any stop attempt.
                super.onCallStateChanged(state, incomingNumber);
            }
        };
    }
}
