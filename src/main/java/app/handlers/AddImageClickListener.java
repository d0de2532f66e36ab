package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.github.dhaval2404.imagepicker.constant.ImageProvider;

import app.popup.UiUtils;

/**
 * Opens the picker for a cropped gallery image. The result returns to the activity in
 * UiUtils.context with request code 2404.
 */
public final class AddImageClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    Activity activity = (Activity) UiUtils.context;
    ImagePicker.Builder builder = new ImagePicker.Builder(activity);
    builder.imageProvider = ImageProvider.GALLERY;
    builder.crop = true;
    Intent intent = new Intent(activity, ImagePickerActivity.class);
    Bundle bundle = new Bundle();
    // These extra keys must match the names ImagePickerActivity reads. The builder supplies only
    // provider, crop and mime types.
    bundle.putSerializable("extra.image_provider", builder.imageProvider);
    bundle.putStringArray("extra.mime_types", builder.mimeTypes);
    bundle.putBoolean("extra.crop", builder.crop);
    bundle.putFloat("extra.crop_x", 0.0F);
    bundle.putFloat("extra.crop_y", 0.0F);
    bundle.putInt("extra.max_width", 0);
    bundle.putInt("extra.max_height", 0);
    bundle.putLong("extra.image_max_size", 0L);
    bundle.putString("extra.save_directory", null);
    intent.putExtras(bundle);
    activity.startActivityForResult(intent, 2404);
  }
}
