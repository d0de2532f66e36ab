/*
 * Gathers the app's static helpers in one class: basket rows in the store database, book and
 * reference rows from the books database, page-line highlight queries, 64-bit line keys packed and
 * unpacked by bit field, length-prefixed Parcel sections, little-endian and zlib byte helpers,
 * saturating request counters, calendar month ranges and thin coroutine wrappers. The database
 * helpers share the static handles in QuranDatabase, log failures through ErrorLogger, and report
 * an unopenable database through showErrorMessage. That toast path posts a runnable on
 * app.popup.AppUtils.context, which is cast to Activity. Parcel writers must pair
 * beginParcelSection with endParcelSection so each body's byte length is back-patched after the
 * body is written. An instance also binds one page of ayahs into a styled Spannable for a list
 * adapter, and rethrows DataStore corruption.
 */
package app.azkar.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primecalendar.common.CalendarType;
import com.aminography.primedatepicker.calendarview.dataholder.MonthDataHolder;
import com.daimajia.easing.BaseEasingMethod;
import com.daimajia.easing.Skill;
import com.dev.hazhanjalal.tafseerinoor.ui.page_style.AyahPellemexTextActivity;
import com.downloader.httpclient.HttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.request.DownloadRequest;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.google.android.gms.common.util.PlatformVersion;
import com.noor.tafseer.mod.R;

import app.ayah.AyahItem;
import app.binding.ListLoadingBinding;
import app.cloud.QuranDatabase;
import app.model.Book;
import app.model.Highlight;
import app.model.ReaderPage;
import app.model2.LastRead;
import app.pellemex.AyahSpan;
import app.pellemex.DismissClickListener;
import app.pellemex.RestartSurahClickListener;
import app.pellemex.SetTextRunnable;
import app.popup.AppGlobals;
import app.popup.TajweedHighlighter;
import app.store.ui.StoreState;
import app.ui.DialogHelper;
import app.ui.ShowToastRunnable;
import app.download.Downloader;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CancellableContinuationKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.Segment;
import logging.ErrorLogger;
import me.zhanghai.android.fastscroll.PopupStyles;
import spans.FontSpan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

/**
 * Instances serve as a FrogoRecycler view adapter keyed by Integer page numbers and as a DataStore
 * CorruptionHandler; every other member is static and needs no instance.
 */
public class AppUtils implements IFrogoViewAdapter<Integer>, CorruptionHandler {
    /**
     * Together with isInstantApp, caches the instant-app answer for one application context;
     * isInstantAppContext recomputes both when it is called with a different application context.
     */
    public static Context cachedAppContext;
    public static Boolean isInstantApp;
    public static Typeface typeface;
    public static Object sharedConfig;
    public static Toast toast;
    public static int firstMode = 1;
    public static int secondMode = 2;
    public static int thirdMode = 1;
    public static String firstText = "";
    public static String secondText = "";
    public static boolean firstFlag;
    public static boolean secondFlag;
    public static int firstCounter;
    public static int secondCounter;
    public static int thirdCounter;
    public static int fourthCounter;
    /**
     * Reflection handles for hidden View members, each looked up at most once; the Initialized
     * flag is set even when the lookup fails, so a failed lookup leaves the handle null and later
     * calls do nothing instead of retrying.
     */
    public static Method mSetFrameMethod;
    public static boolean mSetFrameInitialized;
    public static Field mViewFlagsField;
    public static boolean mViewFlagsInitialized;

    /**
     * Sets the view's frame bounds through View's non-public setFrame, which is resolved on the
     * first call. If the method cannot be found the call quietly does nothing. An exception thrown
     * inside setFrame is rethrown as a RuntimeException that wraps its cause.
     */
    public void setFrameCompat(View view, int i10, int i11, int i12, int i13) {
        if (!mSetFrameInitialized) {
            try {
                Class<Integer> intType = int.class;
                mSetFrameMethod = View.class.getDeclaredMethod("setFrame", intType, intType, intType, intType);
                mSetFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e10) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e10);
            }
            mSetFrameInitialized = true;
        }
        Method method = mSetFrameMethod;
        if (method != null) {
            try {
                method.invoke(view, i10, i11, i12, i13);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e11) {
                // Unwraps the reflection wrapper so callers see setFrame's own failure as the
                // cause.
                throw new RuntimeException(e11.getCause());
            }
        }
    }

    /**
     * Replaces the visibility bits of View's private mViewFlags with i10 and keeps every other
     * flag. The mask 12 covers bits 2 and 3, where View stores INVISIBLE (4) and GONE (8). For
     * example, old flags 0x1C with i10 = 4 become 0x10 | 4 = 0x14.
     */
    public void setViewFlagsCompat(View view, int i10) {
        if (!mViewFlagsInitialized) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                mViewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            mViewFlagsInitialized = true;
        }
        Field field = mViewFlagsField;
        if (field != null) {
            try {
                int i11 = field.getInt(view);
                mViewFlagsField.setInt(view, i10 | (i11 & ~12));
            } catch (IllegalAccessException unused2) {
            }
        }
    }

    /**
     * Resolves the drawable through AppCompat's ResourceManagerInternal rather than through the
     * Context directly.
     */
    public static Drawable loadDrawable(Context context, int i10) {
        return ResourceManagerInternal.get().getDrawable(context, i10);
    }

    /**
     * Writes the list as one length-prefixed Parcel section tagged with field id i10. A null list
     * writes nothing at all, so a reader sees the field as absent.
     */
    public static void writeStringList(Parcel parcel, int i10, List<String> list) {
        if (list == null) {
            return;
        }
        int beginParcelSection = beginParcelSection(i10, parcel);
        parcel.writeStringList(list);
        endParcelSection(beginParcelSection, parcel);
    }

    /**
     * Maps a one-character code to a single escaped character, and both "l" and "I" map to the
     * same value. Any other input, including multi-character strings, returns an empty string, and
     * null throws NullPointerException.
     */
    public static String transliterate(String str) {
        Objects.requireNonNull(str);
        return switch (str) {
            case "A" -> "\u0623";
            case "a" -> "\u0627";
            case "b" -> "\u0628";
            case "t" -> "\u062a";
            case "v" -> "\u062b";
            case "j" -> "\u062c";
            case "H" -> "\u062d";
            case "x" -> "\u062e";
            case "d" -> "\u062f";
            case "*" -> "\u0630";
            case "r" -> "\u0631";
            case "z" -> "\u0632";
            case "s" -> "\u0633";
            case "$" -> "\u0634";
            case "S" -> "\u0635";
            case "D" -> "\u0636";
            case "T" -> "\u0637";
            case "Z" -> "\u0638";
            case "E" -> "\u0639";
            case "g" -> "\u063a";
            case "f" -> "\u0641";
            case "q" -> "\u0642";
            case "k" -> "\u0643";
            case "l" -> "\u0644";
            case "m" -> "\u0645";
            case "n" -> "\u0646";
            case "h" -> "\u0647";
            case "w" -> "\u0648";
            case "I" -> "\u0644";
            case "y" -> "\u064a";
            default -> "";
        };
    }

    /**
     * Writes a section holding the array length and then one record per element: an int 0 for a
     * null element, otherwise an int byte length followed by the element's own parcel data. i11 is
     * passed through as the writeToParcel flags.
     */
    public static void writeParcelableArray(Parcel parcel, int i10, Parcelable[] parcelableArr, int i11) {
        if (parcelableArr == null) {
            return;
        }
        int beginParcelSection = beginParcelSection(i10, parcel);
        int length = parcelableArr.length;
        parcel.writeInt(length);
        for (int i12 = 0; i12 < length; i12++) {
            Parcelable parcelable = parcelableArr[i12];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // The length is unknown until the element is written. So a placeholder int goes
                // first, the element body follows, then the position rewinds to overwrite the
                // placeholder with the body size and returns to the end. A 12-byte body therefore
                // reads as 12 followed by those bytes.
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, i11);
                int dataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        endParcelSection(beginParcelSection, parcel);
    }

    /**
     * Returns size - 1, so an empty list gives -1.
     */
    public static int lastListIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    /**
     * Uses the same record layout as writeParcelableArray, except that every element is written
     * with flags 0.
     */
    public static void writeParcelableList(Parcel parcel, int i10, List<? extends Parcelable> list) {
        if (list == null) {
            return;
        }
        int beginParcelSection = beginParcelSection(i10, parcel);
        int size = list.size();
        parcel.writeInt(size);
        for (int i11 = 0; i11 < size; i11++) {
            Parcelable parcelable = (Parcelable) list.get(i11);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int dataPosition = parcel.dataPosition();
                parcel.writeInt(1);
                int dataPosition2 = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int dataPosition3 = parcel.dataPosition();
                parcel.setDataPosition(dataPosition);
                parcel.writeInt(dataPosition3 - dataPosition2);
                parcel.setDataPosition(dataPosition3);
            }
        }
        endParcelSection(beginParcelSection, parcel);
    }

    /**
     * Returns highlight rectangles for every line row of surah i10 and verse i11 from the
     * ayah-info database, and stamps each with page i12 from the caller. If the database cannot be
     * opened, an error toast is shown and an empty list is returned.
     */
    public static ArrayList queryPageLines(int i10, int i11, int i12) {
        String format;
        ArrayList arrayList = new ArrayList();
        if (!QuranDatabase.ensureOpen(QuranDatabase.ayahInfoDb, "ayah_info.db", 3)) {
            showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0626\u0627\u06cc\u06d5\u062a \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return arrayList;
        }
        // The table name is prefixed with QuranDatabase.getPellemexStyle(), so the same query
        // reads whichever style's page_data_line table is selected. Both ids pass through
        // formatNumber before they enter the SQL text.
        format = String.format("     "
                + "    SELECT *  FROM " + QuranDatabase.getPellemexStyle() + "page_data_line" + "  WHERE surah_id = %s        AND verse_id = %s ", app.popup.AppUtils.formatNumber(Integer.valueOf(i10)), app.popup.AppUtils.formatNumber(Integer.valueOf(i11)));
        Cursor rawQuery = QuranDatabase.ayahInfoDb.rawQuery(format, null);
        while (rawQuery.moveToNext()) {
            Highlight highlight = new Highlight();
            highlight.surahId = rawQuery.getInt(rawQuery.getColumnIndex("surah_id"));
            highlight.verseId = rawQuery.getInt(rawQuery.getColumnIndex("verse_id"));
            // page_number and line_number are read but discarded; the page value comes from the
            // caller's argument instead.
            rawQuery.getInt(rawQuery.getColumnIndex("page_number"));
            rawQuery.getInt(rawQuery.getColumnIndex("line_number"));
            highlight.minX = rawQuery.getInt(rawQuery.getColumnIndex("min_x"));
            highlight.minY = rawQuery.getInt(rawQuery.getColumnIndex("min_y"));
            highlight.maxX = rawQuery.getInt(rawQuery.getColumnIndex("max_x"));
            highlight.maxY = rawQuery.getInt(rawQuery.getColumnIndex("max_y"));
            highlight.page = i12;
            arrayList.add(highlight);
        }
        // A failure while closing is logged rather than thrown, so the collected rows are still
        // returned.
        try {
            rawQuery.close();
        } catch (Exception e10) {
            ErrorLogger.log(e10);
        }
        return arrayList;
    }

    /**
     * Appends the low i10 bytes of j10 in little-endian order. For j10 = 0x1234 and i10 = 2 the
     * bytes are 0x34 then 0x12, and any higher bytes are dropped.
     */
    public static void writeLongBytes(ByteArrayOutputStream byteArrayOutputStream, long j10, int i10) throws IOException {
        byte[] bArr = new byte[i10];
        for (int i11 = 0; i11 < i10; i11++) {
            bArr[i11] = (byte) ((j10 >> (i11 * 8)) & 255);
        }
        byteArrayOutputStream.write(bArr);
    }

    /**
     * Flattens year and month into one count, year * 12 + month, which is the same encoding
     * buildMonthRange decodes with / 12 and % 12.
     */
    public static final int toMonthIndex(PrimeCalendar hijriDate) {
        Intrinsics.checkNotNullParameter(hijriDate, "<this>");
        return (hijriDate.getYear() * 12) + hijriDate.getMonth();
    }

    /**
     * Writes the low 16 bits of i10 as two little-endian bytes.
     */
    public static void writeShortBytes(ByteArrayOutputStream byteArrayOutputStream, int i10) throws IOException {
        writeLongBytes(byteArrayOutputStream, i10, 2);
    }

    // Claims the reusable continuation of a dispatched continuation, or creates a fresh one.
    public static final CancellableContinuationImpl getOrCreateCancellable(Continuation continuation) {
        return CancellableContinuationKt.getOrCreateCancellableContinuation(continuation);
    }

    /**
     * Reads the 18-bit field that packLineKey stores at bit 36 (bits 36 to 53) from a line key.
     */
    public static int extractBookIndex(long j10) {
        return (int) ((j10 & 0x3ffff000000000L) >>> 36);
    }

    /**
     * Follows redirect statuses (300, 301, 302, 303, 307 and 308) by pointing the DownloadRequest
     * at the Location header and opening a fresh connection from ComponentHolder's HttpClient. It
     * returns the first connection whose status is not a redirect. A redirect without a Location
     * header throws IllegalAccessException.
     */
    public static HttpClient followRedirects(HttpClient request, DownloadRequest redirectTarget) throws IOException, IllegalAccessException {
        HttpClient connection = request;
        int statusCode = connection.getResponseCode();
        String location = connection.getResponseHeader("Location");
        int redirectCount = 0;
        while (statusCode == 301 || statusCode == 302 || statusCode == 303 || statusCode == 300 || statusCode == 307 || statusCode == 308) {
            if (location == null) {
                throw new IllegalAccessException("Location is null");
            }
            // setUrl changes the caller's request, so after return it holds the last URL that was
            // followed.
            redirectTarget.setUrl(location);
            connection = ComponentHolder.getInstance().getHttpClient();
            connection.connect(redirectTarget);
            statusCode = connection.getResponseCode();
            location = connection.getResponseHeader("Location");
            // The count is checked after each new connection, so reaching ten followed redirects
            // throws even when that tenth response is not itself a redirect.
            if (++redirectCount >= 10) {
                throw new IllegalAccessException("Max redirection done");
            }
        }
        return connection;
    }

    /**
     * Returns i10 + 1 for i10 in 0..2 by scanning {1, 2, 3} for the entry whose value minus one
     * equals i10. Any other input falls through to 1, so mapIndex(0) and mapIndex(5) both return
     * 1.
     */
    public static int mapIndex(int i10) {
        int[] iArr = {1, 2, 3};
        for (int i11 = 0; i11 < 3; i11++) {
            int i12 = iArr[i11];
            int i13 = i12 - 1;
            if (i12 == 0) {
                throw null;
            }
            if (i13 == i10) {
                return i12;
            }
        }
        return 1;
    }

    /**
     * Casts a segment-or-marker value to Segment, and throws IllegalStateException when the value
     * is the CLOSED marker from segmentClosedSymbol.
     */
    public static final Segment requireSegment(Object obj) {
        if (obj == segmentClosedSymbol()) {
            throw new IllegalStateException("Does not contain segment".toString());
        }
        return (Segment) obj;
    }

    /**
     * Starts a Parcel section. It writes a header int with the field id in the low 16 bits and all
     * ones in the high 16, so only the low 16 bits of i10 survive, then a 0 placeholder for the
     * length. It returns the position just after that placeholder, which must later be passed to
     * endParcelSection.
     */
    public static int beginParcelSection(int i10, Parcel parcel) {
        parcel.writeInt(i10 | (-65536));
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Builds the directory, the platform separator, the name and ".temp"; for example ("dl",
     * "book") gives "dl/book.temp" on Android.
     */
    public static String tempFileName(String str, String str2) {
        return new StringBuilder(str).append(File.separator).append(str2).toString() + ".temp";
    }

    /**
     * Looks up str in strArr and returns the value at the same index in strArr2, treating two
     * nulls as equal. Only the first min(length) pairs are searched, the first match wins on
     * duplicate keys, and null comes back when nothing matches.
     */
    public static String findMatchingValue(String str, String[] strArr, String[] strArr2) {
        int min = Math.min(strArr.length, strArr2.length);
        for (int i10 = 0; i10 < min; i10++) {
            String str2 = strArr[i10];
            if ((str == null && str2 == null) || (str != null && str.equals(str2))) {
                return strArr2[i10];
            }
        }
        return null;
    }

    /**
     * Installs the easing curve that the Skill builds for f10 as the animator's evaluator. If the
     * curve cannot be built, the failure is printed and turned into an Error, so the animator is
     * never left half set up.
     */
    public static void setEasingEvaluator(Skill easeSpec, float f10, ObjectAnimator objectAnimator) {
        BaseEasingMethod easeBase;
        try {
            easeBase = easeSpec.getMethod(f10);
        } catch (Exception e10) {
            e10.printStackTrace();
            throw new Error("Can not init easingMethod instance");
        }
        objectAnimator.setEvaluator(easeBase);
    }

    /**
     * Builds an unmodifiable set from the array. Null elements are rejected with
     * NullPointerException and repeated elements with IllegalArgumentException, and the HashSet is
     * sized to the array length up front.
     */
    public static Set setOf(Object[] objArr) {
        HashSet hashSet = new HashSet(objArr.length);
        for (Object obj : objArr) {
            Objects.requireNonNull(obj);
            if (!hashSet.add(obj)) {
                throw new IllegalArgumentException("duplicate element: " + obj);
            }
        }
        return Collections.unmodifiableSet(hashSet);
    }

    /**
     * Reports whether the basket table has a row whose custom_hash matches str. A null str counts
     * every row, so it then answers whether the basket is non-empty. A closed database shows an
     * error toast and any query failure is logged, and both cases return false.
     */
    public static boolean basketHasHash(String str) {
        int i10;
        if (!QuranDatabase.ensureOpen(QuranDatabase.storeDb, "db_store.db", 3)) {
            showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0644\u06cc\u0633\u062a\u06cc \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc\u06cc\u06d5\u06a9\u0627\u0646 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return false;
        }
        try {
            Cursor rawQuery;
            if (str != null) {
                // LIKE makes % and _ inside the hash act as wildcards, and SQLite's LIKE ignores
                // ASCII case, so this is a pattern match rather than exact equality.
                rawQuery = QuranDatabase.storeDb.rawQuery("SELECT COUNT(*) FROM basket  WHERE custom_hash LIKE ?",
                        new String[]{String.valueOf(app.popup.AppUtils.formatNumber(str))});
            } else {
                rawQuery = QuranDatabase.storeDb.rawQuery("SELECT COUNT(*) FROM basket ", null);
            }
            // COUNT(*) always yields exactly one row, so the single moveToNext positions the
            // cursor on it.
            rawQuery.moveToNext();
            i10 = rawQuery.getInt(0);
        } catch (Exception e10) {
            ErrorLogger.log(e10);
            return false;
        }
        return i10 > 0;
    }

    /**
     * Back-patches the length placeholder 4 bytes before i10 with the number of body bytes written
     * since beginParcelSection, then restores the write position to the end. For a section whose
     * body took 16 bytes, the placeholder becomes 16.
     */
    public static void endParcelSection(int i10, Parcel parcel) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(i10 - 4);
        parcel.writeInt(dataPosition - i10);
        parcel.setDataPosition(dataPosition);
    }

    /**
     * Reads the 5-bit line field (bits 16 to 20), which ranges over 0 to 31.
     */
    public static int extractLineBits(long j10) {
        return (int) ((j10 & 2031616) >>> 16);
    }

    /**
     * Writes a single header int with the field id in the low 16 bits and i11, the body size, in
     * the high 16. It is used for fixed-size fields that need no back-patching.
     */
    public static void writeIntPair(Parcel parcel, int i10, int i11) {
        parcel.writeInt(i10 | (i11 << 16));
    }

    /**
     * Wraps the continuation with its dispatcher's interceptor, so resuming the result is
     * dispatched rather than run inline.
     */
    public static Continuation getIntercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        return IntrinsicsKt.intercepted(continuation);
    }

    /**
     * True only when obj is the CLOSED marker itself.
     */
    public static final boolean isSuspendedPending(Object obj) {
        return obj == segmentClosedSymbol();
    }

    // kotlinx.coroutines keeps its CLOSED segment marker private, so it is read once by reflection.
    private static Object segmentClosed;

    /**
     * Caches the marker after its first successful read, and is synchronized so that concurrent
     * first calls do not race on the static field. A reflection failure becomes
     * IllegalStateException, and because the cache stays null the next call tries again.
     */
    private static synchronized Object segmentClosedSymbol() {
        if (segmentClosed == null) {
            try {
                Field field = Class.forName("kotlinx.coroutines.internal.ConcurrentLinkedListKt").getDeclaredField("CLOSED");
                field.setAccessible(true);
                segmentClosed = field.get(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return segmentClosed;
    }

    /**
     * Treats a book as existing only when its row has a positive fav_time. When there is no such
     * row, findBookByUniqueText returns null and the field access throws; the catch logs this and
     * returns false.
     */
    public static boolean bookExists(String str) {
        long favTime;
        try {
            favTime = findBookByUniqueText(str).favTime;
        } catch (Exception e10) {
            ErrorLogger.log(e10);
            return false;
        }
        return favTime > 0;
    }

    /**
     * Answers whether the app runs as an instant app and caches the result per application
     * context. On Android O and later the PackageManager answers; on earlier versions the presence
     * of the instant-apps runtime class on the class loader decides.
     */
    public static synchronized boolean isInstantAppContext(Context context) {
        Boolean bool;
        Context applicationContext = context.getApplicationContext();
        Context context2 = cachedAppContext;
        if (context2 != null && (bool = isInstantApp) != null && context2 == applicationContext) {
            return bool.booleanValue();
        }
        Boolean bool2 = null;
        // Cleared first so that a stale value from another context is never returned if the check
        // below throws.
        isInstantApp = null;
        if (PlatformVersion.isAtLeastO()) {
            isInstantApp = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                bool2 = Boolean.TRUE;
            } catch (ClassNotFoundException unused) {
                bool2 = Boolean.FALSE;
            }
            isInstantApp = bool2;
        }
        cachedAppContext = applicationContext;
        return isInstantApp.booleanValue();
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * Returns Kotlin's default lazy, which is synchronized, so the initializer runs at most once
     * even across threads.
     */
    public static Lazy createLazy(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return LazyKt.lazy(initializer);
    }

    /**
     * Returns an immutable one-element list; null is allowed as the element.
     */
    public static List singletonListOf(Object obj) {
        List singletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * With arguments, returns a fixed-size list view backed by the varargs array; with none,
     * returns the shared empty list.
     */
    public static List listOfArgs(Object... objArr) {
        if (objArr.length > 0) {
            return ArraysKt.asList(objArr);
        }
        return CollectionsKt.emptyList();
    }

    // Layout: book << 36, surah << 28, segment + 64 << 21, line << 16, verse << 10, ordinal << 4.
    public static long packLineKey(int i10, int i11, int i12, int i13, int i14, int i15) {
        return ((long) i11 << 28) | ((long) i10 << 36) | ((i12 + 64L) << 21) | ((long) i13 << 16) | ((long) i14 << 10) | ((long) i15 << 4);
    }

    /**
     * Reads the 6-bit verse field (bits 10 to 15), which ranges over 0 to 63.
     */
    public static int extractVerseBits(long j10) {
        return (int) ((j10 & 64512) >>> 10);
    }

    /**
     * Reads the 8-bit field at bits 28 to 35, which ranges over 0 to 255.
     */
    public static int extractSurahBits(long j10) {
        return (int) ((j10 & 0xff0000000L) >>> 28);
    }

    /**
     * True for every method except exactly "GET" and "HEAD". The comparison is case-sensitive, so
     * "get" counts as unsafe, and a null method throws.
     */
    public static boolean isUnsafeMethod(String str) {
        return (str.equals("GET") || str.equals("HEAD")) ? false : true;
    }

    /**
     * Subtracts j10 produced items from the outstanding request count, retrying the
     * compare-and-set until no other thread changed it in between. Long.MAX_VALUE means unbounded
     * and is left untouched. If more was produced than requested, the overrun goes to
     * RxJavaPlugins.onError and the count floors at 0; for example, 3 requested and 5 produced
     * reports -2 and stores 0.
     */
    public static void produceBounded(AtomicLong atomicLong, long j10) {
        long j11;
        long j12;
        do {
            j11 = atomicLong.get();
            if (j11 == Long.MAX_VALUE) {
                return;
            }
            j12 = j11 - j10;
            if (j12 < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + j12));
                j12 = 0;
            }
        } while (!atomicLong.compareAndSet(j11, j12));
    }

    /**
     * Reads exactly i10 bytes, looping because a single read may return fewer. If the stream ends
     * first, it throws IllegalStateException.
     */
    public static byte[] readFully(InputStream inputStream, int i10) throws IOException {
        byte[] bArr = new byte[i10];
        int i11 = 0;
        while (i11 < i10) {
            int read = inputStream.read(bArr, i11, i10 - i11);
            if (read >= 0) {
                i11 += read;
            } else {
                throw new IllegalStateException("Not enough bytes to read: " + i10);
            }
        }
        return bArr;
    }

    /**
     * Inflates exactly compressedSize bytes of zlib data from the stream into a new array of
     * uncompressedSize, reading in 2048-byte chunks. It throws IllegalStateException in four
     * cases: the stream ends early, the data is malformed, the count read differs from
     * compressedSize, or the inflater has not reached the end of the compressed data.
     */
    public static byte[] inflateFully(FileInputStream inputStream, int compressedSize, int uncompressedSize) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] inflatedBytes = new byte[uncompressedSize];
            byte[] buffer = new byte[2048];
            int totalRead = 0;
            int totalWritten = 0;

            // Stops as soon as the inflater reports the end, asks for a preset dictionary, or has
            // consumed the expected compressed length.
            while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedSize) {
                // Each read asks for a full buffer, so data following the compressed block can
                // push totalRead past compressedSize, and the length check below then rejects the
                // call.
                int readCount = inputStream.read(buffer);
                if (readCount < 0) {
                    String msg = "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + compressedSize + " bytes";
                    throw new IllegalStateException(msg);
                }

                inflater.setInput(buffer, 0, readCount);

                try {
                    // Output goes into the unfilled tail of inflatedBytes; inflate returns 0 once
                    // that space is full.
                    int written = inflater.inflate(inflatedBytes, totalWritten, uncompressedSize - totalWritten);
                    totalWritten += written;
                    totalRead += readCount;
                } catch (DataFormatException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }

            if (totalRead != compressedSize) {
                String msg = "Didn't read enough bytes during decompression. expected=" + compressedSize + " actual=" + totalRead;
                throw new IllegalStateException(msg);
            }

            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }

            return inflatedBytes;
        } finally {
            // Releases the inflater's native memory on every path, including the exceptions thrown
            // above.
            inflater.end();
        }
    }

    /**
     * Reads i10 bytes and combines them little-endian, the inverse of writeLongBytes; bytes 0x34,
     * 0x12 with i10 = 2 give 0x1234. With i10 = 8 a high top byte makes the result negative.
     */
    public static long readLongLittleEndian(InputStream inputStream, int i10) throws IOException {
        byte[] readFully = readFully(inputStream, i10);
        long j10 = 0;
        for (int i11 = 0; i11 < i10; i11++) {
            j10 += ((long) (readFully[i11] & 255)) << (i11 * 8);
        }
        return j10;
    }

    /**
     * Removes the basket rows whose custom_hash matches str. A null or empty str deletes every row
     * in the basket, so callers must pass a real hash when they mean a single item.
     */
    public static void deleteBasketItem(String str) {
        if (!QuranDatabase.ensureOpen(QuranDatabase.storeDb, "db_store.db", 3)) {
            showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0644\u06cc\u0633\u062a\u06cc \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc\u06cc\u06d5\u06a9\u0627\u0646 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return;
        }
        try {
            if (str != null && !str.isEmpty()) {
                QuranDatabase.storeDb.execSQL("DELETE FROM basket  WHERE custom_hash LIKE ?",
                        new Object[]{String.valueOf(app.popup.AppUtils.formatNumber(str))});
            } else {
                QuranDatabase.storeDb.execSQL("DELETE FROM basket ");
            }
        } catch (Exception e10) {
            ErrorLogger.log(e10);
        }
    }

    /**
     * Moves str to str2, deleting any existing destination first. The finally block deletes the
     * source whenever it still exists afterwards. So when either the delete or the rename fails,
     * the source file is removed as well as the IOException being thrown.
     */
    public static void renameFile(String str, String str2) throws IOException {
        File file = new File(str);
        try {
            File file2 = new File(str2);
            if (file2.exists() && !file2.delete()) {
                throw new IOException("Deletion Failed");
            }
            if (!file.renameTo(file2)) {
                throw new IOException("Rename Failed");
            }
        } finally {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Rounds half up with Math.round after rejecting NaN; infinities clamp to Integer.MIN_VALUE or
     * Integer.MAX_VALUE, as Math.round does.
     */
    public static int roundFloat(float f10) {
        if (Float.isNaN(f10)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(f10);
    }

    /**
     * Adds j10 to the request count with saturation and returns the value before the add. Once the
     * count is Long.MAX_VALUE, meaning unbounded, it stays there and MAX_VALUE is returned.
     */
    public static long getAndAddCapped(AtomicLong atomicLong, long j10) {
        long j11;
        do {
            j11 = atomicLong.get();
            if (j11 == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(j11, addSaturated(j11, j10)));
        return j11;
    }

    /**
     * Reads the 6-bit ordinal field (bits 4 to 9).
     */
    public static int extractOrdinal(long j10) {
        return (int) ((j10 & 1008) >>> 4);
    }

    /**
     * Adds two non-negative counts and caps the sum at Long.MAX_VALUE when it overflows to a
     * negative value; for example, (Long.MAX_VALUE - 1) + 5 gives Long.MAX_VALUE.
     */
    public static long addSaturated(long j10, long j11) {
        long j12 = j10 + j11;
        return j12 < 0 ? Long.MAX_VALUE : j12;
    }

    /**
     * Stores the owner under the view-tree lifecycle tag, so lookups that start from this view
     * find it.
     */
    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    /**
     * Adds lastRead to the basket. When a row with the same display text already exists, it adds
     * the ayah value to that row's quantity instead of inserting a second row. The insert stores
     * the time, the display text as custom_hash, text as xid, ayah as quantity, the note and the
     * joined tags.
     */
    public static void insertBasketItem(LastRead lastRead) {
        if (basketHasHash(lastRead.toDisplayText())) {
            updateBasketQuantity(lastRead);
            return;
        }
        if (!QuranDatabase.ensureOpen(QuranDatabase.storeDb, "db_store.db", 3)) {
            showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0644\u06cc\u0633\u062a\u06cc \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc\u06cc\u06d5\u06a9\u0627\u0646 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return;
        }
        // Tags are joined with "|". For example, ["a", "b"] builds "||a|b", and removing "||"
        // leaves "a|b", the form loadBasket splits on "|". No tags give an empty string.
        StringBuilder sb = new StringBuilder("");
        ArrayList<String> arrayList = lastRead.tags;
        if (arrayList.size() > 0) {
            sb.append("|");
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                sb.append("|" + it.next());
            }
        }
        try {
            // String.valueOf turns a null text or note into the four letters "null", not into SQL
            // NULL.
            QuranDatabase.storeDb.execSQL("INSERT INTO basket (time, custom_hash, xid,quantity, note, tags) VALUES(?, ?, ? , ? , ? , ?)",
                    new Object[]{
                            String.valueOf(app.popup.AppUtils.formatNumber(Long.valueOf(System.currentTimeMillis()))),
                            String.valueOf(lastRead.toDisplayText()),
                            String.valueOf(lastRead.text),
                            String.valueOf(app.popup.AppUtils.formatNumber(Integer.valueOf(lastRead.ayah))),
                            String.valueOf(lastRead.note),
                            sb.toString().replace("||", "").trim()});
        } catch (Exception e10) {
            ErrorLogger.log(e10);
        }
    }

    /**
     * Stores the saved-state registry owner under its view-tree tag on the view.
     */
    public static final void setViewTreeSavedStateRegistryOwner(View view, SavedStateRegistryOwner stateOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_saved_state_registry_owner, stateOwner);
    }

    /**
     * Appends one element. A given transform always wins; otherwise CharSequences and null go in
     * as they are, with null appended as "null". A Character goes in as a single char, and
     * anything else goes in through String.valueOf.
     */
    public static void appendValue(StringBuilder sb, Object obj, Function1 transform) throws IOException {
        if (transform != null) {
            ((Appendable) sb).append((CharSequence) transform.invoke(obj));
        } else if (obj == null || (obj instanceof CharSequence)) {
            ((Appendable) sb).append((CharSequence) obj);
        } else if (obj instanceof Character) {
            ((Appendable) sb).append(((Character) obj).charValue());
        } else {
            ((Appendable) sb).append((CharSequence) String.valueOf(obj));
        }
    }

    /**
     * Replaces the field at bits 21 to 27 of key j10 with i10, stored with the same +64 bias as
     * packLineKey, so i10 must lie in -64..63.
     */
    public static long withPageField(int i10, long j10) {
        return (j10 & ~0xfe00000L) | ((i10 + 64L) << 21);
    }

    /**
     * Cancels the context's Job with the given cause; a context that has no Job is left alone.
     */
    public static final void cancelJob(CoroutineContext context, CancellationException cancellationException) {
        Job job = (Job) context.get(Job.Key);
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    /**
     * Clamps f10 into [f11, f12], testing the lower bound first: if f11 > f12, low inputs return
     * f11 and high ones return f12. NaN fails both tests and comes back unchanged.
     */
    public static float clampFloat(float f10, float f11, float f12) {
        if (f10 < f11) {
            return f11;
        }
        return f10 > f12 ? f12 : f10;
    }

    /**
     * Replaces the 8-bit field at bits 28 to 35 with i10. i10 is not masked, so values above 255
     * overwrite the higher field.
     */
    public static long withSurahField(int i10, long j10) {
        return (j10 & ~0xff0000000L) | ((long) i10 << 28);
    }

    /**
     * Integer version of clampFloat, with the same lower-bound-first order.
     */
    public static int clampInt(int i10, int i11, int i12) {
        if (i10 < i11) {
            return i11;
        }
        return i10 > i12 ? i12 : i10;
    }

    /**
     * Replaces bits 21 to 35 in one step, putting i10 at bit 28 and i11 at bit 21 with the +64
     * bias. For example, i10 = 2 and i11 = -1 set 0x20000000 | 0x7E00000.
     */
    public static long withSurahAndSegment(long j10, int i10, int i11) {
        return (j10 & ~0xfffe00000L) | ((long) i10 << 28) | ((i11 + 64L) << 21);
    }

    /**
     * Compresses with zlib at level 1, the fastest setting. Closing the stream in
     * try-with-resources finishes the compressed data before toByteArray reads it. The Deflater is
     * ended separately, because a stream built with a supplied Deflater does not end it on close.
     */
    public static byte[] deflate(byte[] bArr) throws IOException {
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater)) {
            deflaterOutputStream.write(bArr);
        } finally {
            deflater.end();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Copies until end of stream through a buffer of bufferSize and returns the number of bytes
     * copied; neither stream is closed or flushed here.
     */
    public static final long copyStream(InputStream receiver, OutputStream outputStream, int bufferSize) throws IOException {
        byte[] bArr = new byte[bufferSize];
        int read = receiver.read(bArr);
        long total = 0;
        while (read >= 0) {
            outputStream.write(bArr, 0, read);
            total += read;
            read = receiver.read(bArr);
        }
        return total;
    }

    /**
     * Replaces the 18-bit field at bit 36, the one extractBookIndex reads, with i10.
     */
    public static long withPageNumber(int i10, long j10) {
        return (j10 & ~0x3ffff000000000L) | ((long) i10 << 36);
    }

    /**
     * Creates a coroutine from the suspend lambda with obj as its receiver; it is neither started
     * nor intercepted. Resuming the returned continuation runs the body, which then reports to
     * completion.
     */
    public static Continuation createCoroutine(Object obj, Continuation completion, Function2 receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        return IntrinsicsKt.createCoroutineUnintercepted(receiver, obj, completion);
    }

    /**
     * Posts a toast runnable with colour i10, the icon and text str to the UI thread.
     * app.popup.AppUtils.context is cast to Activity, so any other kind of context throws
     * ClassCastException here.
     */
    public static void showMessage(int i10, Drawable drawable, String str) {
        ((Activity) app.popup.AppUtils.context).runOnUiThread(new ShowToastRunnable(i10, drawable, str));
    }

    /**
     * Builds one MonthDataHolder per month count from year to month inclusive. Both arguments are
     * year * 12 + month counts, and each count is decoded as count / 12 and count % 12. An
     * inverted range yields an empty list, while 24290 to 24292 yields year 2024 with months 2, 3
     * and 4.
     */
    public static final ArrayList buildMonthRange(CalendarType calendarType, int year, int month) {
        ArrayList arrayList = new ArrayList();
        if (year > month) {
            return arrayList;
        }
        while (true) {
            int i10 = year + 1;
            arrayList.add(new MonthDataHolder(calendarType, year / 12, year % 12));
            if (year != month) {
                year = i10;
            } else {
                return arrayList;
            }
        }
    }

    /**
     * Info variant of the toast, with the blue colour resource and the info icon.
     */
    public static void showInfoMessage(String str) {
        showMessage(ContextCompat.getColor(app.popup.AppUtils.context, R.color.colorBlueChosen), ContextCompat.getDrawable(app.popup.AppUtils.context, R.drawable.ic_info_outline), str);
    }

    /**
     * Lists books with a positive fav_time or a positive at_page, ordered by fav_time ascending,
     * and maps each row through readBookFromCursor. It returns null, not an empty list, when the
     * books database is absent or the query fails.
     */
    public static ArrayList loadBooks() {
        try {
            if (QuranDatabase.tnBooksDb == null) {
                showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
                return null;
            }
            ArrayList arrayList = new ArrayList();
            String str = String.format("SELECT * FROM book_data WHERE (fav_time NOT NULL AND fav_time > 0) OR (at_page NOT NULL AND at_page > 0) ORDER BY fav_time ASC");
            Cursor rawQuery = QuranDatabase.tnBooksDb.rawQuery(str, null);
            while (rawQuery.moveToNext()) {
                arrayList.add(readBookFromCursor(rawQuery));
            }
            return arrayList;
        } catch (Exception e10) {
            ErrorLogger.log(e10);
            return null;
        }
    }

    /**
     * Error variant of the toast, with the red colour and warning icon; each database helper here
     * uses it when its database cannot be opened.
     */
    public static void showErrorMessage(String str) {
        showMessage(ContextCompat.getColor(app.popup.AppUtils.context, R.color.colorRedChosen), ContextCompat.getDrawable(app.popup.AppUtils.context, R.drawable.ic_warning), str);
    }

    /**
     * Reads bits 21 to 27 and removes the +64 bias, giving -64..63; a key packed with segment 0
     * stores 64 there and reads back 0.
     */
    public static int extractSegmentIndex(long j10) {
        return ((int) ((j10 & 0xfe00000L) >>> 21)) - 64;
    }

    /**
     * Success variant of the toast, with the green colour and check icon.
     */
    public static void showSuccessMessage(String str) {
        showMessage(ContextCompat.getColor(app.popup.AppUtils.context, R.color.colorGreenChosen), ContextCompat.getDrawable(app.popup.AppUtils.context, R.drawable.ic_check), str);
    }

    /**
     * Returns the shared popup style consumer from the fast-scroll library.
     */
    public static Consumer<TextView> createEmptyState() {
        return PopupStyles.MD2;
    }

    /**
     * Warning variant of the toast, with the yellow colour and warning icon.
     */
    public static void showWarningMessage(String str) {
        showMessage(ContextCompat.getColor(app.popup.AppUtils.context, R.color.colorYellowChosen), ContextCompat.getDrawable(app.popup.AppUtils.context, R.drawable.ic_warning), str);
    }

    /**
     * Throws the Job's CancellationException once the context's Job is no longer active; a context
     * without a Job never throws.
     */
    public static final void throwIfCancelled(CoroutineContext context) {
        Job job = (Job) context.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Adds lastRead.ayah to the quantity of every row whose custom_hash matches the display text;
     * if no row matches, nothing changes.
     */
    public static void updateBasketQuantity(LastRead lastRead) {
        if (!QuranDatabase.ensureOpen(QuranDatabase.storeDb, "db_store.db", 3)) {
            showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0644\u06cc\u0633\u062a\u06cc \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc\u06cc\u06d5\u06a9\u0627\u0646 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return;
        }
        String str = "UPDATE basket SET quantity = quantity +  " + lastRead.ayah + " WHERE custom_hash LIKE ?";
        Object[] bindArgs = {String.valueOf(app.popup.AppUtils.formatNumber(lastRead.toDisplayText()))};
        try {
            QuranDatabase.storeDb.execSQL(str, bindArgs);
        } catch (Exception e10) {
            ErrorLogger.log(e10);
        }
    }

    /**
     * Computes the next or previous page of i12 months for the date picker. With z10 true it
     * starts at the month after (i10, i11) and stops at the earlier of i12 months later or
     * hijriDate2's month. Otherwise it ends at the month before and starts at the later of i12
     * months earlier or hijriDate's month. For example, i10 = 1445, i11 = 2, i12 = 3 and z10 true
     * with no limit give months 3, 4 and 5 of 1445.
     */
    public static final ArrayList getCalendarMonths(CalendarType calendarType, int i10, int i11, PrimeCalendar hijriDate, PrimeCalendar hijriDate2, int i12, boolean z10) {
        ArrayList buildMonthRange;
        Intrinsics.checkNotNullParameter(calendarType, "calendarType");
        if (z10) {
            int monthIndex = i10 * 12 + i11 + 1;
            int i13 = hijriDate2 == null ? Integer.MAX_VALUE : toMonthIndex(hijriDate2);
            int i14 = i12 + monthIndex - 1;
            buildMonthRange = buildMonthRange(calendarType, monthIndex, i13 >= i14 ? i14 : i13);
        } else {
            int monthIndex2 = i10 * 12 + i11 - 1;
            int i15 = hijriDate == null ? Integer.MIN_VALUE : toMonthIndex(hijriDate);
            int i16 = monthIndex2 - i12 + 1;
            buildMonthRange = buildMonthRange(calendarType, i15 <= i16 ? i16 : i15, monthIndex2);
        }
        return buildMonthRange;
    }

    /**
     * Writes the bundle as one length-prefixed section; a null bundle writes nothing.
     */
    public static void writeBundleSection(Parcel parcel, int i10, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int beginParcelSection = beginParcelSection(i10, parcel);
        parcel.writeBundle(bundle);
        endParcelSection(beginParcelSection, parcel);
    }

    /**
     * Adds 16384 before the int cast truncates, so for inputs above -16384 the cast sees a
     * positive number and the result is the floor. For example, 2.7 gives 2, and -0.5 gives 16383
     * - 16384 = -1.
     */
    public static int roundToInt(float f10) {
        return ((int) (16384.0d + f10)) - 16384;
    }

    /**
     * Appends the last two decimal digits of i10 as ASCII, zero-padded; 7 gives "07" and 123 gives
     * "23".
     */
    public static void appendTwoDigits(int i10, StringBuilder sb) {
        sb.append((char) ((i10 / 10) % 10 + 48));
        sb.append((char) ((i10 % 10) + 48));
    }

    /**
     * Maps the current book_data row of the cursor to a Book. The numeric columns are read inside
     * try blocks, so a read failure falls back to 0. The id and extra_number values are read but
     * not kept.
     */
    public static Book readBookFromCursor(Cursor cursor) {
        Book bookData = new Book();
        cursor.getInt(cursor.getColumnIndex("id"));
        bookData.uniqueText = cursor.getString(cursor.getColumnIndex("unique_text"));
        try {
            bookData.favTime = cursor.getLong(cursor.getColumnIndex("fav_time"));
        } catch (Exception unused) {
            bookData.favTime = 0L;
        }
        bookData.title = cursor.getString(cursor.getColumnIndex("title"));
        bookData.writer = cursor.getString(cursor.getColumnIndex("writer"));
        bookData.extraText = cursor.getString(cursor.getColumnIndex("extra_text"));
        try {
            bookData.pageCount = cursor.getInt(cursor.getColumnIndex("page_number"));
        } catch (Exception unused2) {
            bookData.pageCount = 0;
        }
        try {
            bookData.atPage = cursor.getInt(cursor.getColumnIndex("at_page"));
        } catch (Exception unused3) {
            bookData.atPage = 0;
        }
        try {
            cursor.getInt(cursor.getColumnIndex("extra_number"));
        } catch (Exception unused4) {
        }
        bookData.backgroundColorCode = cursor.getString(cursor.getColumnIndex("book_color"));
        bookData.textColorCode = cursor.getString(cursor.getColumnIndex("text_color"));
        bookData.url = cursor.getString(cursor.getColumnIndex("url"));
        bookData.urlCover = cursor.getString(cursor.getColumnIndex("url_cover"));
        String str2 = bookData.url;
        // A blank url, or the bare placeholder "pdf", is replaced by baseUrl + "/books/" +
        // uniqueText + ".pdf"; the cover follows the same rule with "jpg" and ".jpg".
        if (str2 == null || str2.isEmpty()) {
            bookData.url = Downloader.baseUrl + "/books/" + bookData.uniqueText + ".pdf";
        } else {
            String str3 = bookData.url;
            if (str3 != null && str3.equals("pdf")) {
                bookData.url = Downloader.baseUrl + "/books/" + bookData.uniqueText + ".pdf";
            }
        }
        String str4 = bookData.urlCover;
        if (str4 == null || str4.isEmpty()) {
            bookData.urlCover = Downloader.baseUrl + "/books/" + bookData.uniqueText + ".jpg";
        } else {
            String str5 = bookData.urlCover;
            if (str5 != null && str5.equals("jpg")) {
                bookData.urlCover = Downloader.baseUrl + "/books/" + bookData.uniqueText + ".jpg";
            }
        }
        return bookData;
    }

    public static void writeBinderSection(Parcel parcel, int i10, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int beginParcelSection = beginParcelSection(i10, parcel);
        parcel.writeStrongBinder(iBinder);
        endParcelSection(beginParcelSection, parcel);
    }

    /**
     * Builds a ReaderPage from a reference row. The collection, arabic, english and reference
     * columns are decoded with AppGlobals.encodedPart2, while kurdish is used as stored. The
     * decoded collection is looked up in AppGlobals.settingsCache to get surahName. Any failure is
     * logged, and the partly filled page is returned.
     */
    public static ReaderPage readReferenceFromCursor(Cursor cursor) {
        ReaderPage readerPage = new ReaderPage();
        try {
            cursor.getInt(cursor.getColumnIndex("id"));
            String string = cursor.getString(cursor.getColumnIndex("collection"));
            String decodeKey = AppGlobals.encodedPart2;
            String collection = app.popup.AppUtils.decode(string, decodeKey);
            readerPage.surahName = AppGlobals.settingsCache.get(collection);
            readerPage.arabic = cursor.getString(cursor.getColumnIndex("arabic"));
            readerPage.arabic = app.popup.AppUtils.decode(readerPage.arabic, decodeKey);
            readerPage.english = cursor.getString(cursor.getColumnIndex("english"));
            readerPage.english = app.popup.AppUtils.decode(readerPage.english, decodeKey);
            readerPage.kurdish = cursor.getString(cursor.getColumnIndex("kurdish"));
            readerPage.transliteration = cursor.getString(cursor.getColumnIndex("reference"));
            readerPage.transliteration = app.popup.AppUtils.decode(readerPage.transliteration, decodeKey);
            // The reference text is a comma-separated list; each entry is rewritten in place, and
            // the list is then rejoined with one entry per line.
            String[] split = readerPage.transliteration.split(",");
            for (int i10 = 0; i10 < split.length; i10++) {
                // Entries with the first marker word and a colon hold three colon-separated
                // numbers after their first space. Each number gets its own fixed label in front,
                // and the marker word itself is then replaced by fixed text.
                if (split[i10].contains("DarusSalam")) {
                    if (split[i10].contains(":")) {
                        String trim = split[i10].substring(split[i10].indexOf(" ")).trim();
                        String[] split2 = trim.split(":");
                        String volumePart = "\u0628\u06d5\u0631\u06af\u06cc " + split2[0] + " ";
                        String bookPart = volumePart + "\u067e\u06d5\u0631\u062a\u0648\u0648\u0643\u06cc " + split2[1] + " ";
                        String hadithPart = bookPart + "\u062d\u062f\u06cc\u062b\u06cc \u0698\u0645\u0627\u0631\u06d5 " + split2[2] + " ";
                        split[i10] = split[i10].replace(trim, hadithPart);
                    }
                    split[i10] = split[i10].replace("DarusSalam", "\u062f\u0627\u0631 \u0627\u0644\u0633\u0644\u0627\u0645");
                } else if (split[i10].toLowerCase().contains("in-book")) {
                    if (split[i10].contains(":")) {
                        String trim2 = split[i10].substring(split[i10].indexOf(" ")).trim();
                        String[] split3 = trim2.split(":");
                        String bookPart = split3[0] + " ";
                        String hadithPart = bookPart + "\u062d\u062f\u06cc\u062b\u06cc \u0698\u0645\u0627\u0631\u06d5 " + split3[1] + " ";
                        split[i10] = split[i10].replace(trim2, hadithPart);
                    }
                    split[i10] = split[i10].toLowerCase().replace("in-book", "\u0644\u06d5 \u067e\u06d5\u0631\u062a\u0648\u0648\u0643\u06cc \u0698\u0645\u0627\u0631\u06d5").trim();
                } else if (split[i10].toLowerCase().contains("reference")) {
                    // A "reference" entry gets the collection name in place of that word, and
                    // "usc" entries are blanked; the blank lines they leave are removed by the
                    // final trim only when they fall at the ends.
                    split[i10] = split[i10].toLowerCase().replace("reference", readerPage.surahName).trim();
                } else if (split[i10].toLowerCase().contains("usc")) {
                    split[i10] = "";
                }
            }
            readerPage.transliteration = "";
            for (int i11 = 0; i11 < split.length; i11++) {
                readerPage.transliteration = readerPage.transliteration + split[i11] + "\n";
            }
            readerPage.transliteration = readerPage.transliteration.trim();
            // Makes sure the collection name appears, adding it on its own first line when no
            // entry already contains it.
            if (!readerPage.transliteration.contains(readerPage.surahName)) {
                readerPage.transliteration = (readerPage.surahName + "\n" + readerPage.transliteration).trim();
            }
            // verse_reference holds items such as "[2:255],[3:1]". The brackets are stripped, and
            // each surah:verse pair becomes a Highlight in entries. A non-numeric part throws
            // NumberFormatException, which the outer catch logs.
            String[] split4 = cursor.getString(cursor.getColumnIndex("verse_reference")).split(",");
            for (int i12 = 0; i12 < split4.length; i12++) {
                split4[i12] = split4[i12].replace("[", "").replace("]", "");
                String[] split5 = split4[i12].split(":");
                ArrayList<Highlight> entries = readerPage.entries;
                int surahId = Integer.parseInt(split5[0]);
                int verseId = Integer.parseInt(split5[1]);
                Highlight highlight = new Highlight(0);
                highlight.surahId = surahId;
                highlight.verseId = verseId;
                entries.add(highlight);
            }
        } catch (Exception e10) {
            ErrorLogger.log(e10);
        }
        return readerPage;
    }

    /**
     * A long always takes 8 bytes, so the header carries that size directly and needs no
     * back-patching; a null value writes nothing.
     */
    public static void writeLongSection(Parcel parcel, int i10, Long l10) {
        if (l10 == null) {
            return;
        }
        writeIntPair(parcel, i10, 8);
        parcel.writeLong(l10.longValue());
    }

    /**
     * Loads basket rows in time order and rebuilds each one as a copy of the catalogue item in
     * StoreState.items keyed by xid, with quantity, tags and note taken from the row. Rows whose
     * item is absent are deleted without notice. Rows whose item is hidden or not visible are
     * deleted too, and their headings are listed together in one info dialog at the end.
     */
    public static ArrayList loadBasket() {
        if (!QuranDatabase.ensureOpen(QuranDatabase.storeDb, "db_store.db", 3)) {
            showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u0632\u0627\u0646\u06cc\u0627\u0631\u06cc \u0644\u06cc\u0633\u062a\u06cc \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc\u06cc\u06d5\u06a9\u0627\u0646 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
            return new ArrayList();
        }
        ArrayList arrayList = new ArrayList();
        try {
            Cursor rawQuery = QuranDatabase.storeDb.rawQuery("SELECT * FROM basket ORDER BY time", null);
            StringBuilder sb = new StringBuilder("");
            while (rawQuery.moveToNext()) {
                String string = rawQuery.getString(rawQuery.getColumnIndex("xid"));
                String string2 = rawQuery.getString(rawQuery.getColumnIndex("custom_hash"));
                LinkedHashMap<String, LastRead> items = StoreState.items;
                if ((items.containsKey(string) ? items.get(string) : null) == null) {
                    deleteBasketItem(string2);
                } else {
                    LastRead copy = (items.containsKey(string) ? items.get(string) : null).copy();
                    if (!copy.visible || copy.hidden) {
                        sb.append("- " + copy.heading + "\n");
                        deleteBasketItem(string2);
                    } else {
                        copy.ayah = rawQuery.getInt(rawQuery.getColumnIndex("quantity"));
                        // Tags are stored joined by "|", as insertBasketItem writes them. The
                        // escape is needed because split takes a regex, in which a bare | means
                        // alternation. A null tags column throws, and the outer catch logs it and
                        // ends the load at that row.
                        copy.setTags(rawQuery.getString(rawQuery.getColumnIndex("tags")).split("\\|"));
                        copy.note = rawQuery.getString(rawQuery.getColumnIndex("note"));
                        arrayList.add(copy);
                    }
                }
            }
            if (!sb.toString().trim().isEmpty()) {
                String str = "\u0626\u06d5\u0645 \u067e\u06ce\u062f\u0627\u0648\u06cc\u0633\u062a\u06cc\u06cc\u0627\u0646\u06d5 \u0644\u0627\u0628\u0631\u0627\u0646 \u0644\u06d5 \u062f\u0627\u0648\u0627\u06a9\u0627\u0631\u06cc\u06cc\u06d5\u06a9\u0627\u0646\u062a \u0686\u0648\u0648\u0646\u06a9\u06d5 \u0628\u06d5\u0631\u062f\u06d5\u0633\u062a \u0646\u06cc\u0646 \u0644\u06d5 \u0626\u06ce\u0633\u062a\u0627 : \n\n";
                DialogHelper.showInfoDialog("\u067e\u06ce\u062f\u0627\u0648\u06cc\u0633\u062a\u06cc \u0644\u0627\u0628\u0631\u0627\u0648", str + sb.toString().trim());
            }
        } catch (Exception e10) {
            ErrorLogger.log(e10);
        }
        return arrayList;
    }

    /**
     * Writes the parcelable's own data, with flags i11, as one section; a null parcelable writes
     * nothing.
     */
    public static void writeParcelableSection(Parcel parcel, int i10, Parcelable parcelable, int i11) {
        if (parcelable == null) {
            return;
        }
        int beginParcelSection = beginParcelSection(i10, parcel);
        parcelable.writeToParcel(parcel, i11);
        endParcelSection(beginParcelSection, parcel);
    }

    /**
     * Returns the book_data row whose unique_text equals str. It returns null when the database is
     * absent or when no row matches, because reading from a cursor positioned past its end throws
     * and is caught here.
     */
    public static Book findBookByUniqueText(String str) {
        try {
            if (QuranDatabase.tnBooksDb == null) {
                showErrorMessage("\u0646\u06d5\u062a\u0648\u0627\u0646\u0631\u0627 \u062f\u0627\u062a\u0627 \u0648\u06d5\u0631\u0628\u06af\u06cc\u0631\u06ce\u062a");
                return null;
            }
            Cursor rawQuery = QuranDatabase.tnBooksDb.rawQuery("SELECT * FROM book_data WHERE unique_text=?",
                    new String[]{String.valueOf(str)});
            rawQuery.moveToNext();
            return readBookFromCursor(rawQuery);
        } catch (Exception e10) {
            ErrorLogger.log(e10);
            return null;
        }
    }

    /**
     * Writes the string as one section; a null string writes nothing, so it can be told apart from
     * an empty one.
     */
    public static void writeStringSection(Parcel parcel, int i10, String str) {
        if (str == null) {
            return;
        }
        int beginParcelSection = beginParcelSection(i10, parcel);
        parcel.writeString(str);
        endParcelSection(beginParcelSection, parcel);
    }

    // Rethrows the corruption error unchanged instead of recovering from it.
    @Override
    public Object handleCorruption(CorruptionException exception, Continuation continuation) {
        throw AppUtils.<RuntimeException>sneakyThrow(exception);
    }

    /**
     * Binds one page of ayahs: obj is the page number keyed into
     * AyahPellemexTextActivity.pageToAyahs, and i10 is the adapter position. The surah header
     * appears only at position 0. The text view receives a Spannable whose spans are found by
     * searching the built text, so each ayah's string must be rebuilt exactly as it was appended.
     */
    @Override
    public void setupInitComponent(View view, Integer obj, int i10, FrogoRecyclerNotifyListener<Integer> itemHolder) {
        int pageNumber = (Integer) obj;
        ListLoadingBinding binding = AyahPellemexTextActivity.binding;
        View insideLayout = (ViewGroup) view.findViewById(R.id.loInside);
        view.findViewById(R.id.info_for_kurdish_transliteration).setVisibility(View.GONE);
        // At position 0 the header describes the surah of the page's first ayah, showing its
        // Arabic name, ayah count, number and place icon. A place value of "makka", in any case,
        // picks ic_macca, and every other value picks ic_medina.
        if (i10 == 0) {
            AyahItem firstAyah = AyahPellemexTextActivity.pageToAyahs.get(pageNumber).get(i10);
            insideLayout.setVisibility(View.VISIBLE);
            View bismillahView = (TextView) view.findViewById(R.id.bismilah);
            TextView surahNameView = (TextView) view.findViewById(R.id.surahName);
            TextView ayahCountView = (TextView) view.findViewById(R.id.ayahNumber);
            TextView surahNumberView = (TextView) view.findViewById(R.id.surahNumber);
            ImageView placeImage = (ImageView) view.findViewById(R.id.imgPlace);
            surahNameView.setText(QuranDatabase.getSurahArabicName(firstAyah.surah));
            ayahCountView.setText("\u0698. \u0626\u0627\u06cc\u06d5\u062a: " + QuranDatabase.getAyahCount(firstAyah.surah));
            surahNumberView.setText("\u0695\u06cc\u0632\u0628\u06d5\u0646\u062f\u06cc: " + app.popup.AppUtils.formatNumber(Integer.valueOf(firstAyah.surah)));
            int surah = firstAyah.surah;
            String revelationColumn = QuranDatabase.placeColumn;
            Cursor cursor = QuranDatabase.querySurahName(surah, revelationColumn);
            cursor.moveToNext();
            String string = cursor.getString(cursor.getColumnIndex(revelationColumn));
            try {
                cursor.close();
            } catch (Exception e10) {
                ErrorLogger.log(e10);
            }
            if (string.equalsIgnoreCase("makka")) {
                placeImage.setImageResource(R.drawable.ic_macca);
            } else {
                placeImage.setImageResource(R.drawable.ic_medina);
            }
            // The transliteration notice shows only when the page starts at ayah 1 and
            // transliteration is enabled; its updated badge follows isKurdishUpdated.
            if (firstAyah.ayahNumber == 1 && QuranDatabase.shouldLoadTransliterationBesideAyah()) {
                view.findViewById(R.id.info_for_kurdish_transliteration).setVisibility(View.VISIBLE);
                if (app.popup.AppUtils.isKurdishUpdated()) {
                    view.findViewById(R.id.info_for_kurdish_transliteration_updated).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.info_for_kurdish_transliteration_updated).setVisibility(View.GONE);
                }
                view.findViewById(R.id.info_for_kurdish_transliteration).setOnClickListener(new DismissClickListener());
            }
            int surahNumber = firstAyah.surah;
            // Surahs 1 and 9 hide the bismillah line, and every other surah shows it.
            if (surahNumber != 1 && surahNumber != 9) {
                bismillahView.setVisibility(View.VISIBLE);
            } else {
                bismillahView.setVisibility(View.GONE);
            }
        } else {
            insideLayout.setVisibility(View.GONE);
        }
        View nextSurahView = view.findViewById(R.id.tvNextSurah);
        // The next-surah button appears from the last position of pageList onward, and only while
        // the selected surah is below 114.
        if (i10 >= AyahPellemexTextActivity.pageList.size() - 1 && AyahPellemexTextActivity.selectedSurah < 114) {
            nextSurahView.setVisibility(View.VISIBLE);
            nextSurahView.setOnClickListener(new RestartSurahClickListener());
        } else {
            nextSurahView.setVisibility(View.GONE);
            nextSurahView.setOnClickListener(null);
        }
        TextView ayahTextView = (TextView) view.findViewById(R.id.lblAyahText);
        ayahTextView.setMovementMethod(LinkMovementMethod.getInstance());
        ayahTextView.setTypeface(app.popup.AppUtils.getArabicTypeface());
        ayahTextView.setTextSize(app.popup.AppUtils.getAyahTextSize());
        ArrayList ayahs = AyahPellemexTextActivity.pageToAyahs.get(pageNumber);
        TextView pageNumberView = (TextView) view.findViewById(R.id.lblPageNumber);
        TextView suraNumberView = (TextView) view.findViewById(R.id.lblNumberSura);
        TextView ayahNumberView = (TextView) view.findViewById(R.id.lblNumberAyah);
        // The label shows the surah and the first ayah, adding " - last" only when the page spans
        // more than one ayah number.
        suraNumberView.setText(((AyahItem) ayahs.get(0)).surah + ":");
        ayahNumberView.setText(new StringBuilder().append(app.popup.AppUtils.formatNumber(Integer.valueOf(((AyahItem) ayahs.get(0)).ayahNumber)))
                .append(((AyahItem) ayahs.get(0)).ayahNumber != ((AyahItem) ayahs.get(ayahs.size() - 1)).ayahNumber
                        ? " - " + app.popup.AppUtils.formatNumber(Integer.valueOf(((AyahItem) ayahs.get(ayahs.size() - 1)).ayahNumber)) : "").toString());
        // The clampZoom value is shown as the juz label. When it differs from the previous page's
        // value the top bar gets the light yellow tint, otherwise a fixed colour; with no previous
        // page in the map, the tint is left as it was.
        int juz = QuranDatabase.clampZoom(pageNumber);
        pageNumberView.setText("\u067e\u06d5\u0695\u06d5\u06cc " + pageNumber + " | \u062c\u0632\u0621 " + juz);
        ViewGroup topBar = (ViewGroup) view.findViewById(R.id.loTopbar);
        AbstractMap pages = AyahPellemexTextActivity.pageToAyahs;
        int previousPage = pageNumber - 1;
        if (pages.containsKey(previousPage)) {
            if (juz != QuranDatabase.clampZoom(previousPage)) {
                int color = ContextCompat.getColor(app.popup.AppUtils.context, R.color.colorYellowChosen10p);
                View[] views = {topBar};
                app.popup.AppUtils.tintViews(app.popup.AppUtils.context, color, false, views);
            } else {
                View[] views = {topBar};
                app.popup.AppUtils.tintViews(app.popup.AppUtils.context, 251658240, false, views);
            }
        }
        // Each ayah adds " arabic number ", plus the transliteration and the ellipsis suffix when
        // transliteration is on. Characters matching diacriticPattern are stripped from the
        // transliteration first, which also changes the stored AyahItem.
        StringBuilder sb = new StringBuilder();
        String suffix = AyahPellemexTextActivity.ellipsis;
        Iterator iterator = ayahs.iterator();
        while (iterator.hasNext()) {
            AyahItem ayahItem = (AyahItem) iterator.next();
            if (QuranDatabase.shouldLoadTransliterationBesideAyah()) {
                ayahItem.transliteration = app.popup.AppUtils.diacriticPattern.matcher(ayahItem.transliteration).replaceAll("");
            }
            sb.append(new StringBuilder(" ").append(ayahItem.arabicText).append(" ").append(app.popup.AppUtils.formatDigits(Integer.valueOf(ayahItem.ayahNumber)))
                    .append(" ").append(QuranDatabase.shouldLoadTransliterationBesideAyah() ? (ayahItem.transliteration + suffix) : "").toString());
        }
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(sb.toString());
        // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. The base colour covers the whole text, so later
        // spans override it range by range.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(app.popup.AppUtils.context, R.color.modeTextColor)), 0,
                sb.toString().length(), 17);
        for (AyahItem ayahItem : (ArrayList<AyahItem>) ayahs) {
            String ayahText = new StringBuilder(" ").append(ayahItem.arabicText).append(" ").append(app.popup.AppUtils.formatDigits(Integer.valueOf(ayahItem.ayahNumber)))
                    .append(" ").append(QuranDatabase.shouldLoadTransliterationBesideAyah() ? (ayahItem.transliteration + suffix) : "").toString();
            // Each AyahSpan is placed at the first occurrence of that ayah's string, and the ayah
            // number inside it is then set in the hafs_bold font.
            int start = sb.toString().indexOf(ayahText);
            int end = ayahText.length() + start;
            spannable.setSpan(new AyahSpan(ayahItem, i10), start, end, 17);
            int numberStart = ayahText.indexOf(app.popup.AppUtils.formatDigits(Integer.valueOf(ayahItem.ayahNumber))) + start;
            spannable.setSpan(new FontSpan(app.popup.AppUtils.fonts.get("hafs_bold").typeface), numberStart,
                    app.popup.AppUtils.formatDigits(ayahItem.ayahNumber).length() + numberStart, 17);
        }
        // Tajweed colouring runs over the whole text while the showTajweedInListStyle setting is
        // on, which is its default.
        if (app.popup.AppUtils.readBooleanSetting("showTajweedInListStyle", true)) {
            String text = sb.toString();
            Matcher tajweedMatcher = TajweedHighlighter.matcher;
            TajweedHighlighter.applyTajweed(app.popup.AppUtils.context, text, spannable);
        }
        // Each transliteration range, suffix included, gets the arabic_type font and the base text
        // colour.
        if (QuranDatabase.shouldLoadTransliterationBesideAyah()) {
            for (AyahItem ayahItem : (ArrayList<AyahItem>) ayahs) {
                String ayahText = new StringBuilder(" ").append(ayahItem.arabicText).append(" ")
                        .append(app.popup.AppUtils.formatDigits(Integer.valueOf(ayahItem.ayahNumber))).append(" ").append(ayahItem.transliteration).append(suffix).toString();
                int start = sb.toString().indexOf(ayahText);
                int transliterationStart = ayahText.indexOf(ayahItem.transliteration) + start;
                FontSpan fontSpan = new FontSpan(app.popup.AppUtils.fonts.get("arabic_type").typeface);
                int transliterationEnd = ayahItem.transliteration.length() + transliterationStart;
                spannable.setSpan(fontSpan, transliterationStart, suffix.length() + transliterationEnd, 17);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(app.popup.AppUtils.context, R.color.modeTextColor));
                spannable.setSpan(colorSpan, transliterationStart, suffix.length() + transliterationEnd, 17);
                // Colours the parts of the transliteration that are wrapped in <span style="color: ...">.
                String html = ayahItem.hadithText;
                // Each pass takes the first <span ...> tag in hadithText and reads its colour
                // between the first ':' and the last '"', so style="color: #d32f2f" gives
                // "#d32f2f". Only '#' values and "red" change the colour; other names keep the
                // base colour. Since earlier tags are already removed, tagStart counts only plain
                // characters and lines up with the transliteration offset.
                while (html.contains("<span")) {
                    int tagStart = html.indexOf("<span");
                    int tagEnd = html.indexOf(">");
                    String spanTag = html.substring(tagStart, tagEnd + 1);
                    int color = ContextCompat.getColor(app.popup.AppUtils.context, R.color.modeTextColor);
                    String colorValue = spanTag.substring(spanTag.indexOf(":") + 1, spanTag.lastIndexOf("\"")).trim();
                    if (colorValue.startsWith("#")) {
                        color = Color.parseColor(colorValue);
                    } else if (colorValue.equalsIgnoreCase("red")) {
                        color = ContextCompat.getColor(app.popup.AppUtils.context, R.color.red700);
                    }
                    int spanLength = html.indexOf("</span>") - tagEnd - 1;
                    try {
                        ForegroundColorSpan span = new ForegroundColorSpan(color);
                        int spanStart = tagStart + transliterationStart;
                        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE. A bad range makes setSpan throw,
                        // which is only logged, so the remaining spans still apply.
                        spannable.setSpan(span, spanStart, spanLength + spanStart, 18);
                    } catch (Exception e10) {
                        ErrorLogger.log(e10);
                    }
                    // Removing the processed tag and the first closing tag is what moves the loop
                    // forward; Pattern.quote stops characters in the tag from being read as regex.
                    html = html.replaceFirst(Pattern.quote(spanTag), "").replaceFirst(Pattern.quote("</span>"), "");
                }
            }
        }
        ((Activity) app.popup.AppUtils.context).runOnUiThread(new SetTextRunnable(ayahTextView, spannable));
    }

    public void registerSelf(Activity activity) {
    }

    @Override
    public void onItemClicked(Integer obj) {
        Integer pageNumber = (Integer) obj;
    }

    @Override
    public void onItemLongClicked(Integer obj) {
        Integer pageNumber = (Integer) obj;
    }

    /**
     * Throws any Throwable, checked ones included, without wrapping it. The generic cast is
     * erased, so the compiler asks for no throws clause at the call site, and the RuntimeException
     * return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
