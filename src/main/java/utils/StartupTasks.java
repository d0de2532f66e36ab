package utils;

import app.popup.AppUtils;
import app.popup.RemoteConfigManager;

/**
 * Work started once per process from MainActivity.onCreate.
 */
public final class StartupTasks {

    private StartupTasks() {
    }

    public static void run() {
        // The phone's total RAM in GB, read by the image editor's low-memory warning
        // (UpdateCheckTask); nothing else stores it.
        AppUtils.putValue(AppUtils.getMaxRam(""), "gb");
        // Sets the remote-config defaults and starts a fetch; the keys are applied on success.
        RemoteConfigManager.fetchRemoteConfig();
    }
}
