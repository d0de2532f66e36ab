// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Cloud Firestore SDK; not served to
// this build): the fields of one document as read from the in-memory store (null data = missing).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    /** All fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : Values.deepCopy(data);
    }

    public boolean contains(String field) {
        return data != null && Values.get(data, field) != Values.MISSING;
    }

    public Object get(String field) {
        if (data == null) return null;
        Object value = Values.get(data, field);
        return value == Values.MISSING ? null : value;
    }

    public <T> T get(String field, Class<T> valueType) {
        return convert(field, get(field), valueType);
    }

    public String getString(String field) {
        return get(field, String.class);
    }

    public Boolean getBoolean(String field) {
        return get(field, Boolean.class);
    }

    public Long getLong(String field) {
        Number n = get(field, Number.class);
        return n == null ? null : n.longValue();
    }

    public Double getDouble(String field) {
        Number n = get(field, Number.class);
        return n == null ? null : n.doubleValue();
    }

    public Timestamp getTimestamp(String field) {
        return get(field, Timestamp.class);
    }

    public Date getDate(String field) {
        Timestamp t = getTimestamp(field);
        return t == null ? null : t.toDate();
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(String field, Object value, Class<T> type) {
        if (value == null) return null;
        if (type.isInstance(value)) return (T) value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Integer.class || type == int.class) {
                if (n instanceof Long && (n.longValue() < Integer.MIN_VALUE || n.longValue() > Integer.MAX_VALUE)) {
                    throw new RuntimeException("Could not deserialize object. Numeric value out of 32-bit integer range: " + n + " (found in field '" + field + "')");
                }
                return (T) Integer.valueOf(n.intValue());
            }
            if (type == Long.class || type == long.class) return (T) Long.valueOf(n.longValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(n.doubleValue());
            if (type == Float.class || type == float.class) return (T) Float.valueOf(n.floatValue());
        }
        if (value instanceof Timestamp && type == Date.class) return (T) ((Timestamp) value).toDate();
        throw new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + value.getClass().getName() + " to " + type.getSimpleName() + " (found in field '" + field + "')");
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + "}";
    }
}
