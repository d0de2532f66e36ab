/*
 * Wraps one home-screen button. The constructor inflates its layout, styles the label, badge and
 * icons with the given theme and color, and routes clicks through FrontPageClickListener to
 * clickHandler. Buttons sort by order, which is replaced by whatever AppUtils returns for a key
 * built from the button key. hash holds the key's checksum, the same value used as a menu item id.
 */
package app.model;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noor.tafseer.mod.R;

import app.popup.AppUtils;
import app.callback.Callback;

public final class FrontPageButton implements Comparable {

    public int hash = 0;
    public String title;
    public String key;
    public Callback selectHandler;
    public Callback clickHandler;
    public LinearLayout view;
    public int order;

    public FrontPageButton() {
    }

    @Override
    public final int compareTo(Object object) {
        FrontPageButton b2 = (FrontPageButton) object;
        // Sorts ascending by order: a button with order 2 compared with one of order 5 gives -3
        // and comes first.
        return this.order - b2.order;
    }

    public FrontPageButton(String key, String title, int order, Callback onClick, int theme, int textColor, int position) {
        this.key = key;
        this.title = title;
        this.order = order;
        String skey = "home_order_".concat(key);
        // The order passed in is handed to AppUtils.getInt along with "home_order_" plus the
        // button key, and the returned value replaces it.
        this.order = AppUtils.getInt(this.order, skey);
        this.clickHandler = onClick;
        this.position = position;
        this.selectHandler = null;
        // AppUtils.context must be an Activity, because it is cast before inflation.
        view = (LinearLayout) ((Activity) AppUtils.context).getLayoutInflater().inflate(R.layout.layout_front_page_buttons, null);
        AppUtils.applyTheme(AppUtils.context, theme, false, view);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets a margin of 3 dp on each side; ShowButtonTask restores exactly these params after a
        // hide.
        p.setMargins(AppUtils.dp(3.0F), AppUtils.dp(3.0F), AppUtils.dp(3.0F), AppUtils.dp(3.0F));
        view.setLayoutParams(p);
        view.setOnClickListener(new FrontPageClickListener(this));
        TextView tvText = view.findViewById(R.id.tvText);
        TextView tvBadge = this.view.findViewById(R.id.tvBadge);
        tvText.setText(title);
        AppUtils.setTextStyle(position, "l", tvText);
        tvText.setTextColor(textColor);
        tvBadge.setTypeface(AppUtils.fonts.get("nrt_regular").typeface);
        tvText.setTypeface(AppUtils.fonts.get("nrt_regular").typeface);
        Drawable[] d1 = tvText.getCompoundDrawables();
        // Tints each compound drawable on the label to the text color and skips empty slots.
        for (Drawable d : d1) {
            if (d != null) {
                d.setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
            }
        }
        if (selectHandler != null) {
            selectHandler.view = view;
            selectHandler.run();
        }
        // For example, the key "ab" gives 97 + 98 = 195, and any keys with equal character sums
        // share a hash.
        this.hash = checksum(this.key);
    }

    public int position;

    // Sum of the string's character codes; also used as a menu item id.
    public static int checksum(final String s) {
        int n=0;
        for (int i=0; i<s.length(); i++)
            n += (int) s.charAt(i);
        return n;
    }
}
