// Stand-in for com.example.jean.jcplayer.general.Origin of the JcPlayer library (jeancsanchez,
// JitPack only): where a JcAudio's path points.
package com.example.jean.jcplayer.general;

public enum Origin {
    URL, RAW, ASSETS, FILE_PATH
}
