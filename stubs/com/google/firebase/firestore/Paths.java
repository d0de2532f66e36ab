// Part of the Cloud Firestore stand-in (not served to this build): path helpers.
package com.google.firebase.firestore;

final class Paths {
    private Paths() {
    }

    static String normalize(String path) {
        if (path == null) throw new NullPointerException("Provided path must not be null.");
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        if (p.isEmpty() || p.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        }
        return p;
    }

    static int segments(String path) {
        return path.split("/").length;
    }
}
