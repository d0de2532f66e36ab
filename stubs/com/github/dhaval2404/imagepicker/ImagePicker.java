// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker of the ImagePicker library (Dhaval2404,
// JitPack only): a builder whose start() opens ImagePickerActivity for a result (request 2404); the
// result holds the picked image as a file Uri and its path under EXTRA_FILE_PATH.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;

import java.io.File;

public class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;

    static final String EXTRA_IMAGE_PROVIDER = "extra.image_provider";
    static final String EXTRA_IMAGE_MAX_SIZE = "extra.image_max_size";
    static final String EXTRA_CROP = "extra.crop";
    static final String EXTRA_CROP_X = "extra.crop_x";
    static final String EXTRA_CROP_Y = "extra.crop_y";
    static final String EXTRA_MAX_WIDTH = "extra.max_width";
    static final String EXTRA_MAX_HEIGHT = "extra.max_height";
    static final String EXTRA_SAVE_DIRECTORY = "extra.save_directory";
    static final String EXTRA_MIME_TYPES = "extra.mime_types";
    static final String EXTRA_ERROR = "extra.error";
    static final String EXTRA_FILE_PATH = "extra.file_path";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static String getError(Intent data) {
        String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
        return error != null ? error : "Unknown Error!";
    }

    public static String getFilePath(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_FILE_PATH);
    }

    public static File getFile(Intent data) {
        String path = getFilePath(data);
        return path == null ? null : new File(path);
    }

    public static class Builder {
        private final Activity activity;
        private Fragment fragment;
        private ImageProvider imageProvider = ImageProvider.BOTH;
        private String[] mimeTypes = new String[0];
        private float cropX = 0f;
        private float cropY = 0f;
        private boolean crop = false;
        private int maxWidth = 0;
        private int maxHeight = 0;
        private long maxSize = 0;
        private String saveDir;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder(Fragment fragment) {
            this.activity = fragment.requireActivity();
            this.fragment = fragment;
        }

        public Builder provider(ImageProvider imageProvider) {
            this.imageProvider = imageProvider;
            return this;
        }

        public Builder cameraOnly() {
            imageProvider = ImageProvider.CAMERA;
            return this;
        }

        public Builder galleryOnly() {
            imageProvider = ImageProvider.GALLERY;
            return this;
        }

        public Builder galleryMimeTypes(String[] mimeTypes) {
            this.mimeTypes = mimeTypes;
            return this;
        }

        public Builder crop(float x, float y) {
            cropX = x;
            cropY = y;
            return crop();
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        public Builder cropSquare() {
            return crop(1f, 1f);
        }

        public Builder maxResultSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public Builder compress(int maxSizeKb) {
            maxSize = maxSizeKb * 1024L;
            return this;
        }

        public Builder saveDir(String path) {
            saveDir = path;
            return this;
        }

        public Builder saveDir(File file) {
            saveDir = file.getAbsolutePath();
            return this;
        }

        public Intent createIntent() {
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_IMAGE_PROVIDER, imageProvider);
            bundle.putStringArray(EXTRA_MIME_TYPES, mimeTypes);
            bundle.putBoolean(EXTRA_CROP, crop);
            bundle.putFloat(EXTRA_CROP_X, cropX);
            bundle.putFloat(EXTRA_CROP_Y, cropY);
            bundle.putInt(EXTRA_MAX_WIDTH, maxWidth);
            bundle.putInt(EXTRA_MAX_HEIGHT, maxHeight);
            bundle.putLong(EXTRA_IMAGE_MAX_SIZE, maxSize);
            bundle.putString(EXTRA_SAVE_DIRECTORY, saveDir);
            intent.putExtras(bundle);
            return intent;
        }

        public void start() {
            start(REQUEST_CODE);
        }

        public void start(int reqCode) {
            if (fragment != null) fragment.startActivityForResult(createIntent(), reqCode);
            else activity.startActivityForResult(createIntent(), reqCode);
        }
    }
}
