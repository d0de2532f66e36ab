package app.popup;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.noor.tafseer.mod.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours tajweed spots of Arabic ayah text (list reader rows, text mushaf pages, tafseer dialog)
 * with ForegroundColorSpans on the given Spannable, which must hold text at the same offsets:
 * ghunnah (noon or meem with shadda) green, qalqalah (qaf, taa, baa, jeem, dal with sukun) blue,
 * madd (a letter carrying the maddah sign) red. Text without such spots is left as it is.
 */
public final class TajweedHighlighter {

    /** Group 1 ghunnah, group 2 qalqalah, group 3 madd; harakat may sit between letter and sign. */
    public static final Pattern pattern = Pattern.compile(
            "([\u0646\u0645][\u064B-\u0650]?\u0651)"
                    + "|([\u0642\u0637\u0628\u062C\u062F][\u0652\u06E1])"
                    + "|([\u0621-\u064A\u0671][\u064B-\u0652]?\u0653)");

    /** Matcher of the last text coloured (reset by every applyTajweed call). */
    public static Matcher matcher = pattern.matcher("");

    private TajweedHighlighter() {
    }

    public static void applyTajweed(Context context, String text, Spannable spannable) {
        int ghunnah = ContextCompat.getColor(context, R.color.colorGreenChosen);
        int qalqalah = ContextCompat.getColor(context, R.color.colorBlueChosen);
        int madd = ContextCompat.getColor(context, R.color.colorRedChosen);
        matcher = pattern.matcher(text);
        while (matcher.find()) {
            int color = matcher.group(1) != null ? ghunnah : matcher.group(2) != null ? qalqalah : madd;
            // 18 is SPAN_INCLUSIVE_INCLUSIVE, as for the other tag colours.
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), 18);
        }
    }
}
