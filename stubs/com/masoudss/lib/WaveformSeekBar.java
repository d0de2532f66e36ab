// Stand-in for com.masoudss.lib.WaveformSeekBar of the WaveformSeekBar library (massoudss, JitPack
// only): a seek bar drawn as the amplitude bars of an audio file, with labelled markers. Samples
// come from the audio itself: PCM WAV is read directly, other formats are decoded with
// MediaExtractor/MediaCodec.
package com.masoudss.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class WaveformSeekBar extends View {

    private static final int MAX_SAMPLES = 2000;

    private int[] sample = new int[0];
    private float progress = 0f;
    private float maxProgress = 100f;
    private HashMap<Float, String> marker;
    private SeekBarOnProgressChanged onProgressChanged;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int waveBackgroundColor = Color.LTGRAY;
    private int waveProgressColor = Color.parseColor("#FF009688");
    private float waveWidth;
    private float waveGap;
    private float waveMinHeight;

    public WaveformSeekBar(Context context) {
        this(context, null);
    }

    public WaveformSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        waveWidth = 3 * density;
        waveGap = 2 * density;
        waveMinHeight = waveWidth;
        markerPaint.setColor(Color.DKGRAY);
        markerPaint.setStrokeWidth(density);
        markerPaint.setTextSize(10 * density);
    }

    // ---- samples ----

    public void setSampleFrom(int[] samples) {
        sample = samples == null ? new int[0] : samples;
        invalidate();
    }

    public void setSampleFrom(File audio) {
        try (InputStream in = new FileInputStream(audio)) {
            setSampleFrom(readSamples(in, audio.getAbsolutePath(), null));
        } catch (IOException e) {
            setSampleFrom(new int[0]);
        }
    }

    public void setSampleFrom(String audio) {
        setSampleFrom(new File(audio));
    }

    /** Samples of a raw resource. */
    public void setSampleFrom(int audio) {
        try (InputStream in = getResources().openRawResource(audio)) {
            setSampleFrom(readSamples(in, null, null));
        } catch (IOException | RuntimeException e) {
            setSampleFrom(new int[0]);
        }
    }

    public void setSampleFrom(Uri audio) {
        try (InputStream in = getContext().getContentResolver().openInputStream(audio)) {
            setSampleFrom(readSamples(in, null, audio));
        } catch (IOException | RuntimeException e) {
            setSampleFrom(new int[0]);
        }
    }

    public int[] getSample() {
        return sample;
    }

    private int[] readSamples(InputStream in, String path, Uri uri) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[16384];
        int n;
        while ((n = in.read(chunk)) > 0) buffer.write(chunk, 0, n);
        byte[] bytes = buffer.toByteArray();
        int[] wav = wavSamples(bytes);
        if (wav != null) return wav;
        return decodedSamples(path, uri);
    }

    /** Peak amplitudes of a PCM WAV file (8 or 16 bit), or null when the bytes are not one. */
    static int[] wavSamples(byte[] bytes) {
        if (bytes.length < 44 || bytes[0] != 'R' || bytes[1] != 'I' || bytes[2] != 'F' || bytes[3] != 'F'
                || bytes[8] != 'W' || bytes[9] != 'A' || bytes[10] != 'V' || bytes[11] != 'E') return null;
        ByteBuffer bb = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int pos = 12;
        int bits = 16, channels = 1, format = 1;
        while (pos + 8 <= bytes.length) {
            String id = new String(bytes, pos, 4);
            int size = bb.getInt(pos + 4);
            if (id.equals("fmt ")) {
                format = bb.getShort(pos + 8);
                channels = bb.getShort(pos + 10);
                bits = bb.getShort(pos + 22);
            } else if (id.equals("data")) {
                if (format != 1 || (bits != 8 && bits != 16)) return null;
                int start = pos + 8;
                int end = Math.min(bytes.length, start + Math.max(0, size));
                int frameBytes = bits / 8 * Math.max(1, channels);
                int frames = (end - start) / frameBytes;
                int[] values = new int[frames];
                for (int f = 0; f < frames; f++) {
                    int o = start + f * frameBytes;
                    values[f] = bits == 16 ? Math.abs(bb.getShort(o)) : Math.abs((bytes[o] & 0xff) - 128) * 256;
                }
                return downsample(values);
            }
            pos += 8 + size + (size & 1);
        }
        return null;
    }

    private int[] decodedSamples(String path, Uri uri) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            if (path != null) extractor.setDataSource(path);
            else extractor.setDataSource(getContext(), uri, null);
            int track = -1;
            MediaFormat format = null;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    track = i;
                    format = f;
                    break;
                }
            }
            if (track < 0) return new int[0];
            extractor.selectTrack(track);
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            boolean inputDone = false, outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer input = codec.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(input, 0);
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    ByteBuffer output = codec.getOutputBuffer(outIndex);
                    byte[] data = new byte[info.size];
                    output.get(data);
                    pcm.write(data);
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) outputDone = true;
                }
            }
            ByteBuffer bb = ByteBuffer.wrap(pcm.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
            int[] values = new int[bb.remaining() / 2];
            for (int i = 0; i < values.length; i++) values[i] = Math.abs(bb.getShort());
            return downsample(values);
        } finally {
            if (codec != null) {
                try {
                    codec.stop();
                } catch (IllegalStateException ignored) {
                }
                codec.release();
            }
            extractor.release();
        }
    }

    private static int[] downsample(int[] values) {
        if (values.length <= MAX_SAMPLES) return values;
        int[] out = new int[MAX_SAMPLES];
        double step = (double) values.length / MAX_SAMPLES;
        for (int i = 0; i < MAX_SAMPLES; i++) {
            int from = (int) (i * step), to = (int) Math.min(values.length, (i + 1) * step);
            int peak = 0;
            for (int j = from; j < to; j++) peak = Math.max(peak, values[j]);
            out[i] = peak;
        }
        return out;
    }

    // ---- progress and markers ----

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        updateProgress(progress, false);
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public HashMap<Float, String> getMarker() {
        return marker;
    }

    public void setMarker(HashMap<Float, String> marker) {
        this.marker = marker;
        invalidate();
    }

    public SeekBarOnProgressChanged getOnProgressChanged() {
        return onProgressChanged;
    }

    public void setOnProgressChanged(SeekBarOnProgressChanged onProgressChanged) {
        this.onProgressChanged = onProgressChanged;
    }

    public void setWaveBackgroundColor(int color) {
        waveBackgroundColor = color;
        invalidate();
    }

    public void setWaveProgressColor(int color) {
        waveProgressColor = color;
        invalidate();
    }

    private void updateProgress(float value, boolean fromUser) {
        progress = Math.max(0f, Math.min(maxProgress, value));
        if (onProgressChanged != null) onProgressChanged.onProgressChanged(this, progress, fromUser);
        invalidate();
    }

    // ---- drawing and touch ----

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        int bars = Math.max(1, (int) (width / (waveWidth + waveGap)));
        int peak = 1;
        for (int s : sample) peak = Math.max(peak, s);
        float progressX = left + (maxProgress <= 0 ? 0 : progress / maxProgress * width);
        for (int i = 0; i < bars; i++) {
            int amplitude = 0;
            if (sample.length > 0) {
                int from = (int) ((long) i * sample.length / bars), to = (int) Math.max(from + 1, (long) (i + 1) * sample.length / bars);
                for (int j = from; j < to && j < sample.length; j++) amplitude = Math.max(amplitude, sample[j]);
            }
            float barHeight = Math.max(waveMinHeight, (float) amplitude / peak * height);
            float x = left + i * (waveWidth + waveGap);
            bar.set(x, top + (height - barHeight) / 2, x + waveWidth, top + (height + barHeight) / 2);
            wavePaint.setColor(x + waveWidth <= progressX ? waveProgressColor : waveBackgroundColor);
            canvas.drawRoundRect(bar, waveWidth / 2, waveWidth / 2, wavePaint);
        }
        if (marker != null && maxProgress > 0) {
            for (Map.Entry<Float, String> e : marker.entrySet()) {
                float x = left + e.getKey() / maxProgress * width;
                canvas.drawLine(x, top, x, top + height, markerPaint);
                if (e.getValue() != null) canvas.drawText(e.getValue(), x + 2, top + markerPaint.getTextSize(), markerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (width > 0) updateProgress((event.getX() - getPaddingLeft()) / width * maxProgress, true);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
