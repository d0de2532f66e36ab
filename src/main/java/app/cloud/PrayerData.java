/*
 * Static helpers that read and write one shared SQLite handle, QuranDatabase.prayerTimesDb, for
 * prayer times, cities, tasbih counters and azkar chapters and items, plus two Google Play
 * services task callbacks. Prayer times come from loadPrayerTimes, either as stored rows from a
 * static table or from a calculator fed with city coordinates and preference values.
 * getPrayerTimes builds the date key from today plus a day shift, and nearestPrayer and
 * getNextPrayer build on it. Most database methods first check the handle for null, show an error
 * message and return null, an empty string or false, then map cursor rows into SearchHit,
 * LanguageEntry or AzkarChapter objects. The two instance callbacks store a messaging token and
 * record a sent feedback document.
 */
package app.cloud;

import app.model.PrayerAlarm;
import app.model.PrayerTimes;
import app.model.SearchHit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dev.hazhanjalal.tafseerinoor.ui.prayer.PrayerTimeActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.noor.tafseer.mod.R;

import models.AzkarChapter;
import app.azkar.audio.LanguageEntry;
import app.popup.AppGlobals;
import app.popup.AppUtils;

import location.Coordinates;
import calcinput.CalcParams;
import calcinput.DateParams;
import prayercalc.CalcMethod;
import prayercalc.PrayerCalculator;
import prayercalc.Time;
import calcresult.PrayerResult;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.Calendar;

public final class PrayerData implements OnSuccessListener, OnCompleteListener {
    /**
     * The order fajr, dhuhr, asr, maghrib, isha matches the index order used by the switch
     * statements in nearestPrayer and getNextPrayer, where index 0 is fajr and index 4 is isha.
     */
    public static final String[] prayerNames = {"fajr", "dhuhr", "asr", "maghrib", "isha"};

    // Compares times as actual points on the clock, not as string text.
    public static String nearestPrayer(String currentTime) {
        // Uses today's times (shift 0) for the selected city. The fields read below assume
        // loadPrayerTimes returned an object.
        PrayerTimes times = getPrayerTimes(0);
        // A null or empty currentTime means the current clock. Otherwise the given time text is
        // placed on today's Calendar by PrayerTimes.toMillis, so it is compared on the same day as
        // the prayers.
        long now = (currentTime == null || currentTime.isEmpty())
                ? System.currentTimeMillis()
                : PrayerTimes.toMillis(Calendar.getInstance(), currentTime);
        // Absolute distance counts a prayer that has just passed as well as one that is coming.
        // For example, at 13:10 with dhuhr at 12:30 (40 minutes) and asr at 15:30 (140 minutes),
        // dhuhr wins.
        long fajrDiff = Math.abs(now - times.fajrMillis);
        long dhuhrDiff = Math.abs(now - times.dhuhrMillis);
        long asrDiff = Math.abs(now - times.asrMillis);
        long maghribDiff = Math.abs(now - times.maghribMillis);
        long ishaDiff = Math.abs(now - times.ishaMillis);

        long[] diffs = {fajrDiff, dhuhrDiff, asrDiff, maghribDiff, ishaDiff};
        int index = 0;
        // Strict less-than keeps the earlier prayer on a tie, so equal distances to dhuhr and asr
        // give dhuhr.
        for (int i = 1; i < diffs.length; i++) {
            if (diffs[i] < diffs[index]) {
                index = i;
            }
        }
        switch (index) {
            case 0:
                return "fajr";
            case 1:
                return "dhuhr";
            case 2:
                return "asr";
            case 3:
                return "maghrib";
            case 4:
                return "isha";
        }
        // index is always between 0 and 4 here, so this return is only reached to satisfy the
        // compiler.
        return "";
    }

    /**
     * Maps one of the five prayer keys to its localized string resource through AppUtils.context.
     * Any other non-null key falls back to the fajr label, and a null key throws
     * NullPointerException from the string switch.
     */
    public static String getPrayerLabel(String prayerName) {
        switch (prayerName) {
            case "fajr":
                return AppUtils.context.getString(R.string.prayer_fajr);
            case "dhuhr":
                return AppUtils.context.getString(R.string.prayer_dhuhr);
            case "asr":
                return AppUtils.context.getString(R.string.prayer_asr);
            case "maghrib":
                return AppUtils.context.getString(R.string.prayer_maghrib);
            case "isha":
                return AppUtils.context.getString(R.string.prayer_isha);
        }
        return AppUtils.context.getString(R.string.prayer_fajr);
    }

    /**
     * Returns every tasbih row whose count is above zero, or null when the database handle is
     * missing.
     */
    public static ArrayList<SearchHit> getTasbihs() {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return null;
        }
        ArrayList<SearchHit> tasbihs = new ArrayList<>();
        String query = String.format("SELECT id, count, zikr, time FROM tasbih WHERE count > 0");
        Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, null);
        while (cursor.moveToNext()) {
            // The SearchHit is built from id, count and zikr. Its count field is then replaced by
            // the row's time column below, and set to 0 if reading that column throws.
            SearchHit tasbih = new SearchHit(cursor.getInt(cursor.getColumnIndex("id")), cursor.getInt(cursor.getColumnIndex("count")), cursor.getString(cursor.getColumnIndex("zikr")));
            try {
                tasbih.count = cursor.getInt(cursor.getColumnIndex("time"));
            } catch (Exception c) {
                tasbih.count = 0;
            }
            tasbihs.add(tasbih);
        }
        return tasbihs;
    }

    /**
     * A chapter counts as a favorite when its fav_time is above zero. Each one is returned as a
     * SearchHit of its id and fav_time, so setChapterFavTime with 0 removes a chapter from this
     * list.
     */
    public static ArrayList<SearchHit> getFavoriteChapters() {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return null;
        }
        ArrayList<SearchHit> chapters = new ArrayList<>();
        String query = String.format("SELECT _id, fav_time FROM azkar_chapters WHERE fav_time > 0");
        Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, null);

        while (cursor.moveToNext()) {
            chapters.add(new SearchHit(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getLong(cursor.getColumnIndex("fav_time"))));
        }
        return chapters;
    }

    /**
     * SQLite LIKE with no wildcards in the argument matches the whole name without regard to ASCII
     * case. Only the first matching row is used. No match, or a lon or lat text that fails to
     * parse, gives null after the error is logged.
     */
    public static Coordinates getCityLocation(String city) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return null;
        }
        try {
            String query = "SELECT * FROM cities WHERE city LIKE ?";
            Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, new String[]{city});
            Double lon, lat;
            while (cursor.moveToNext()) {
                lon = Double.parseDouble(cursor.getString(cursor.getColumnIndex("lon")));
                lat = Double.parseDouble(cursor.getString(cursor.getColumnIndex("lat")));
                // Coordinates takes latitude first, while the columns are read longitude first.
                return new Coordinates(lat, lon);
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    /**
     * Looks up the display name stored for a city in the extra table's prayer_time rows. It
     * returns the input unchanged when there is no row, when the query fails, or when the database
     * is closed.
     */
    public static String getCityName(String city) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return city;
        }
        try {
            String query = "SELECT name FROM extra WHERE city=? AND Field1='prayer_time' LIMIT 1";
            Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, new String[]{city});
            cursor.moveToNext();
            // getCount is checked rather than the result of moveToNext, so an empty result leaves
            // city untouched.
            if (cursor.getCount() > 0) {
                city = cursor.getString(0);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return city;
    }

    /**
     * Finds the next prayer after now. It builds a list of today's five times followed by
     * tomorrow's fajr and picks the first entry that is later than the current clock.
     */
    public static PrayerAlarm getNextPrayer() {
        Calendar calendar = Calendar.getInstance();

        PrayerTimes times = getPrayerTimes(0);

        // CREATE AN ARRAY OF THE PRAYER TIMES
        ArrayList<String> prayerArrayList = new ArrayList<>();
        prayerArrayList.add(times.fajr);
        prayerArrayList.add(times.dhuhr);
        prayerArrayList.add(times.asr);
        prayerArrayList.add(times.maghrib);
        prayerArrayList.add(times.isha);
        // The sixth entry comes from tomorrow's times, so after isha there is still a later time
        // to find.
        prayerArrayList.add(getPrayerTimes(1).fajr);
        // WHILE CURRENT TIME IS NOT BEFORE THE NEXT PRAYER CHECK THE NEXT

        int currentPrayer = 0, currentDay = 0;
        for (int i = 0; i < prayerArrayList.size(); i++) {
            // Only the last entry is measured with a one-day offset, so tomorrow's fajr is
            // compared as a time tomorrow and not as an earlier time today.
            if (i == prayerArrayList.size() - 1) {
                currentDay = 1;
            }
            if (calendar.getTimeInMillis() < PrayerTimeActivity.toMillis(currentDay, prayerArrayList.get(i).toString())) {
                currentPrayer = i;
                break;
            }
        }
        // FORMAT TIME FOR THE ALARM
        String prayerTime = prayerArrayList.get(currentPrayer);
        // Splits the "HH:mm" text at the colon; for example "04:35" gives hour 4 and minute 35.
        int hour = Integer.parseInt(prayerTime.substring(0, prayerTime.indexOf(":")));
        int minute = Integer.parseInt(prayerTime.substring(prayerTime.indexOf(":") + 1));
        String prayerName = "";

        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        // currentDay is 1 only when tomorrow's fajr was chosen, so only then does the alarm move
        // to the next day.
        cal.add(Calendar.DATE, currentDay);

        PrayerAlarm prayerAlarm = new PrayerAlarm();
        prayerAlarm.time = cal;

        if (currentPrayer == 0) {
            prayerAlarm.index = 0;
            prayerName = "fajr";
        } else if (currentPrayer == 1) {
            prayerAlarm.index = 1;
            prayerName = "dhuhr";
        } else if (currentPrayer == 2) {
            prayerAlarm.index = 2;
            prayerName = "asr";
        } else if (currentPrayer == 3) {
            prayerAlarm.index = 3;
            prayerName = "maghrib";
        } else if (currentPrayer == 4) {
            prayerAlarm.index = 4;
            prayerName = "isha";
        } else if (currentPrayer == 5) {
            prayerAlarm.index = 0;
            prayerName = "fajr";
        }
        prayerAlarm.prayerName = prayerName;
        return prayerAlarm;
    }

    /**
     * Resolves the selected city to its base city, if one is stored, then either reads stored
     * times from staticprayertimes or calculates them from coordinates. It returns null when the
     * static row is missing or when any step of the calculation throws.
     */
    public static PrayerTimes loadPrayerTimes(String selectedCity, String selectedDate) {
        SQLiteDatabase database = QuranDatabase.prayerTimesDb;
        if (database == null) {
            // ensureOpen receives the local variable, which is null at this point. The shared
            // field is read again below instead of reusing this local copy.
            QuranDatabase.ensureOpen(database, "prayertimes.db", 3);
            try {
                app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            } catch (Exception e) {
            }
        }
        selectedDate = AppUtils.localizeDigits(selectedDate);
        String city = selectedCity;
        database = QuranDatabase.prayerTimesDb;
        if (database == null) {
            QuranDatabase.ensureOpen(database, "prayertimes.db", 3);
            try {
                app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            } catch (Exception p) {
                ErrorLogger.log(p);
            }
        } else {
            try {
                // c_base names another city whose rows stand in for the selected one. Without a
                // row, city stays as selectedCity.
                String q = "SELECT c_base FROM extra WHERE city=? AND Field1='prayer_time' LIMIT 1";
                Cursor c = QuranDatabase.prayerTimesDb.rawQuery(q, new String[]{selectedCity});
                c.moveToNext();
                if (c.getCount() > 0) {
                    city = c.getString(0);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        String query = "SELECT * FROM staticprayertimes WHERE city=? AND date=?";
        // Either name having static rows selects the table branch. hasStaticTimes also answers
        // true for a city that has a non-null c_base, so an aliased city reads its base city's
        // rows.
        if (hasStaticTimes(selectedCity) || hasStaticTimes(city)) { // here we deal with the static times
            try {
                String dateKey = selectedDate;
                // Static rows are keyed by month and day only. A key in the form MM-dd-yyyy is cut
                // at its last dash and becomes MM-dd, while a five-character key is used as it is.
                if (dateKey.length() > 5) {
                    dateKey = dateKey.substring(0, dateKey.lastIndexOf("-"));
                }
                Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, new String[]{city, AppUtils.localizeDigits(dateKey)});
                cursor.moveToNext();
                // If no row matched, the cursor is not on a row and getString throws. The
                // exception is logged and the method falls through to return null.
                String fajr = cursor.getString(cursor.getColumnIndex("fajr"));
                String sunrise = cursor.getString(cursor.getColumnIndex("sunrise"));
                String dhuhr = cursor.getString(cursor.getColumnIndex("dhuhr"));
                String asr = cursor.getString(cursor.getColumnIndex("asr"));
                String maghrib = cursor.getString(cursor.getColumnIndex("maghrib"));
                String isha = cursor.getString(cursor.getColumnIndex("isha"));
                // The returned object keeps the full selectedDate, including the year, and not the
                // shortened key.
                return new PrayerTimes(selectedDate, fajr, sunrise, dhuhr, asr, maghrib, isha);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } else {
            String dateLabel = selectedDate;
            int numMonth, numDay, numYear;
            try {
                // getCityLocation is called twice, once for each coordinate. If the city is
                // unknown it returns null, the field access throws, and the catch below makes the
                // method return null.
                double latitude = getCityLocation(selectedCity).latitude;
                double longitude = getCityLocation(selectedCity).longitude;
                // The timezone offset defaults to 3 and DST to 0 when these preferences are unset.
                double gmtDiff = AppUtils.getPreferenceInt(3, "prayer_lib_gmt_diff");
                int dst = AppUtils.getPreferenceInt(0, "prayer_lib_dst");
                CalcParams cm = new CalcParams();
                cm.latitude = latitude;
                cm.longitude = longitude;
                cm.timezone = gmtDiff;
                cm.dst = dst;
                // Altitude, pressure and temperature are fixed values; they are not read from
                // settings.
                cm.altitude = 0.0;
                cm.pressure = 1010;
                cm.temperature = 10;
                CalcMethod cam = CalcMethod.defaultMethod;
                PrayerCalculator prayerTimes = new PrayerCalculator(cm, cam);

                // A five-character "MM-dd" date gets the current year appended, so the three-part
                // parse below always finds a year.
                if (dateLabel.length() == 5) {
                    dateLabel += "-" + Calendar.getInstance().get(Calendar.YEAR);
                }
                // The date is month-day-year: the first part is the month, the middle part is the
                // day and the last part is the year.
                numDay = Integer.parseInt(dateLabel.substring(dateLabel.indexOf("-") + 1, dateLabel.lastIndexOf("-")));
                numMonth = Integer.parseInt(dateLabel.substring(0, dateLabel.indexOf("-")));
                numYear = Integer.parseInt(dateLabel.substring(dateLabel.lastIndexOf("-") + 1));

                DateParams dateParams = new DateParams();
                dateParams.day = numDay;
                dateParams.month = numMonth;
                dateParams.year = numYear;

                PrayerResult results = prayerTimes.calculate(dateParams);

                String fajr = String.format("%02d:%02d", results.getFajr().hour, results.getFajr().minute);
                // Entries 1 to 4 of the result's times array are read as sunrise, dhuhr, asr and
                // maghrib, while fajr and isha come from their getters. Each value is formatted as
                // two-digit "HH:mm".
                String sunrise = String.format("%02d:%02d", ((Time[]) results.times)[1].hour, ((Time[]) results.times)[1].minute);
                String dhuhr = String.format("%02d:%02d", ((Time[]) results.times)[2].hour, ((Time[]) results.times)[2].minute);
                String asr = String.format("%02d:%02d", ((Time[]) results.times)[3].hour, ((Time[]) results.times)[3].minute);
                String maghrib = String.format("%02d:%02d", ((Time[]) results.times)[4].hour, ((Time[]) results.times)[4].minute);
                String isha = String.format("%02d:%02d", results.getIsha().hour, results.getIsha().minute);
                // The label is dateLabel, which carries the appended year when the input had none.
                return new PrayerTimes(dateLabel, fajr, sunrise, dhuhr, asr, maghrib, isha);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return null;
    }

    /**
     * shift counts days from today, so 0 is today, 1 is tomorrow and a negative value is an
     * earlier day. Calendar.add handles month and year rollover, so shift 1 on a month's last day
     * yields the first day of the next month.
     */
    public static PrayerTimes getPrayerTimes(int shift) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, shift);
        // Calendar.MONTH is zero-based, hence the +1. The key is MM-dd-yyyy, the form that
        // loadPrayerTimes cuts and parses.
        return loadPrayerTimes(AppUtils.getSelectedCity(true), String.format("%02d-%02d-%04d", (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE), calendar.get(Calendar.YEAR)));
    }

    /**
     * Returns the zikr text for a tasbih id. It returns an empty string when the database is
     * closed, and also when the row is missing, because the read then throws and the error is
     * logged.
     */
    public static String getZikr(int chapterID) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627\u06cc \u062a\u06d5\u0633\u0628\u06cc\u062d \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return "";
        }
        String text = "";
        String query = String.format("SELECT zikr FROM tasbih WHERE id=%s", AppUtils.localizeDigits(chapterID));
        try {
            Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, null);
            cursor.moveToNext();
            text = cursor.getString(cursor.getColumnIndex("zikr"));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return text;
    }

    /**
     * The SearchHit here is built from the time, count and zikr columns, in that order. There is
     * no try block, so a failed read throws to the caller.
     */
    public static SearchHit getTasbih(int chapterID) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return null;
        }
        String query = String.format("SELECT * FROM tasbih WHERE ID=%s", AppUtils.localizeDigits(chapterID));
        Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, null);
        cursor.moveToNext();
        return new SearchHit(cursor.getInt(cursor.getColumnIndex("time")), cursor.getInt(cursor.getColumnIndex("count")), cursor.getString(cursor.getColumnIndex("zikr")));
    }

    /**
     * Same pattern as getZikr, reading the meaning column. Missing rows and failures give an empty
     * string.
     */
    public static String getTasbihMeaning(int chapterID) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627\u06cc \u062a\u06d5\u0633\u0628\u06cc\u062d \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return "";
        }
        String text = "";
        String query = String.format("SELECT meaning FROM tasbih WHERE id=%s", AppUtils.localizeDigits(chapterID));
        try {
            Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, null);
            cursor.moveToNext();
            text = cursor.getString(cursor.getColumnIndex("meaning"));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return text;
    }

    // Returns null when the database is not open.
    public static int[] getCorrections() {
        // Corrections belong to the selected city's prayer_time row in the extra table; the first
        // row in c_order then id order is used.
        String corrections = null;
        String city = AppUtils.getSelectedCity(true);
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return null;
        } else {
            try {
                String query = "SELECT * FROM extra WHERE Field1='prayer_time' AND city=? ORDER BY c_order, id";
                Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, new String[]{city});
                cursor.moveToNext();
                corrections = cursor.getString(cursor.getColumnIndex("correction"));
                if (corrections == null || corrections.isEmpty()) {
                    // An empty or null correction column gives a zero-length array, which callers
                    // can tell apart from the six-slot result.
                    return new int[0];
                } else {
                    corrections = corrections.replace(" ", "");
                    String[] slices = corrections.split(",");
                    // The result always has exactly six slots. For example, "1, 0, -2, 0, 3, 1"
                    // has its spaces removed and becomes [1, 0, -2, 0, 3, 1]. Slices beyond six
                    // are ignored, fewer than six leaves all slots 0, and a non-numeric slice
                    // throws and ends in the zero-length return below.
                    final int N_Prayers = 6;
                    int[] correctionsArray = new int[N_Prayers];
                    if (slices.length >= N_Prayers) {
                        for (int i = 0; i < N_Prayers; i++) {
                            correctionsArray[i] = Integer.parseInt(slices[i]);
                        }
                    }
                    return correctionsArray;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        // Reached only after an exception has been logged.
        return new int[0];
    }

    /**
     * Returns a SearchHit of id and counter for every azkar item whose counter is above zero. It
     * returns null when the database is closed, and an empty list, not null, when the query fails.
     */
    public static ArrayList getAzkarCounters() {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return null;
        } else {
            ArrayList<SearchHit> azkarCounter = new ArrayList<>();
            try {
                String query = String.format("SELECT _id, counter FROM azkar_items WHERE counter > 0");
                Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, null);
                while (cursor.moveToNext()) {
                    azkarCounter.add(new SearchHit(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getLong(cursor.getColumnIndex("counter"))));
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
                return new ArrayList<>();
            }
            return azkarCounter;
        }
    }

    public static AzkarChapter getAzkarChapter(int chapterID) {
        // Unlike its neighbours, this method decides by the boolean from ensureOpen rather than a
        // null check. It returns null when that fails or when no chapter has the id.
        if (!QuranDatabase.ensureOpen(QuranDatabase.prayerTimesDb, "prayertimes.db", 3)) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            String query = String.format("SELECT * FROM azkar_chapters WHERE _id=%s", AppUtils.localizeDigits(chapterID));
            Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, null);
            if (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                // category_id is read and then discarded.
                cursor.getInt(cursor.getColumnIndex("category_id"));
                String questionKurdish = cursor.getString(cursor.getColumnIndex("ckb"));
                String questionArabic = cursor.getString(cursor.getColumnIndex("ar"));
                String questionEnglish = cursor.getString(cursor.getColumnIndex("en"));
                String questionPersian = cursor.getString(cursor.getColumnIndex("fa"));
                long last_time = cursor.getLong(cursor.getColumnIndex("fav_time"));
                // The chapter receives the text columns in the order ckb, ar, en, fa, followed by
                // fav_time.
                AzkarChapter azkarChapter = new AzkarChapter(id, questionKurdish, questionArabic, questionEnglish, questionPersian, last_time);
                return azkarChapter;
            }
        }
        return null;
    }

    // A negative chapterId loads the items of all chapters.
    public static ArrayList<LanguageEntry> getAzkarItems(int chapterId) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return null;
        }
        ArrayList<LanguageEntry> azkarControlItems = new ArrayList<>();
        try {
            // The trailing space keeps the form of the unfiltered query; a non-negative id
            // replaces it with a filtered one.
            String query = "SELECT * FROM azkar_items ";
            if (chapterId >= 0) {
                query = "SELECT * FROM azkar_items " + " WHERE chapter_id=" + AppUtils.localizeDigits(chapterId);
            }
            Cursor itemCursor = QuranDatabase.prayerTimesDb.rawQuery(query, null);

            query = "SELECT * FROM azkar_references ";
            if (chapterId >= 0) {
                query = "SELECT * FROM azkar_references " + " WHERE chapter_id=" + AppUtils.localizeDigits(chapterId);
            }
            Cursor refCursor = QuranDatabase.prayerTimesDb.rawQuery(query, null);
            // items and references are read in pairs, row by row
            while (itemCursor.moveToNext() && refCursor.moveToNext()) {
                // itemCursor
                int id = itemCursor.getInt(itemCursor.getColumnIndex("_id"));
                itemCursor.getInt(itemCursor.getColumnIndex("chapter_id"));
                String desKurdish = itemCursor.getString(itemCursor.getColumnIndex("ckb"));
                String itemArabic = itemCursor.getString(itemCursor.getColumnIndex("ar"));
                String itemPersian = itemCursor.getString(itemCursor.getColumnIndex("fa"));

                String itemEnglish = itemCursor.getString(itemCursor.getColumnIndex("en"));
                String itemSoundLink = itemCursor.getString(itemCursor.getColumnIndex("sn"));
                itemSoundLink = AppUtils.getSurahName(itemSoundLink, AppGlobals.encodedPart4);
                // refCursor
                int refId = refCursor.getInt(refCursor.getColumnIndex("_id"));
                refCursor.getInt(refCursor.getColumnIndex("chapter_id"));
                String refKurdish = refCursor.getString(refCursor.getColumnIndex("ckb"));
                String refArabic = refCursor.getString(refCursor.getColumnIndex("ar"));
                String refPersian = refCursor.getString(refCursor.getColumnIndex("fa"));
                String refEnglish = refCursor.getString(refCursor.getColumnIndex("en"));

                // The reference entry is built first and handed to the item's LanguageEntry, so
                // each item carries its paired reference. Both constructors take their text in the
                // order ckb, ar, fa, en.
                LanguageEntry azkarControlItem = new LanguageEntry(refId, refKurdish, refArabic, refPersian, refEnglish);
                LanguageEntry azkarItem = new LanguageEntry(id, desKurdish, itemArabic, itemPersian, itemEnglish, itemSoundLink, azkarControlItem);
                try {
                    // index carries the item's counter column and falls back to 0 if reading it
                    // throws.
                    azkarItem.index = itemCursor.getInt(itemCursor.getColumnIndex("counter"));
                } catch (Exception e) {
                    azkarItem.index = 0;
                }
                azkarControlItems.add(azkarItem);
            }
        } catch (Exception e) {
            // stop at the first failure and return what was read so far
        }
        return azkarControlItems;
    }

    public static boolean isAlarmEnabled(String prayerName, String city) {
        // The preference key joins city and prayer name; for example, city "X" with "asr" gives
        // "is_X_asr_enabled". The default is true, so every alarm is on until it is switched off.
        // setAlarmEnabled builds the same key, and the two must stay in step.
        String id = "is_" + city + "_" + prayerName + "_enabled";
        return AppUtils.getPreferenceBoolean(id, true);
    }

    /**
     * Returns true when staticprayertimes has any row whose city matches by LIKE. Otherwise it
     * returns true when the extra table names a non-null c_base for the city, and false in all
     * other cases, including a closed database.
     */
    public static boolean hasStaticTimes(String city) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            try {
                String query = "SELECT * FROM staticprayertimes WHERE city LIKE ? LIMIT 1";
                Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, new String[]{city});
                cursor.moveToLast();
                // moveToLast does not decide the result; the row count alone does.
                boolean hasCity = cursor.getCount() > 0;
                if (hasCity) {
                    return true;
                }

                // fails so far check if the city has a c_base
                if (QuranDatabase.prayerTimesDb == null) {
                    app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
                } else {
                    try {
                        query = "SELECT c_base FROM extra WHERE city=? AND Field1='prayer_time' LIMIT 1";
                        cursor = QuranDatabase.prayerTimesDb.rawQuery(query, new String[]{city});
                        cursor.moveToNext();
                        // A row whose c_base is null still counts as having no static times.
                        if (cursor.getCount() > 0 && cursor.getString(0) != null) {
                            return true;
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }

            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return false;
    }

    /**
     * Checks whether the cities table has a LIKE match, the same matching that getCityLocation
     * uses. It gives false when the database is closed or the query fails.
     */
    public static boolean hasCity(String city) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            try {
                String query = "SELECT * FROM cities WHERE city LIKE ? LIMIT 1";
                Cursor cursor = QuranDatabase.prayerTimesDb.rawQuery(query, new String[]{city});
                cursor.moveToLast();
                return cursor.getCount() > 0;
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return false;
    }

    public static void resetTasbih(int position) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            try {
                // Sets both time and count to zero, which also drops the row from getTasbihs,
                // since that method only returns rows with count above zero.
                String query = String.format("UPDATE tasbih SET time=0, count=0 WHERE id=%s", AppUtils.localizeDigits(position));
                QuranDatabase.prayerTimesDb.execSQL(query);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    public static void setAlarmEnabled(String prayerName, String city, boolean enabled) {
        String id = "is_" + city + "_" + prayerName + "_enabled";
        AppUtils.setPreference(enabled, id);
    }

    public static void setTasbihCount(int id, int count) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            try {
                // Sets count only; time keeps its value.
                String query = String.format("UPDATE tasbih SET count=%s WHERE id=%s", AppUtils.localizeDigits(count), AppUtils.localizeDigits(id));
                QuranDatabase.prayerTimesDb.execSQL(query);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    public static void setAzkarCounter(int id, long count) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            try {
                String query = String.format("UPDATE azkar_items SET counter=%s WHERE _id=%s", AppUtils.localizeDigits(count), AppUtils.localizeDigits(id));
                QuranDatabase.prayerTimesDb.execSQL(query);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * delta is added to count and delta2 to time inside one UPDATE statement, so each new value is
     * computed from the stored one and not from a value read earlier. A negative delta subtracts.
     */
    public static void addTasbihCount(int position, int delta, int delta2) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            try {
                String query = String.format("UPDATE tasbih SET count=count+%s, time=time+%s WHERE id=%s", AppUtils.localizeDigits(delta), AppUtils.localizeDigits(delta2), AppUtils.localizeDigits(position));
                QuranDatabase.prayerTimesDb.execSQL(query);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * A positive favTime makes the chapter show in getFavoriteChapters; 0 removes it.
     */
    public static void setChapterFavTime(int position, long favTime) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            try {
                String query = String.format("UPDATE azkar_chapters SET fav_time=%s WHERE _id=%s", AppUtils.localizeDigits(favTime), AppUtils.localizeDigits(position));
                QuranDatabase.prayerTimesDb.execSQL(query);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    public static void adjustAzkarCounter(int id, boolean up) {
        if (QuranDatabase.prayerTimesDb == null) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
        } else {
            try {
                // Adds 1 or subtracts 1 with no lower bound. A counter that reaches 0 or below no
                // longer appears in getAzkarCounters, which only returns counters above zero.
                String query = String.format("UPDATE azkar_items SET counter=counter+%s WHERE _id=%s", AppUtils.localizeDigits(up ? 1 : -1), AppUtils.localizeDigits(id));
                QuranDatabase.prayerTimesDb.execSQL(query);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            cloud.CloudManager.messagingToken = (String) task.getResult();
        } else {
            cloud.CloudManager.messagingToken = null;
        }
    }

    @Override
    public void onSuccess(Object result) {
        AppUtils.setPreference(AppUtils.localizeDigits(((DocumentReference) result).getId()), "feedback_last_message_id");
        AppUtils.setPreference(System.currentTimeMillis(), "feedback_last_message_time");
        app.azkar.ui.AppUtils.showSuccessMessage("\u062f\u06d5\u0633\u062a\u062a\u0627\u0646 \u062e\u06c6\u0634 \u067e\u06d5\u06cc\u0627\u0645\u06d5\u0643\u06d5\u062a\u0627\u0646 \u06af\u06d5\u0634\u062a.");
    }
}
