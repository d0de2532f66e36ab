/*
 * Encodes a bitmap resource as full-quality JPEG bytes, then recycles the source resource and
 * wraps the bytes in a new resource.
 */
package image.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import app.resource.ByteArrayResource;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
  public final int quality = 100;

  @Override public Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    Bitmap bitmap = resource.get();
    bitmap.compress(format, quality, os);
    // Recycling comes after compress because the bitmap must stay valid while it is being encoded.
    resource.recycle();
    return new ByteArrayResource(os.toByteArray());
  }
}
