/*
 * Binds each background list row. A named drawable shows that image and applies it on click. An
 * item without a name becomes an add button that opens the gallery picker.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.noor.tafseer.mod.R;

import app.azkar.ui.AppUtils;
import backgrounds.BackgroundImage;
import logging.ErrorLogger;
import com.frogobox.recycler.core.FrogoRecyclerNotifyListener;
import com.frogobox.recycler.core.IFrogoViewAdapter;

public final class ImageItemBinder implements IFrogoViewAdapter<BackgroundImage> {
  @Override
  public void setupInitComponent(
      final View view, final BackgroundImage item, final int position, final FrogoRecyclerNotifyListener<BackgroundImage> holder) {
    LinearLayout mainLayout = view.findViewById(R.id.mainLayout);
    ImageView imgBackground = view.findViewById(R.id.imgBackground);
    try {
      String imageName = item.drawableName;
      if (imageName != null) {
        // The drawable id is resolved from the item's name at bind time through
        // AppUtils.getResourceId.
        int imageResId = app.popup.AppUtils.getResourceId("drawable", imageName);
        imgBackground.setImageResource(imageResId);
        // The listener keeps the id resolved here, so a click needs no second lookup.
        imgBackground.setOnClickListener(new ImageClickListener(imageResId));
      } else {
        // Item without an image lets the user pick one from the gallery
        imgBackground.setImageResource(R.drawable.ic_baseline_add_24);
        imgBackground.setBackground(
            ContextCompat.getDrawable(app.popup.AppUtils.context, R.drawable.round_corner_outline));
        // This sits inside the same try block, so any failure here is also logged and shown.
        imgBackground.setOnClickListener(new AddImageClickListener());
      }
    } catch (Exception e) {
      ErrorLogger.log(e);
      AppUtils.showErrorMessage(
          "\u0643\u06ce\u0634\u06d5\u06cc\u06d5\u0643 \u0695\u0648\u0648\u06cc\u062f\u0627\n"
              + e.getLocalizedMessage());
    }
  }

  /**
   * Row and long clicks do nothing; taps are handled by the listeners set on imgBackground.
   */
  @Override
  public void onItemClicked(final BackgroundImage item) {}

  @Override
  public void onItemLongClicked(final BackgroundImage item) {}
}
