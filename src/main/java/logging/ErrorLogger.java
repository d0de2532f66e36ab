package logging;

import android.util.Log;

/**
 * The app's error sink for caught exceptions: writes the exception with its stack trace to the log.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
