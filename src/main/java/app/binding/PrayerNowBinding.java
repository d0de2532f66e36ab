/*
 * Binds the prayer-now screen. inflate builds the layout from activity_pray_now, finds each
 * required child and passes them to the RelativeLayout constructor, while a second constructor
 * accepts the same roles laid out under a ScrollView. Both constructors fill the same role fields
 * and record which form they came from in variant. getRoot then uses variant to cast the shared
 * root back to its real type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.noor.tafseer.mod.R;

import ru.katso.livebutton.LiveButton;

import layoutbinding.LayoutBinding;

public final class PrayerNowBinding implements LayoutBinding {

    // 0 for the ScrollView variant, 1 for the RelativeLayout variant.
    public final int variant;

    public final ViewGroup root;

    public final View closeButton;

    public final TextView timeNow;

    public final TextView nextPrayerTime;

    public final View topImage;

    public final View prayerTint;

    public final View prayerTimer;

    public final TextView tmpTimePrayer;

    public final TextView prayerText;


    /**
     * Inflates without a parent, so the returned root is not attached anywhere and the caller must
     * attach it. Children are looked up by id in a fixed order, and each lookup runs only when
     * every earlier one found its view.
     */
    public static PrayerNowBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_pray_now, null, false);

        // The id looked up last, reported when that view is missing.
        int id = R.id.btnClose;
        // Each step sets id before its lookup, so when a lookup returns null the id left behind
        // names exactly that view; for example, a missing imgTop leaves id at R.id.imgTop.
        LiveButton closeButton = (LiveButton) app.text.AppUtils.findViewInChildren(view, R.id.btnClose);
        if (closeButton != null) {
            id = R.id.imgTop;
            ImageView topImage = (ImageView) app.text.AppUtils.findViewInChildren(view, R.id.imgTop);
            if (topImage != null) {
                id = R.id.prayerTint;
                View prayerTint = app.text.AppUtils.findViewInChildren(view, R.id.prayerTint);
                if (prayerTint != null) {
                    id = R.id.timeNow;
                    TextView timeNow = (TextView) app.text.AppUtils.findViewInChildren(view, R.id.timeNow);
                    if (timeNow != null) {
                        id = R.id.tmpNext;
                        TextView nextPrayerTime = (TextView) app.text.AppUtils.findViewInChildren(view, R.id.tmpNext);
                        if (nextPrayerTime != null) {
                            id = R.id.tmpTimePrayer;
                            TextView tmpTimePrayer = (TextView) app.text.AppUtils.findViewInChildren(view, R.id.tmpTimePrayer);
                            if (tmpTimePrayer != null) {
                                id = R.id.tvPrayerText;
                                TextView prayerText = (TextView) app.text.AppUtils.findViewInChildren(view, R.id.tvPrayerText);
                                if (prayerText != null) {
                                    id = R.id.tvPrayerTimer;
                                    TextView prayerTimer = (TextView) app.text.AppUtils.findViewInChildren(view, R.id.tvPrayerTimer);
                                    if (prayerTimer != null) {
                                        // Reached only when all eight lookups succeed; the cast
                                        // expects the inflated root to be a RelativeLayout,
                                        // matching variant 1.
                                        return new PrayerNowBinding(
                                                (RelativeLayout) view,
                                                closeButton,
                                                topImage,
                                                prayerTint,
                                                timeNow,
                                                nextPrayerTime,
                                                tmpTimePrayer,
                                                prayerText,
                                                prayerTimer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here; getResourceName turns the last id into its full
        // resource name for the message, and the failure surfaces as a NullPointerException
        // instead of a null field.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    /**
     * Used by inflate; it sets variant to 1 so getRoot casts root to RelativeLayout, while the
     * children's widget types are widened in the fields.
     */
    public PrayerNowBinding(
            RelativeLayout rootView,
            LiveButton closeButton,
            ImageView topImage,
            View prayerTint,
            TextView timeNow,
            TextView nextPrayerTime,
            TextView tmpTimePrayer,
            TextView prayerText,
            TextView prayerTimer) {

        this.variant = 1;
        this.root = rootView;
        this.closeButton = closeButton;
        this.topImage = topImage;
        this.prayerTint = prayerTint;
        this.timeNow = timeNow;
        this.nextPrayerTime = nextPrayerTime;
        this.tmpTimePrayer = tmpTimePrayer;
        this.prayerText = prayerText;
        this.prayerTimer = prayerTimer;
    }

    /**
     * In the ScrollView form the close button, top image, tint and timer arrive as LinearLayouts,
     * and tmpNext and tvPrayerTimer map onto nextPrayerTime and prayerTimer; the parameter order
     * differs from the other constructor.
     */
    public PrayerNowBinding(
            ScrollView rootView,
            LinearLayout closeButton,
            TextView timeNow,
            TextView tmpNext,
            LinearLayout topImage,
            LinearLayout prayerTint,
            LinearLayout tvPrayerTimer,
            TextView tmpTimePrayer,
            TextView tvPrayerText) {

        this.variant = 0;
        this.root = rootView;
        this.closeButton = closeButton;
        this.timeNow = timeNow;
        this.nextPrayerTime = tmpNext;
        this.topImage = topImage;
        this.prayerTint = prayerTint;
        this.prayerTimer = tvPrayerTimer;
        this.tmpTimePrayer = tmpTimePrayer;
        this.prayerText = tvPrayerText;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (ScrollView) root;
            default:
                return (RelativeLayout) root;
        }
    }

}
