/*
 * Starts the image picker's own activity with a hand-built set of extras instead of launching
 * through the builder. It asks for a single gallery image with cropping turned on.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;

import app.popup.AppUtils;

/**
 * Opens the picker for a cropped gallery image. The result returns to the activity in
 * AppUtils.context with request code 2404.
 */
public final class AddImageClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    // The cast requires AppUtils.context to hold an Activity; any other Context throws
    // ClassCastException before the picker opens.
    Activity activity = (Activity) AppUtils.context;
    ImagePicker.Builder builder = new ImagePicker.Builder(activity);
    builder.provider(ImageProvider.GALLERY);
    builder.crop();
    Intent intent = new Intent(activity, ImagePickerActivity.class);
    // The extras use the picker's key names: gallery provider, an empty MIME type list, crop on
    // with zero X and Y ratios, zero width, height and size limits, and a null save directory.
    Bundle bundle = new Bundle();
    bundle.putSerializable("extra.image_provider", ImageProvider.GALLERY);
    bundle.putStringArray("extra.mime_types", new String[0]);
    bundle.putBoolean("extra.crop", true);
    bundle.putFloat("extra.crop_x", 0.0F);
    bundle.putFloat("extra.crop_y", 0.0F);
    bundle.putInt("extra.max_width", 0);
    bundle.putInt("extra.max_height", 0);
    bundle.putLong("extra.image_max_size", 0L);
    bundle.putString("extra.save_directory", null);
    intent.putExtras(bundle);
    // The result arrives in the onActivityResult of that same activity.
    activity.startActivityForResult(intent, 2404);
  }
}
