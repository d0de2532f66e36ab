package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import g3.i_2;

import i3.v_2;

import j3.b_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import app.gif.c_2;

/**
 * Reads the whole InputStream into a byte array, wraps it in a ByteBuffer and hands that to
 * gifDecoder.
 */
public final class StreamGifDecoder implements i_2<InputStream, c_2> {
    public final i_2<ByteBuffer, c_2> gifDecoder;
    public final b_2 byteArrayPool;
    public final List<ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, t3.a_2 gifDecoder, b_2 byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean a(InputStream source, g3.g_2 options) throws IOException {
        // Both conditions must hold. Because of short-circuiting, the header parsers only read the
        // stream when the option is false.
        if (!options.c(t3.g_2.b).booleanValue() && com.bumptech.glide.load.a_2.b(byteArrayPool, source, parsers) == ImageHeaderParser.ImageType.GIF) {
            return true;
        }
        return false;
    }

    @Override
    public v_2 b(
            InputStream source, int width, int height, g3.g_2 options)
            throws IOException {
        byte[] data = inputStreamToBytes(source);
        // A read failure comes back as null, not as an IOException, so the caller gets no result
        // instead of an error.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return gifDecoder.b(byteBuffer, width, height, options);
    }

    private static byte[] inputStreamToBytes(
            InputStream is) {
        // The stream is read in 16384-byte chunks and the output buffer grows past that as needed.
        // An empty stream gives a zero-length array, not null.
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
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        return buffer.toByteArray();
    }
}
