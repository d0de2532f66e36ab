/*
 * Static helpers: one builds a DeletionRequest.Builder and discards it, and the other two have
 * empty bodies.
 */
package compat.platform;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestHelper {
    public static void createDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    public static void doNothing() {
    }

    public static void doNothingElse() {
    }
}
