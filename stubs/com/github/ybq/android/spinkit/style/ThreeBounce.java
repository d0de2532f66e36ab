// Stand-in for com.github.ybq.android.spinkit.style.ThreeBounce of the Android-SpinKit library
// (ybq, JitPack only): three dots that grow and shrink one after another.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ThreeBounce extends Sprite {

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) return;
        float size = Math.min(b.width() / 3f, (float) b.height());
        float radius = size / 2f * 0.8f;
        float cy = b.exactCenterY();
        for (int i = 0; i < 3; i++) {
            // Each dot runs the same 0 -> 1 -> 0 scale, the later ones delayed by 1/6 of a cycle.
            float phase = (fraction - i / 6f + 1f) % 1f;
            float scale = phase < 0.4f ? phase / 0.4f : phase < 0.8f ? (0.8f - phase) / 0.4f : 0f;
            float cx = b.exactCenterX() + (i - 1) * size;
            canvas.drawCircle(cx, cy, radius * scale, paint);
        }
    }
}
