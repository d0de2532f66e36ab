// Stand-in for com.github.dhaval2404.imagepicker.ImagePickerActivity of the ImagePicker library
// (Dhaval2404, JitPack only; the manifest must declare it). It opens the system picker (gallery
// and/or camera), copies the chosen image into the app's storage, applies the requested
// crop ratio (centred), maximum size and compression, and returns the file.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePickerActivity extends Activity {
    private static final int PICK_REQUEST = 4281;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        ImageProvider provider = (ImageProvider) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_PROVIDER);
        if (provider == null) provider = ImageProvider.BOTH;
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        gallery.setType("image/*");
        String[] mimeTypes = getIntent().getStringArrayExtra(ImagePicker.EXTRA_MIME_TYPES);
        if (mimeTypes != null && mimeTypes.length > 0) gallery.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent pick;
        if (provider == ImageProvider.GALLERY) {
            pick = gallery;
        } else if (provider == ImageProvider.CAMERA) {
            pick = camera;
        } else {
            pick = Intent.createChooser(gallery, null);
            pick.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        try {
            startActivityForResult(pick, PICK_REQUEST);
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Bitmap bitmap;
            if (data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else {
                bitmap = (Bitmap) data.getParcelableExtra("data");
            }
            if (bitmap == null) {
                finishWithError("Failed to read the selected image");
                return;
            }
            bitmap = process(bitmap);
            File file = writeFile(bitmap);
            Intent result = new Intent();
            result.setData(Uri.fromFile(file));
            result.putExtra(ImagePicker.EXTRA_FILE_PATH, file.getAbsolutePath());
            setResult(RESULT_OK, result);
            finish();
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }
    }

    private Bitmap process(Bitmap bitmap) {
        Intent in = getIntent();
        if (in.getBooleanExtra(ImagePicker.EXTRA_CROP, false)) {
            float cx = in.getFloatExtra(ImagePicker.EXTRA_CROP_X, 0f);
            float cy = in.getFloatExtra(ImagePicker.EXTRA_CROP_Y, 0f);
            if (cx > 0 && cy > 0) {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int cropW = w, cropH = Math.round(w * cy / cx);
                if (cropH > h) {
                    cropH = h;
                    cropW = Math.round(h * cx / cy);
                }
                bitmap = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
            }
        }
        int maxWidth = in.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0);
        int maxHeight = in.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0);
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }

    private File writeFile(Bitmap bitmap) throws Exception {
        String dir = getIntent().getStringExtra(ImagePicker.EXTRA_SAVE_DIRECTORY);
        File folder = dir != null ? new File(dir) : getExternalFilesDir(null);
        if (folder == null) folder = getFilesDir();
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        long maxSize = getIntent().getLongExtra(ImagePicker.EXTRA_IMAGE_MAX_SIZE, 0L);
        int quality = 100;
        while (true) {
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            if (maxSize <= 0 || file.length() <= maxSize || quality <= 10) break;
            quality -= 10;
        }
        return file;
    }

    private void finishWithError(String message) {
        Intent result = new Intent();
        result.putExtra(ImagePicker.EXTRA_ERROR, message);
        setResult(ImagePicker.RESULT_ERROR, result);
        finish();
    }
}
