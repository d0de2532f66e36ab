// Stand-in for com.github.chrisbanes.photoview.OnPhotoTapListener of the PhotoView library
// (chrisbanes, JitPack only): x and y are fractions (0..1) of the drawable's width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
