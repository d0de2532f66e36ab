// Part of the Cloud Firestore stand-in (not served to this build): turns user data into stored
// values (Integer -> Long, Float -> Double, Date -> Timestamp, objects -> maps), resolves
// FieldValue sentinels, walks dotted field paths and orders values the way Firestore does.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private Values() {
    }

    /** Converts one value for storage; sentinels are resolved against the old value. */
    static Object convert(Object value, Object oldValue) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp || value instanceof DocumentReference) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Character) return value.toString();
        if (value instanceof Date) return new Timestamp((Date) value);
        if (value instanceof FieldValue.ServerTimestamp) return Timestamp.now();
        if (value instanceof FieldValue.Increment) {
            Number operand = ((FieldValue.Increment) value).operand;
            Number base = oldValue instanceof Number ? (Number) oldValue : 0L;
            if (operand instanceof Double || base instanceof Double) return base.doubleValue() + operand.doubleValue();
            return base.longValue() + operand.longValue();
        }
        if (value instanceof FieldValue.ArrayUnion) {
            List<Object> list = oldValue instanceof List ? new ArrayList<>((List<?>) oldValue) : new ArrayList<>();
            for (Object e : ((FieldValue.ArrayUnion) value).elements) {
                Object c = convert(e, null);
                if (!list.contains(c)) list.add(c);
            }
            return list;
        }
        if (value instanceof FieldValue.ArrayRemove) {
            List<Object> list = oldValue instanceof List ? new ArrayList<>((List<?>) oldValue) : new ArrayList<>();
            for (Object e : ((FieldValue.ArrayRemove) value).elements) {
                Object c = convert(e, null);
                while (list.remove(c)) {
                }
            }
            return list;
        }
        if (value instanceof FieldValue.Delete) {
            throw new IllegalArgumentException("FieldValue.delete() can only be used with update() and set() with SetOptions.merge()");
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            Map<?, ?> oldMap = oldValue instanceof Map ? (Map<?, ?>) oldValue : null;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Invalid data. Map keys must be strings");
                }
                out.put((String) e.getKey(), convert(e.getValue(), oldMap == null ? null : oldMap.get(e.getKey())));
            }
            return out;
        }
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object e : (Collection<?>) value) out.add(convert(e, null));
            return out;
        }
        if (value instanceof Object[]) {
            List<Object> out = new ArrayList<>();
            for (Object e : (Object[]) value) out.add(convert(e, null));
            return out;
        }
        if (value.getClass().isArray() || value instanceof Enum) {
            if (value instanceof Enum) return ((Enum<?>) value).name();
            throw new IllegalArgumentException("Invalid data. Serializing Arrays is not supported, please use Lists instead");
        }
        return convert(pojoToMap(value), oldValue);
    }

    /** Public fields and getters of a plain object, as Firestore's class mapper reads them. */
    static Map<String, Object> pojoToMap(Object pojo) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            for (Method m : pojo.getClass().getMethods()) {
                if (m.getParameterTypes().length != 0 || Modifier.isStatic(m.getModifiers())
                        || m.getDeclaringClass() == Object.class) continue;
                String name = m.getName();
                String prop = null;
                if (name.startsWith("get") && name.length() > 3) prop = name.substring(3);
                else if (name.startsWith("is") && name.length() > 2
                        && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) prop = name.substring(2);
                if (prop == null) continue;
                out.put(Character.toLowerCase(prop.charAt(0)) + prop.substring(1), m.invoke(pojo));
            }
            for (Field f : pojo.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                out.put(f.getName(), f.get(pojo));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize object of type " + pojo.getClass().getName(), e);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> deepCopy(Map<String, Object> map) {
        return (Map<String, Object>) copy(map);
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put((String) e.getKey(), copy(e.getValue()));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<?>) value) out.add(copy(e));
            return out;
        }
        return value;
    }

    static String[] path(String fieldPath) {
        if (fieldPath == null || fieldPath.isEmpty() || fieldPath.startsWith(".") || fieldPath.endsWith(".")
                || fieldPath.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + fieldPath + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
        return fieldPath.split("\\.");
    }

    /** The value at a dotted path, or MISSING. */
    static Object get(Map<String, Object> data, String fieldPath) {
        Object current = data;
        for (String segment : path(fieldPath)) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(segment)) return MISSING;
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }

    static final Object MISSING = new Object();

    /** Applies one (converted or sentinel) value at a dotted path, creating maps on the way. */
    @SuppressWarnings("unchecked")
    static void put(Map<String, Object> data, String fieldPath, Object value) {
        String[] segments = path(fieldPath);
        Map<String, Object> current = data;
        for (int i = 0; i < segments.length - 1; i++) {
            Object next = current.get(segments[i]);
            if (!(next instanceof Map)) {
                if (value instanceof FieldValue.Delete) return;
                next = new LinkedHashMap<String, Object>();
                current.put(segments[i], next);
            }
            current = (Map<String, Object>) next;
        }
        String last = segments[segments.length - 1];
        if (value instanceof FieldValue.Delete) current.remove(last);
        else current.put(last, convert(value, current.get(last)));
    }

    /** Deep merge of user data into stored data (set with SetOptions.merge()). */
    @SuppressWarnings("unchecked")
    static void merge(Map<String, Object> target, Map<?, ?> source) {
        for (Map.Entry<?, ?> e : source.entrySet()) {
            String key = (String) e.getKey();
            Object value = e.getValue();
            if (value instanceof FieldValue.Delete) {
                target.remove(key);
            } else if (value instanceof Map && target.get(key) instanceof Map) {
                merge((Map<String, Object>) target.get(key), (Map<?, ?>) value);
            } else {
                target.put(key, convert(value, target.get(key)));
            }
        }
    }

    // ---- ordering (null < booleans < numbers < timestamps < strings < references < arrays < maps) ----

    private static int typeOrder(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof DocumentReference) return 5;
        if (v instanceof List) return 6;
        return 7;
    }

    static boolean sameType(Object a, Object b) {
        return typeOrder(a) == typeOrder(b);
    }

    static int compare(Object a, Object b) {
        int ta = typeOrder(a), tb = typeOrder(b);
        if (ta != tb) return Integer.compare(ta, tb);
        switch (ta) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5:
                return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 6: {
                List<?> la = (List<?>) a, lb = (List<?>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compare(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            }
            default:
                return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }
}
