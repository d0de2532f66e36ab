/*
 * Binds each ItemInfo button in the update dialog's recycler grid. For each cell it sets margins,
 * padding and a rounded background, shows or hides the label and the Glide-loaded logo, applies
 * the cell color, and attaches a PopupButtonClickListener that opens the button's link and closes
 * the shared dialog. ItemInfo fields are reused for button data: progress is the text color, size
 * the background color, completed the label switch, url the logo address and path the link. The
 * dialog passed in is the one every button in the grid dismisses.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;
import com.noor.tafseer.mod.R;

public final class PopupButtonBinder implements IFrogoViewAdapter<ItemInfo> {
    public final Dialog dialog;

    public PopupButtonBinder(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void setupInitComponent(View view, ItemInfo obj, int n, FrogoRecyclerNotifyListener<ItemInfo> holder) {
        ItemInfo item = (ItemInfo) obj;

        LinearLayout mainLayout = view.findViewById(R.id.mainLayout);
        // Each bind attaches a new listener that holds this binder and the current item, so a
        // recycled cell acts on the item it now shows rather than an earlier one.
        mainLayout.setOnClickListener(new PopupButtonClickListener(this, item));

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the cell fills the width, its height fits
        // the content, and weight 1 makes cells in a row share the space.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2, 1.0F);
        mainLayout.setBackground(ContextCompat.getDrawable(AppUtils.context, R.drawable.round_corner_highlight));

        params.setMargins(
                AppUtils.dpToPx(5.0F),
                AppUtils.dpToPx(5.0F),
                AppUtils.dpToPx(5.0F),
                AppUtils.dpToPx(5.0F)
        );

        mainLayout.setPadding(
                AppUtils.dpToPx(5.0F),
                AppUtils.dpToPx(10.0F),
                AppUtils.dpToPx(5.0F),
                AppUtils.dpToPx(10.0F)
        );

        mainLayout.setLayoutParams(params);

        TextView label = view.findViewById(R.id.tvText);
        ImageView image = view.findViewById(R.id.img);

        label.setTextColor(item.progress);
        label.setText(item.title);

        // The label is visible only when completed is true. With no label, the logo is centered.
        if (item.completed) {
            label.setVisibility(View.VISIBLE);
            mainLayout.setGravity(Gravity.CLIP_VERTICAL);
        } else {
            label.setVisibility(View.GONE);
            mainLayout.setGravity(Gravity.CENTER);
        }

        // Load the button logo with Glide
        String imageUrl = item.url;
        if (imageUrl != null && !imageUrl.isEmpty()) {
            image.setVisibility(View.VISIBLE);
            // The logo is fixed at 24 dp square whenever a non-empty URL is given.
            image.setLayoutParams(new LinearLayout.LayoutParams(
                    AppUtils.dpToPx(24.0F),
                    AppUtils.dpToPx(24.0F)
            ));

            // AppUtils.context must be an Activity when cells are bound, or this cast throws.
            RequestManager manager = Glide.with(((Activity) AppUtils.context).getApplicationContext());
            manager.as(Drawable.class).load(imageUrl).into(image);
        } else {
            image.setVisibility(View.GONE);
        }

        // The background color from item.size is applied last, after the rounded highlight
        // drawable has been set.
        AppUtils.applyColorToViews(AppUtils.context, item.size, false, new View[]{mainLayout});
    }

    /**
     * Clicks are handled by the listener set on mainLayout in setupInitComponent, so this adapter
     * callback does nothing.
     */
    @Override
    public final void onItemClicked(ItemInfo obj) {
        ItemInfo item = (ItemInfo) obj;
    }

    @Override
    public final void onItemLongClicked(ItemInfo obj) {
        ItemInfo item = (ItemInfo) obj;
    }
}
