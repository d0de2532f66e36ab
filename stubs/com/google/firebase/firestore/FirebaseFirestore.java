// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore SDK, Google Maven;
// not served to this build). The database lives in memory for the process: documents are kept per
// collection path, sorted by id, and read/written through the usual references and queries.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private final FirebaseApp app;
    /** collection path -> (document id -> fields). */
    private final Map<String, TreeMap<String, Map<String, Object>>> store = new HashMap<>();

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseFirestore getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseFirestore getInstance(final FirebaseApp app) {
        return app.get(FirebaseFirestore.class, () -> new FirebaseFirestore(app));
    }

    public FirebaseApp getApp() {
        return app;
    }

    public CollectionReference collection(String collectionPath) {
        String path = Paths.normalize(collectionPath);
        if (Paths.segments(path) % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd "
                    + "number of segments, but " + path + " has " + Paths.segments(path));
        }
        return new CollectionReference(this, path);
    }

    public DocumentReference document(String documentPath) {
        String path = Paths.normalize(documentPath);
        if (Paths.segments(path) % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even "
                    + "number of segments, but " + path + " has " + Paths.segments(path));
        }
        int slash = path.lastIndexOf('/');
        return new DocumentReference(this, path.substring(0, slash), path.substring(slash + 1));
    }

    String projectPath() {
        String project = app.getOptions() != null ? app.getOptions().getProjectId() : null;
        return "projects/" + project + "/databases/(default)/documents/";
    }

    // ---- storage used by the references ----

    synchronized Map<String, Object> read(String collection, String id) {
        TreeMap<String, Map<String, Object>> docs = store.get(collection);
        Map<String, Object> data = docs == null ? null : docs.get(id);
        return data == null ? null : Values.deepCopy(data);
    }

    synchronized void write(String collection, String id, Map<String, Object> data) {
        TreeMap<String, Map<String, Object>> docs = store.get(collection);
        if (docs == null) {
            docs = new TreeMap<>();
            store.put(collection, docs);
        }
        docs.put(id, data);
    }

    synchronized boolean remove(String collection, String id) {
        TreeMap<String, Map<String, Object>> docs = store.get(collection);
        return docs != null && docs.remove(id) != null;
    }

    /** All documents of a collection, ordered by id. */
    synchronized TreeMap<String, Map<String, Object>> readAll(String collection) {
        TreeMap<String, Map<String, Object>> copy = new TreeMap<>();
        TreeMap<String, Map<String, Object>> docs = store.get(collection);
        if (docs != null) {
            for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
                copy.put(e.getKey(), Values.deepCopy(e.getValue()));
            }
        }
        return copy;
    }
}
