// Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore SDK; not served to
// this build): one document of the in-memory store; reads and writes complete at once as Tasks.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        if (id.isEmpty() || id.contains("/")) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                    + collectionPath + "/" + id + " has " + Paths.segments(collectionPath + "/" + id));
        }
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collectionPath + "/" + id;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, collectionPath);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, getPath() + "/" + Paths.normalize(collectionPath));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(collectionPath, id)));
    }

    public Task<Void> set(Object data) {
        Map<String, Object> old = firestore.read(collectionPath, id);
        @SuppressWarnings("unchecked")
        Map<String, Object> stored = (Map<String, Object>) Values.convert(asMap(data), old);
        firestore.write(collectionPath, id, stored);
        return Tasks.forResult(null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        if (!options.merge) return set(data);
        Map<String, Object> stored = firestore.read(collectionPath, id);
        if (stored == null) stored = new LinkedHashMap<>();
        Values.merge(stored, asMap(data));
        firestore.write(collectionPath, id, stored);
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> stored = firestore.read(collectionPath, id);
        if (stored == null) return notFound();
        for (Map.Entry<String, Object> e : data.entrySet()) Values.put(stored, e.getKey(), e.getValue());
        firestore.write(collectionPath, id, stored);
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update().  There must be an even number of arguments that alternate between field names and values");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    public Task<Void> delete() {
        firestore.remove(collectionPath, id);
        return Tasks.forResult(null);
    }

    private Task<Void> notFound() {
        return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: "
                + firestore.projectPath() + getPath(), FirebaseFirestoreException.Code.NOT_FOUND));
    }

    private static Map<?, ?> asMap(Object data) {
        if (data == null) throw new NullPointerException("Provided data must not be null.");
        if (data instanceof Map) return (Map<?, ?>) data;
        if (data instanceof String || data instanceof Number || data instanceof Boolean || data instanceof Iterable
                || data.getClass().isArray()) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: "
                    + data.getClass().getName());
        }
        return Values.pojoToMap(data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).firestore == firestore
                && ((DocumentReference) o).getPath().equals(getPath());
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }
}
