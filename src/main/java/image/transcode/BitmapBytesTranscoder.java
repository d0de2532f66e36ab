package image.transcode;

import android.graphics.Bitmap;

import g3.g_2;

import i3.v_2;

import java.io.ByteArrayOutputStream;

import app.resource.b_2;

/**
 * Encodes the bitmap as JPEG at quality 100 (range 0 to 100) and returns the bytes.
 */
public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
  public final int quality = 100;

  @Override public v_2<byte[]> transcode(v_2<Bitmap> resource, g_2 options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    Bitmap bitmap = resource.get();
    bitmap.compress(format, quality, os);
    // Runs only after compress has finished reading the bitmap.
    resource.d();
    return new b_2(os.toByteArray());
  }
}
