// Stand-in for com.masoudss.lib.SeekBarOnProgressChanged of the WaveformSeekBar library
// (massoudss, JitPack only).
package com.masoudss.lib;

public interface SeekBarOnProgressChanged {
    void onProgressChanged(WaveformSeekBar waveformSeekBar, float progress, boolean fromUser);
}
