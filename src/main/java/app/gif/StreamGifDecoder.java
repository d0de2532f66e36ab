/*
 * Glide decoder that turns an InputStream of GIF data into a GifDrawable. It reads the whole
 * stream into a byte array, wraps it in a ByteBuffer and passes it to the ByteBufferGifDecoder
 * given at construction. handles() accepts a stream only when animation is not disabled in the
 * Options and the header parsers, using the shared ArrayPool, report a GIF. Glide calls handles()
 * before decode() for the same source.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool byteArrayPool;
    public final List<ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder gifDecoder, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean handles(InputStream source, com.bumptech.glide.load.Options options) throws IOException {
        // DISABLE_ANIMATION is tested first, so the header is not read at all when animation is
        // off.
        if (!options.get(com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION).booleanValue() && com.bumptech.glide.load.ImageHeaderParserUtils.getType(parsers, source, byteArrayPool) == ImageHeaderParser.ImageType.GIF) {
            return true;
        }
        return false;
    }

    @Override
    public Resource<GifDrawable> decode(
            InputStream source, int width, int height, com.bumptech.glide.load.Options options)
            throws IOException {
        byte[] data = inputStreamToBytes(source);
        // A failed read gives null, which the ResourceDecoder contract allows for data that cannot
        // be decoded.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return gifDecoder.decode(byteBuffer, width, height, options);
    }

    /**
     * Reads until end of stream in chunks of at most 16,384 bytes, so a 40,000-byte stream takes
     * at least three reads; the output buffer grows as needed.
     */
    private static byte[] inputStreamToBytes(
            InputStream is) {
        final int bufferSize = 16384;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
        try {
            int nRead;
            byte[] data = new byte[bufferSize];
            while ((nRead = is.read(data)) != -1) {
                buffer.write(data, 0, nRead);
            }
            buffer.flush();
        } catch (IOException e) {
            // Any IOException discards the partial data; the warning is logged only when the
            // StreamGifDecoder tag allows WARN.
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        return buffer.toByteArray();
    }
}
