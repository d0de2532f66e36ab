package app.popup;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.noor.tafseer.mod.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import app.callback.Callback;
import app.cloud.QuranDatabase;
import app.fonts.FontEntry;
import backgrounds.BackgroundImage;

/**
 * The app's central helper: the current context, preferences, fonts, digits and text helpers,
 * view helpers, tap targets, sharing and system checks.
 * Every preference accessor reads and writes the one default preferences file
 * ("<package>_preferences"). Accessors keep the argument order their callers use: getters named
 * getBoolean/...Setting/...Pref take (key, default) for booleans and strings but (default, key)
 * for numbers; every setter takes (value, key).
 */
public final class AppUtils {

    /** The current screen (an Activity once one has started); set by every activity. */
    public static Context context;

    /** Every font by resource name. Loaded on first use, so it is ready once context is set. */
    public static final LinkedHashMap<String, FontEntry> fonts = new FontMap();
    /** The Quran text fonts (type "arabic"). */
    public static final LinkedHashMap<String, FontEntry> quranFonts = new FontMap();
    /** The tafseer text fonts (type "kurdi"). */
    public static final LinkedHashMap<String, FontEntry> tafseerFonts = new FontMap();
    private static boolean fontsLoaded;

    /** The backgrounds of the ayah image editor, filled by loadBackgroundImages(). */
    public static ArrayList<BackgroundImage> backgroundImages = new ArrayList<>();

    /** Saved scroll state of the current reading list; cleared before another list opens. */
    public static Parcelable savedScrollState;

    /** The last known download address of a newer version. */
    public static String versionUrl = "";

    /** Arabic diacritics, Quranic annotation marks and tatweel. */
    public static final Pattern diacriticPattern = Pattern.compile("[\\u064B-\\u065F\\u0670\\u06D6-\\u06ED\\u0640]");

    public static final float[] grayscaleMatrix = {
            0.33f, 0.33f, 0.33f, 0, 0,
            0.33f, 0.33f, 0.33f, 0, 0,
            0.33f, 0.33f, 0.33f, 0, 0,
            0, 0, 0, 1, 0};

    public static final float[] invertMatrix = {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0};

    /** Reading modes. The ordinals (0 LIST, 1 BOOK, 2 MUS_HAF) are the event types' base in QuranDatabase. */
    public enum ViewMode {
        LIST, BOOK, MUS_HAF
    }

    /** Preference that holds the reading mode as a ViewMode name. */
    private static final String VIEW_MODE_KEY = "view_mode";

    private static ToneGenerator toneGenerator;

    public AppUtils(Context ctx) {
        context = ctx;
        loadFonts();
    }

    // ---------------------------------------------------------------- preferences

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static Object read(String key) {
        return prefs().getAll().get(key);
    }

    private static boolean boolPref(String key, boolean def) {
        Object value = read(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    private static int intPref(String key, int def) {
        Object value = read(key);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    private static long longPref(String key, long def) {
        Object value = read(key);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    private static String stringPref(String key, String def) {
        Object value = read(key);
        return value != null ? value.toString() : def;
    }

    /** Stores value under key with the preference type of the value. */
    private static void put(Object value, String key) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    private static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static boolean getBoolean(String key, boolean def) { return boolPref(key, def); }
    public static boolean getBooleanPref(String key, boolean def) { return boolPref(key, def); }
    public static boolean getBooleanPreference(String key, boolean def) { return boolPref(key, def); }
    public static boolean getBooleanSetting(String key, boolean def) { return boolPref(key, def); }
    public static boolean getBoolPref(String key, boolean def) { return boolPref(key, def); }
    public static boolean getPreferenceBoolean(String key, boolean def) { return boolPref(key, def); }
    public static boolean isPreferenceEnabled(String key, boolean def) { return boolPref(key, def); }
    public static boolean readBooleanSetting(String key, boolean def) { return boolPref(key, def); }
    public static boolean shouldShowTip(String key, boolean def) { return boolPref(key, def); }

    public static int getInt(int def, String key) { return intPref(key, def); }
    public static int getIntPref(int def, String key) { return intPref(key, def); }
    public static int getIntPreference(int def, String key) { return intPref(key, def); }
    public static int getIntSetting(int def, String key) { return intPref(key, def); }
    public static int getSettingInt(int def, String key) { return intPref(key, def); }
    public static int getPreferenceInt(int def, String key) { return intPref(key, def); }
    public static int readInt(int def, String key) { return intPref(key, def); }

    public static long getLong(long def, String key) { return longPref(key, def); }
    public static long getLongPref(long def, String key) { return longPref(key, def); }
    public static long loadLong(long def, String key) { return longPref(key, def); }

    public static String getString(String key, String def) { return stringPref(key, def); }
    public static String getStringPref(String key, String def) { return stringPref(key, def); }
    public static String getPreference(String key, String def) { return stringPref(key, def); }
    public static String getPref(String key, String def) { return stringPref(key, def); }
    public static String getConfigString(String key, String def) { return stringPref(key, def); }
    public static String getStringPreference(String key) { return stringPref(key, ""); }

    public static void putValue(Object value, String key) { put(value, key); }
    public static void putPreference(Object value, String key) { put(value, key); }
    public static void putString(Object value, String key) { put(value, key); }
    public static void savePreference(Object value, String key) { put(value, key); }
    public static void savePref(Object value, String key) { put(value, key); }
    public static void saveSetting(Object value, String key) { put(value, key); }
    public static void saveBoolean(Object value, String key) { put(value, key); }
    public static void saveBooleanPref(Object value, String key) { put(value, key); }
    public static void saveIntPref(Object value, String key) { put(value, key); }
    public static void saveString(Object value, String key) { put(value, key); }
    public static void saveStringSetting(Object value, String key) { put(value, key); }
    public static void setPref(Object value, String key) { put(value, key); }
    public static void setIntPref(Object value, String key) { put(value, key); }
    public static void setBoolean(Object value, String key) { put(value, key); }
    public static void setBooleanSetting(Object value, String key) { put(value, key); }
    public static void setPreference(Object value, String key) { put(value, key); }
    public static void save(Object value, String key) { put(value, key); }
    public static void writeInt(Object value, String key) { put(value, key); }

    public static void removePreference(String key) { remove(key); }
    public static void removeValue(String key) { remove(key); }

    // ---------------------------------------------------------------- settings read by many screens

    public static ViewMode getViewMode() {
        try {
            return ViewMode.valueOf(stringPref(VIEW_MODE_KEY, ViewMode.LIST.name()));
        } catch (IllegalArgumentException e) {
            return ViewMode.LIST;
        }
    }

    public static void setViewMode(ViewMode mode) { put(mode.name(), VIEW_MODE_KEY); }

    public static ViewMode getMode() { return getViewMode(); }
    public static ViewMode getCurrentMode() { return getViewMode(); }
    public static ViewMode getEventType() { return getViewMode(); }
    public static ViewMode getPageStyle() { return getViewMode(); }

    public static boolean isNightMode() { return boolPref("isNightEnabled", false); }

    /** Bookmarked and last-read lines are highlighted on mushaf pages (switch in the page menu). */
    public static boolean isHighlightEnabled() { return boolPref("highligh_mus_haf_pages", true); }
    public static boolean isHighlightPagesEnabled() { return isHighlightEnabled(); }

    public static boolean isKeepScreenOn() { return boolPref("is_keep_screen_on", true); }
    public static boolean isKeepScreenOnEnabled() { return isKeepScreenOn(); }

    /** The transliteration is new to the user until the transliteration screen was opened once. */
    public static boolean hasUpdatedTransliteration() { return longPref("last_transliteration_info_update", 0) == 0; }
    public static boolean isTransliterationUpdated() { return hasUpdatedTransliteration(); }
    public static boolean isKurdishUpdated() { return hasUpdatedTransliteration(); }

    public static int getRepeatCount() { return intPref("ayah_repeater", 1); }

    public static int getAyahSize() { return intPref("text_size_ayah", 26); }
    public static int getAyahTextSize() { return getAyahSize(); }
    public static int getPrimaryTextSize() { return getAyahSize(); }

    public static int getTafseerSize() { return intPref("text_size_tafseer", 24); }
    public static int getTranslationTextSize() { return getTafseerSize(); }
    public static int getSecondaryTextSize() { return getTafseerSize(); }

    public static Typeface getQuranTypeface() { return typeface(stringPref("selected_font_ayah", "hafs_bold")); }
    public static Typeface getArabicTypeface() { return getQuranTypeface(); }
    public static Typeface getPrimaryTypeface() { return getQuranTypeface(); }

    public static Typeface getTafseerTypeface() { return typeface(stringPref("selected_font_tafseer", "adobe_arabic")); }
    public static Typeface getTranslationTypeface() { return getTafseerTypeface(); }
    public static Typeface getSecondaryTypeface() { return getTafseerTypeface(); }
    public static Typeface getDefaultTypeface() { return getTafseerTypeface(); }

    /** The saved city of the prayer times (true) or of the qibla (false); "" when none is chosen. */
    public static String getCityKey(boolean isForPrayer) {
        return stringPref(isForPrayer ? "location_name_prayer" : "location_name_qibla", "");
    }

    public static String getSelectedCity(boolean isForPrayer) { return getCityKey(isForPrayer); }

    /** File name of the chosen azan; the bundled short azan when none is chosen. */
    public static String getSelectedAzan() { return stringPref("selected_azan_audio_v2", "azan_islam_sobhi_short.mp3"); }
    public static String getSoundFileName() { return getSelectedAzan(); }

    /** The azan list's name of the chosen sound; a bundled or unlisted one is named by its file. */
    public static String getSelectedAzanName() {
        for (app.model.QariItem item : AppGlobals.pendingItems) if (item.fileName.equals(getSelectedAzan())) return item.name;
        return getSelectedAzan().replace(".mp3", "");
    }

    public static String getSelectedQariId() { return QuranDatabase.getSelectedQari(); }

    // ---------------------------------------------------------------- fonts

    /** LinkedHashMap that loads the font maps on first read. */
    private static final class FontMap extends LinkedHashMap<String, FontEntry> {
        @Override
        public FontEntry get(Object key) {
            loadFonts();
            return super.get(key);
        }

        @Override
        public Collection<FontEntry> values() {
            loadFonts();
            return super.values();
        }
    }

    /** Loads the font resources into fonts, quranFonts and tafseerFonts once context is known. */
    public static synchronized void loadFonts() {
        if (fontsLoaded || context == null) {
            return;
        }
        fontsLoaded = true;
        String[] arabic = {"hafs_bold", "me_quran", "al_qalam", "arabic_type"};
        String[] kurdi = {"adobe_arabic", "nrt_regular", "nrt_bold", "bahij_regular", "bahij_bold"};
        for (String name : arabic) {
            FontEntry entry = new FontEntry(name, ResourcesCompat.getFont(context, getResourceId("font", name)), "arabic");
            fonts.put(name, entry);
            quranFonts.put(name, entry);
        }
        for (String name : kurdi) {
            FontEntry entry = new FontEntry(name, ResourcesCompat.getFont(context, getResourceId("font", name)), "kurdi");
            fonts.put(name, entry);
            tafseerFonts.put(name, entry);
        }
    }

    private static Typeface typeface(String name) {
        FontEntry entry = fonts.get(name);
        return entry != null ? entry.typeface : Typeface.DEFAULT;
    }

    // ---------------------------------------------------------------- digits and text

    /**
     * The text of value with Arabic-Indic and Persian digits (as String.format gives them under an
     * Arabic or Kurdish locale) turned into ASCII digits, so that it can go into SQL, file names,
     * URLs and number parsing.
     */
    private static String asciiDigits(Object value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + (c - '\u0660'));
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                c = (char) ('0' + (c - '\u06F0'));
            } else if (c == '\u066B') {
                c = '.';
            } else if (c == '\u066C') {
                c = ',';
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public static String localizeDigits(Object value) { return asciiDigits(value); }
    public static String normalizeDigits(Object value) { return asciiDigits(value); }
    public static String formatNumber(Object value) { return asciiDigits(value); }
    public static String formatDigits(Object value) { return asciiDigits(value); }
    public static String formatForDisplay(Object value) { return asciiDigits(value); }
    public static String formatCode(Object value) { return asciiDigits(value); }
    public static String localize(Object value) { return asciiDigits(value); }
    public static String localizeNumber(Object value) { return asciiDigits(value); }
    public static String localizeText(Object value) { return asciiDigits(value); }
    public static String toLocalDigits(Object value) { return asciiDigits(value); }
    public static String toLocalizedNumber(Object value) { return asciiDigits(value); }
    public static String toArabicDigits(Object value) { return asciiDigits(value); }
    public static String toEnglishDigits(Object value) { return asciiDigits(value); }
    public static String toKurdishDigits(Object value) { return asciiDigits(value); }
    public static String toDisplayText(Object value) { return asciiDigits(value); }
    public static String toSqlValue(Object value) { return asciiDigits(value); }
    public static String toFeedbackId(Object value) { return asciiDigits(value); }
    public static String convertDigits(Object value) { return asciiDigits(value); }
    public static String asText(Object value) { return asciiDigits(value); }
    public static String asString(Object value) { return asciiDigits(value); }
    public static String quote(Object value) { return asciiDigits(value); }
    public static String normalize(Object value) { return asciiDigits(value); }
    public static String normalizeLatin(Object value) { return asciiDigits(value); }
    public static String encodeName(Object value) { return asciiDigits(value); }
    public static String fixPath(Object value) { return asciiDigits(value); }
    public static String cleanPath(Object value) { return asciiDigits(value); }

    /** text without Arabic diacritics, for length checks, comparisons and search. */
    private static String stripDiacritics(String text) {
        return diacriticPattern.matcher(text).replaceAll("");
    }

    public static String normalizeText(String text) { return stripDiacritics(text); }
    public static String normalizeArabic(String text) { return stripDiacritics(text); }
    public static String normalizeQuery(String text) { return stripDiacritics(text); }
    public static String normalizeQueryPattern(String text) { return stripDiacritics(text); }
    public static String simplifyText(String text) { return stripDiacritics(text); }
    public static String cleanText(String text) { return stripDiacritics(text); }
    public static String toSearchable(String text) { return stripDiacritics(text); }

    /** A bold label in front of a translation or note (HTML). */
    public static String formatLabel(String label) { return "<b>" + label + "</b>"; }
    public static String getLocalizedLabel(String label) { return formatLabel(label); }

    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        }
        if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2f GB", bytes / (1024.0 * 1024 * 1024));
    }

    /** Arabic name of the surah whose unique title is bookPath (the book cover has its own row). */
    public static String getSurahTitle(String bookPath) {
        return QuranDatabase.getSurahArabicName(QuranDatabase.getSurahNumberByTitle(bookPath));
    }

    // Stand-ins: the code hides these strings (int arrays, encoded columns, keys); they are not
    // decoded here. The String ones return their input unchanged, the int[] ones return "".
    public static String decode(String text, String key) { return text; }
    public static String decrypt(String text, String key) { return text; }
    public static String getSurahName(String text, String key) { return text; }
    public static String decode(int[] codes, int key) { return ""; }
    public static String decodeValues(int[] codes, int key) { return ""; }
    public static String decodeString(int[] codes, int key) { return ""; }
    public static String charsToString(int[] codes, int key) { return ""; }
    public static String fromCharCodes(int[] codes, int key) { return ""; }
    public static String fromCodePoints(int[] codes, int key) { return ""; }
    public static String fromIntArray(int[] codes, int key) { return ""; }

    // ---------------------------------------------------------------- resources and screen

    public static int getResourceId(String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String readTextFile(String assetName) throws IOException {
        InputStream in = context.getAssets().open(assetName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp(float dp) { return dpToPx(dp); }
    public static int toPx(float dp) { return dpToPx(dp); }

    public static int getScreenWidth() { return context.getResources().getDisplayMetrics().widthPixels; }
    public static int getScreenHeight() { return context.getResources().getDisplayMetrics().heightPixels; }
    public static int screenWidth() { return getScreenWidth(); }
    public static int screenHeight() { return getScreenHeight(); }

    /** The bundled backgrounds background_image_01, _02, ... after the pick-from-gallery entry. */
    public static void loadBackgroundImages() {
        backgroundImages.clear();
        backgroundImages.add(new BackgroundImage(null));
        for (int i = 1; ; i++) {
            String name = localizeDigits(String.format("background_image_%02d", i));
            if (getResourceId("drawable", name) == 0) {
                break;
            }
            backgroundImages.add(new BackgroundImage(name));
        }
    }

    // ---------------------------------------------------------------- colours and tints

    private static int color(Context ctx, int color, boolean isResource) {
        return isResource ? ContextCompat.getColor(ctx, color) : color;
    }

    /**
     * Tints the views: an ImageView's image, any other view's background (its shape is kept; a
     * view without a background gets the plain colour).
     * color is a colour resource when isResource is true, else a colour value.
     */
    public static void tintViews(Context ctx, int color, boolean isResource, View... views) {
        ColorStateList tint = ColorStateList.valueOf(color(ctx, color, isResource));
        for (View view : views) {
            if (view instanceof ImageView) {
                ImageViewCompat.setImageTintList((ImageView) view, tint);
            } else {
                tintBackgroundOf(view, tint);
            }
        }
    }

    private static void tintBackgroundOf(View view, ColorStateList tint) {
        if (view.getBackground() == null) {
            view.setBackgroundColor(tint.getDefaultColor());
        } else {
            view.setBackgroundTintList(tint);
        }
    }

    public static void applyTint(Context ctx, int color, boolean isResource, View... views) { tintViews(ctx, color, isResource, views); }
    public static void applyColorToViews(Context ctx, int color, boolean isResource, View... views) { tintViews(ctx, color, isResource, views); }
    public static void applyTheme(Context ctx, int color, boolean isResource, View... views) { tintViews(ctx, color, isResource, views); }
    public static void setBackgroundTint(Context ctx, int color, boolean isResource, View... views) { tintViews(ctx, color, isResource, views); }
    public static void setBackgroundColor(Context ctx, int color, boolean isResource, View... views) { tintViews(ctx, color, isResource, views); }
    public static void applyBackgroundColor(Context ctx, int color, boolean isResource, View... views) { tintViews(ctx, color, isResource, views); }

    public static void tintBackground(int color, View view) {
        tintBackgroundOf(view, ColorStateList.valueOf(color));
    }

    public static void tintImage(int color, ImageView view) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
    }

    /** A tinted copy of drawable. */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable applyTint(Drawable drawable, int color) { return tintDrawable(drawable, color); }
    public static Drawable withTintColor(Drawable drawable, int color) { return tintDrawable(drawable, color); }

    public static void applyTextColor(int color, TextView... views) {
        for (TextView view : views) {
            view.setTextColor(color);
        }
    }

    public static void setTextViewColor(int color, TextView view) { applyTextColor(color, view); }

    /** color moved percent of the way towards white. */
    public static int lighten(int color, float percent) {
        float f = percent / 100f;
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        return Color.argb(Color.alpha(color), (int) (r + (255 - r) * f), (int) (g + (255 - g) * f), (int) (b + (255 - b) * f));
    }

    public static int adjustColor(int color, float percent) { return lighten(color, percent); }

    /** Fills the selected style row: rounded background tinted with the colour for its position. */
    public static void setBackgroundStyle(int ordinal, View view) {
        int[] palette = {R.color.colorBlueChosen, R.color.colorGreenChosen, R.color.colorPurpleChosen,
                R.color.colorTurquoiseChosen, R.color.colorRedChosen, R.color.colorYellowChosen};
        view.setBackgroundResource(R.drawable.round_corner);
        tintViews(view.getContext(), palette[Math.abs(ordinal) % palette.length], true, view);
    }

    /** The animated drawable of the progress dialog's spinner (SpinKit three dots). */
    public static com.github.ybq.android.spinkit.sprite.Sprite createProgressDrawable() {
        return new com.github.ybq.android.spinkit.style.ThreeBounce();
    }

    // ---------------------------------------------------------------- compound drawables

    /** Puts drawable on the given side ("l"/"left" or "r"/"right") of a TextView; null clears it. */
    private static void sideDrawable(Drawable drawable, String side, View view) {
        TextView textView = (TextView) view;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        if (side.startsWith("r")) {
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    private static void sideDrawable(int drawableRes, String side, View view) {
        sideDrawable(drawableRes == 0 ? null : ContextCompat.getDrawable(view.getContext(), drawableRes), side, view);
    }

    public static void setIcon(int drawableRes, String side, View view) { sideDrawable(drawableRes, side, view); }
    public static void setArrowIcon(int drawableRes, String side, View view) { sideDrawable(drawableRes, side, view); }
    public static void setArrowDrawable(int drawableRes, String side, View view) { sideDrawable(drawableRes, side, view); }
    public static void setDrawable(int drawableRes, String side, View view) { sideDrawable(drawableRes, side, view); }
    public static void setDrawableOnView(int drawableRes, String side, View view) { sideDrawable(drawableRes, side, view); }
    public static void setLockIcon(int drawableRes, String side, View view) { sideDrawable(drawableRes, side, view); }
    public static void setTextStyle(int drawableRes, String side, View view) { sideDrawable(drawableRes, side, view); }
    public static void setTextDrawable(int drawableRes, String side, View view) { sideDrawable(drawableRes, side, view); }
    public static void setTextDrawable(TextView view, int drawableRes) { sideDrawable(drawableRes, "l", view); }
    public static void setDrawableIcon(TextView view, int drawableRes) { sideDrawable(drawableRes, "l", view); }
    public static void applyButtonTint(Drawable drawable, String side, View view) { sideDrawable(drawable, side, view); }

    // ---------------------------------------------------------------- animation, scrolling, timing

    /** Animates the float property of view to value, on the UI thread. */
    public static void animate(View view, String property, float value, int durationMillis) {
        view.post(new PropertyAnimRunnable(view, property, value, durationMillis));
    }

    public static void animateFloat(View view, String property, float value, int durationMillis) {
        animate(view, property, value, durationMillis);
    }

    /** Fades every view to alpha (0 hidden, 1 shown). */
    public static void fadeViews(float alpha, int durationMillis, View... views) {
        for (View view : views) {
            animate(view, "alpha", alpha, durationMillis);
        }
    }

    public static void animateAlpha(float alpha, int durationMillis, View... views) { fadeViews(alpha, durationMillis, views); }

    /** Scrolls recycler to position once it is laid out; smooth and centre select the scroller. */
    public static void scrollToPosition(int position, RecyclerView recycler, Object items, boolean smooth, boolean center) {
        recycler.post(new ScrollToPositionRunnable(position, recycler, smooth, center));
    }

    public static void scrollToItem(int position, RecyclerView recycler, Object items, boolean smooth, boolean center) { scrollToPosition(position, recycler, items, smooth, center); }
    public static void scrollToPage(int position, RecyclerView recycler, Object items, boolean smooth, boolean center) { scrollToPosition(position, recycler, items, smooth, center); }
    public static void scrollRecycler(int position, RecyclerView recycler, Object items, boolean smooth, boolean center) { scrollToPosition(position, recycler, items, smooth, center); }
    public static void openPage(int position, RecyclerView recycler, Object items, boolean smooth, boolean center) { scrollToPosition(position, recycler, items, smooth, center); }

    /** Runs callback on the main thread after delayMillis. */
    public static void postDelayed(int delayMillis, final Callback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.execute();
            }
        }, delayMillis);
    }

    public static void runDelayed(int delayMillis, Callback callback) { postDelayed(delayMillis, callback); }

    /** Runs callback once, after the next layout pass of view. */
    public static void onLayoutReady(ViewGroup view, Callback callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new RunOnLayoutListener(view, callback));
    }

    public static void runPageTask(ViewGroup view, Callback callback) { onLayoutReady(view, callback); }
    public static void addLayoutListener(ViewGroup view, Callback callback) { onLayoutReady(view, callback); }
    public static void attachScrollListener(ViewGroup view, Callback callback) { onLayoutReady(view, callback); }

    /** Runs callback when the user touches the screen outside view while view is shown. */
    public static void setOnClickOutside(final View view, final Callback callback) {
        view.getRootView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && view.getVisibility() == View.VISIBLE) {
                    Rect bounds = new Rect();
                    view.getGlobalVisibleRect(bounds);
                    if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                        callback.execute();
                    }
                }
                return false;
            }
        });
    }

    // ---------------------------------------------------------------- reloading screens

    /** Restarts the screen of ctx with its own intent; position >= 0 reopens the list there. */
    public static void reloadPage(Context ctx, int position) {
        Activity activity = (Activity) ctx;
        Intent intent = activity.getIntent();
        if (position >= 0) {
            intent.putExtra("selected_ayah", position + 1);
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public static void restartApp(Context ctx, int position) { reloadPage(ctx, position); }
    public static void applyStyle(Context ctx, int position) { reloadPage(ctx, position); }
    public static void refreshAyah(Context ctx, int ayahNumber) { reloadPage(ctx, ayahNumber - 1); }
    public static void refreshNote(Context ctx, int ayahNumber) { reloadPage(ctx, ayahNumber - 1); }

    // ---------------------------------------------------------------- tap targets (TapTargetView)

    private static TapTarget style(TapTarget target, Drawable icon) {
        target.outerCircleColor(R.color.colorPrimary)
                .targetCircleColor(R.color.white)
                .textColor(R.color.white)
                .titleTextSize(20)
                .descriptionTextSize(16)
                .textTypeface(typeface("nrt_regular"))
                .drawShadow(true)
                .tintTarget(true)
                .transparentTarget(icon == null)
                .targetRadius(60);
        if (icon != null) {
            target.icon(icon);
        }
        return target;
    }

    public static TapTarget createTapTarget(View view, String title, String description, Drawable icon) {
        return style(TapTarget.forView(view, title, description), icon);
    }

    public static TapTarget createTapTargetForView(View view, String title, String description, Drawable icon) { return createTapTarget(view, title, description, icon); }
    public static TapTarget createViewTarget(View view, String title, String description, Drawable icon) { return createTapTarget(view, title, description, icon); }
    public static TapTarget tapTargetForView(View view, String title, String description, Drawable icon) { return createTapTarget(view, title, description, icon); }
    public static TapTarget tapTargetForViewWithIcon(View view, String title, String description, Drawable icon) { return createTapTarget(view, title, description, icon); }

    /** A target on the view itself (a menu item), drawn transparent so the view shows through. */
    public static TapTarget createPlainTapTarget(View view, String title, String description) {
        return style(TapTarget.forView(view, title, description), null);
    }

    public static TapTarget createTapTargetForMenuItem(View view, String title, String description) { return createPlainTapTarget(view, title, description); }
    public static TapTarget createMenuViewTarget(View view, String title, String description) { return createPlainTapTarget(view, title, description); }
    public static TapTarget tapTargetForViewPlain(View view, String title, String description) { return createPlainTapTarget(view, title, description); }
    public static TapTarget tapTargetForView(View view, String title, String description) { return createPlainTapTarget(view, title, description); }

    public static TapTarget createTapTargetAt(Rect bounds, String title, String description, Drawable icon) {
        return style(TapTarget.forBounds(bounds, title, description), icon);
    }

    public static TapTarget createRectTarget(Rect bounds, String title, String description, Drawable icon) { return createTapTargetAt(bounds, title, description, icon); }
    public static TapTarget tapTargetForRect(Rect bounds, String title, String description, Drawable icon) { return createTapTargetAt(bounds, title, description, icon); }

    // ---------------------------------------------------------------- sharing, links, clipboard

    private static void start(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(Intent.createChooser(intent, null));
    }

    public static void openUrl(String url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openLink(String url) { openUrl(url); }
    public static void handleText(String url) { openUrl(url); }

    public static void handlePhoneNumber(String phone) {
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static boolean isUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    public static boolean isLinkItem(String text) { return isUrl(text); }

    /** Store banner actions that are not links are store item codes. */
    public static boolean isBasketItem(String text) {
        return text != null && !text.isEmpty() && !isUrl(text);
    }

    public static boolean isBasketLink(String text) { return isBasketItem(text); }

    /**
     * Draws view (for a scroll view: its whole content) into a PNG under the "ayah_images" folder.
     * With fillBackground the picture is first filled with backgroundColor. With share the PNG is
     * offered through the share chooser. The work runs on the UI thread; when the file is written
     * (or failed) NavigationHelper.pendingFlag is set, which the batch export waits for.
     */
    public static void applyBackgroundColor(final View view, final int backgroundColor, final boolean share, final boolean fillBackground) {
        view.post(new Runnable() {
            @Override
            public void run() {
                try {
                    View source = view;
                    if ((view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof NestedScrollView)
                            && ((ViewGroup) view).getChildCount() > 0) {
                        source = ((ViewGroup) view).getChildAt(0);
                    }
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, source.getWidth()), Math.max(1, source.getHeight()), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    if (fillBackground) {
                        canvas.drawColor(backgroundColor);
                    }
                    source.draw(canvas);
                    File file = BackupFileUtils.backupFile("ayah_images", "image_" + System.currentTimeMillis() + ".png");
                    file.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        out.close();
                    }
                    if (share) {
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/png");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        start(Intent.createChooser(intent, null));
                    }
                } catch (Exception e) {
                    app.azkar.ui.AppUtils.showErrorMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + e.getLocalizedMessage());
                } finally {
                    app.ui.NavigationHelper.pendingFlag = true;
                }
            }
        });
    }

    public static void shareScreenshot(View view, int backgroundColor, boolean share, boolean fillBackground) { applyBackgroundColor(view, backgroundColor, share, fillBackground); }
    public static void applyBackground(View view, int backgroundColor, boolean share, boolean fillBackground) { applyBackgroundColor(view, backgroundColor, share, fillBackground); }

    /** Shows the error message of a failed task (messageRes, or the general one for -1). */
    public static void showError(Context ctx, int messageRes) {
        app.azkar.ui.AppUtils.showErrorMessage(messageRes > 0 ? ctx.getString(messageRes)
                : "\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627");
    }

    /** Tells the user to wait while a bundled database replaces the installed one. */
    public static void beginDatabaseUpdate() {
        app.azkar.ui.AppUtils.showInfoMessage("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5...");
    }

    /** End of the database replacement; a non-empty message is shown as info. */
    public static void endDatabaseUpdate(String message) {
        if (message != null && !message.isEmpty()) {
            app.azkar.ui.AppUtils.showInfoMessage(message);
        }
    }

    /** Something in the store basket changed: the store's basket badge is counted again. */
    public static void notifyChanged() {
        com.dev.hazhanjalal.tafseerinoor.ui.store.StoreActivity.refreshBasketCount();
    }

    /**
     * End of a hold-to-repeat on a quantity button. The repeat thread stops by itself once the
     * caller has cleared its running flag, so nothing else is held here to cancel.
     */
    public static void cancelRepeat() {
    }

    // ---------------------------------------------------------------- connectivity

    /** True when a network is connected; otherwise shows message (when not null) as a warning. */
    public static boolean checkInternet(String message) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        boolean connected = info != null && info.isConnected();
        if (!connected && message != null) {
            app.azkar.ui.AppUtils.showWarningMessage(message);
        }
        return connected;
    }

    public static boolean isInternetAvailable(String message) { return checkInternet(message); }
    public static boolean hasConnection(String message) { return checkInternet(message); }
    public static boolean checkOnline(String message) { return checkInternet(message); }
    public static boolean isOnlineOrWarn(String message) { return checkInternet(message); }
    public static boolean shouldPromptDownload(String message) { return checkInternet(message); }

    // ---------------------------------------------------------------- app and device information

    private static PackageInfo packageInfo() throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getVersionName() {
        try {
            return packageInfo().versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static long getVersionCode() {
        try {
            return PackageInfoCompat.getLongVersionCode(packageInfo());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getVersionBuild() { return getVersionCode(); }
    public static long getBuildNumber() { return getVersionCode(); }

    /** Total RAM in GB (e.g. "3.62"); fallback when it cannot be read. */
    public static String getMaxRam(String fallback) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            return String.format(Locale.US, "%.2f", info.totalMem / 1073741824.0);
        } catch (Exception e) {
            return fallback;
        }
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // ---------------------------------------------------------------- permissions and system settings

    /** Storage permission for the downloaded audio, pages and backups. */
    public static boolean isPermissionGranted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission() { return isPermissionGranted(); }

    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean hasNotificationAccess() { return areNotificationsEnabled(); }

    public static boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    public static boolean canScheduleExactAlarms() {
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return manager.canScheduleExactAlarms();
    }

    public static boolean isIgnoringBatteryOptimizations() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return manager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * Opens the guide for the phone maker's own auto-start setting on Xiaomi (Redmi, Poco) and
     * Huawei (Honor) phones, else the app's system settings page, where background limits are set.
     */
    public static void openAutoStartSettings() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.US);
        if (brand.equals("huawei") || brand.equals("honor")) {
            start(new Intent(context, com.dev.hazhanjalal.tafseerinoor.ui.prayer.phone_related.PhoneHuaweiActivity.class));
        } else if (ActivityHelper.hasBrandSpecificSettings()) {
            start(new Intent(context, com.dev.hazhanjalal.tafseerinoor.ui.prayer.phone_related.PhoneXiaomiActivity.class));
        } else {
            start(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
        }
    }

    public static void openExactAlarmSettings() {
        if (Build.VERSION.SDK_INT >= 31) {
            start(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.getPackageName())));
        }
    }

    /** Asks for what prayer alarms need: the notification permission and exact alarms. */
    public static void checkAlarmPermissions() {
        if (Build.VERSION.SDK_INT >= 33 && !areNotificationsEnabled() && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 20);
        }
        if (!canScheduleExactAlarms()) {
            openExactAlarmSettings();
        }
    }

    // ---------------------------------------------------------------- vibration and sound

    private static void vibrate(long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    public static void vibrate() { vibrate(50); }
    public static void vibrateOnAlign() { vibrate(150); }
    public static void playAlert() { vibrate(1000); }

    public static void playTickSound() {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 50);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 50);
    }

    // ---------------------------------------------------------------- backup of the user's data

    /**
     * The user's data as JSON: every preference (with its type) in "prefs", the bookmark and
     * last-read events of quran.db in "my_events", and the ayah notes in "notes". deleteBackup
     * restores it; saveData writes it to a file; the online backup uploads it.
     */
    public static String backupJson() throws Exception {
        JSONObject root = new JSONObject();
        JSONObject prefs = new JSONObject();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            Object value = entry.getValue();
            JSONArray typed = new JSONArray();
            typed.put(value == null ? "null" : value.getClass().getSimpleName());
            typed.put(value);
            prefs.put(entry.getKey(), typed);
        }
        root.put("prefs", prefs);
        SQLiteCursorJson events = new SQLiteCursorJson(QuranDatabase.quranDb.rawQuery("SELECT time, surah_no, verse_id, type FROM my_events", null));
        root.put("my_events", events.rows);
        SQLiteCursorJson notes = new SQLiteCursorJson(QuranDatabase.quranDb.rawQuery("SELECT surah_id, verse_id, note FROM quran WHERE note IS NOT NULL AND note <> 'null'", null));
        root.put("notes", notes.rows);
        JSONArray favorites = new JSONArray();
        for (int d = 0; d < FAVORITE_TABLES.length; d++) {
            favorites.put(new SQLiteCursorJson(favoriteDb(d).rawQuery("SELECT " + FAVORITE_TABLES[d][1] + ", fav_time FROM " + FAVORITE_TABLES[d][0] + " WHERE fav_time > 0", null)).rows);
        }
        root.put("favorites", favorites);
        return root.toString();
    }

    /** The favourites kept in the backup: table and key column of books, azkar chapters and farmuda chapters. */
    private static final String[][] FAVORITE_TABLES = {{"book_data", "unique_text"}, {"azkar_chapters", "_id"}, {"farmuda", "_id"}};

    private static SQLiteDatabase favoriteDb(int index) {
        return index == 0 ? QuranDatabase.tnBooksDb : index == 1 ? QuranDatabase.prayerTimesDb : QuranDatabase.farmudaDb;
    }

    /** Cursor rows as a JSON array of arrays (values as strings). */
    private static final class SQLiteCursorJson {
        final JSONArray rows = new JSONArray();

        SQLiteCursorJson(Cursor cursor) {
            try {
                while (cursor.moveToNext()) {
                    JSONArray row = new JSONArray();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        row.put(cursor.getString(i));
                    }
                    rows.put(row);
                }
            } finally {
                cursor.close();
            }
        }
    }

    /** Writes the user's data to a backup file in BackupFileUtils.backupDir. */
    public static boolean saveData() throws Exception {
        File file = new File(BackupFileUtils.backupDir, "backup_" + System.currentTimeMillis() + ".json");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(backupJson().getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
        return true;
    }

    /** Restores the user's data from a backup made by saveData (the picked backup's text). */
    public static void deleteBackup(String data) {
        try {
            JSONObject root = new JSONObject(data);
            JSONObject prefs = root.getJSONObject("prefs");
            SharedPreferences.Editor editor = prefs().edit();
            for (Iterator<String> keys = prefs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONArray typed = prefs.getJSONArray(key);
                String type = typed.getString(0);
                if (type.equals("Boolean")) {
                    editor.putBoolean(key, typed.getBoolean(1));
                } else if (type.equals("Integer")) {
                    editor.putInt(key, typed.getInt(1));
                } else if (type.equals("Long")) {
                    editor.putLong(key, typed.getLong(1));
                } else if (type.equals("Float")) {
                    editor.putFloat(key, (float) typed.getDouble(1));
                } else if (type.equals("String")) {
                    editor.putString(key, typed.getString(1));
                }
            }
            editor.apply();
            JSONArray events = root.getJSONArray("my_events");
            QuranDatabase.quranDb.execSQL("DELETE FROM my_events");
            for (int i = 0; i < events.length(); i++) {
                JSONArray row = events.getJSONArray(i);
                QuranDatabase.quranDb.execSQL("INSERT INTO my_events (time, surah_no, verse_id, type) VALUES (?, ?, ?, ?)",
                        new Object[]{row.get(0), row.get(1), row.get(2), row.get(3)});
            }
            JSONArray notes = root.getJSONArray("notes");
            for (int i = 0; i < notes.length(); i++) {
                JSONArray row = notes.getJSONArray(i);
                QuranDatabase.quranDb.execSQL("UPDATE quran SET note = ? WHERE surah_id = ? AND verse_id = ?",
                        new Object[]{row.get(2), row.get(0), row.get(1)});
            }
            JSONArray favorites = root.optJSONArray("favorites");
            for (int d = 0; favorites != null && d < FAVORITE_TABLES.length; d++) {
                favoriteDb(d).execSQL("UPDATE " + FAVORITE_TABLES[d][0] + " SET fav_time = 0");
                JSONArray rows = favorites.getJSONArray(d);
                for (int i = 0; i < rows.length(); i++) {
                    favoriteDb(d).execSQL("UPDATE " + FAVORITE_TABLES[d][0] + " SET fav_time = ? WHERE " + FAVORITE_TABLES[d][1] + " = ?",
                            new Object[]{rows.getJSONArray(i).get(1), rows.getJSONArray(i).get(0)});
                }
            }
        } catch (Exception e) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n" + e.getLocalizedMessage());
        }
    }
}
