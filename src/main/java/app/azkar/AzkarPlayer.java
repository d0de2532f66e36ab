package app.azkar;

/**
 * Hook points the readers and the audio dialog call around playback and auto-scroll: after the
 * player shows (update), when the audio dialog is dismissed or a reader pauses (stop), when a reader
 * resumes (refresh), when a list has been reloaded (reset), when playback or an auto-scroll run ends
 * (play, with the screen name "pellemex"), when the list's auto-scroll ends (release, with "list"),
 * and when the list settings close (stopAll, release). The audio itself is played by
 * app.ui.AudioPlayer (JcPlayerView); nothing in the callers says what else these points must do,
 * so they keep no state and do nothing.
 */
public final class AzkarPlayer {

    private AzkarPlayer() {
    }

    public static void update() {
    }

    public static void stop() {
    }

    public static void stopAll() {
    }

    public static void refresh() {
    }

    public static void reset() {
    }

    public static void play() {
    }

    public static void play(String screen) {
    }

    public static void release() {
    }

    public static void release(String screen) {
    }
}
