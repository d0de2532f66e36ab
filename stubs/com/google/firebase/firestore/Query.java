// Stand-in for com.google.firebase.firestore.Query (Cloud Firestore SDK; not served to this build):
// filters, ordering and limits evaluated over the in-memory documents of one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    private interface Filter {
        boolean matches(Map<String, Object> data);
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    private Query with(Filter filter) {
        List<Filter> f = new ArrayList<>(filters);
        f.add(filter);
        return new Query(firestore, collectionPath, f, orders, limit);
    }

    private static Object field(Map<String, Object> data, String field) {
        return Values.get(data, field);
    }

    private Query compareFilter(final String field, Object value, final int... accepted) {
        final Object v = Values.convert(value, null);
        return with(data -> {
            Object current = field(data, field);
            if (current == Values.MISSING || current == null) return false;
            if (!Values.sameType(current, v)) return false;
            int c = Integer.signum(Values.compare(current, v));
            for (int a : accepted) if (a == c) return true;
            return false;
        });
    }

    public Query whereEqualTo(final String field, Object value) {
        final Object v = Values.convert(value, null);
        return with(data -> {
            Object current = field(data, field);
            return current != Values.MISSING && Values.equal(current, v);
        });
    }

    public Query whereNotEqualTo(final String field, Object value) {
        final Object v = Values.convert(value, null);
        return with(data -> {
            Object current = field(data, field);
            return current != Values.MISSING && current != null && !Values.equal(current, v);
        });
    }

    public Query whereLessThan(String field, Object value) {
        return compareFilter(field, value, -1);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return compareFilter(field, value, -1, 0);
    }

    public Query whereGreaterThan(String field, Object value) {
        return compareFilter(field, value, 1);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return compareFilter(field, value, 1, 0);
    }

    public Query whereArrayContains(final String field, Object value) {
        final Object v = Values.convert(value, null);
        return with(data -> {
            Object current = field(data, field);
            if (!(current instanceof List)) return false;
            for (Object e : (List<?>) current) if (Values.equal(e, v)) return true;
            return false;
        });
    }

    public Query whereIn(final String field, List<?> values) {
        final List<Object> vs = new ArrayList<>();
        for (Object o : values) vs.add(Values.convert(o, null));
        return with(data -> {
            Object current = field(data, field);
            if (current == Values.MISSING) return false;
            for (Object v : vs) if (Values.equal(current, v)) return true;
            return false;
        });
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(final String field, Direction direction) {
        List<Order> o = new ArrayList<>(orders);
        o.add(new Order(field, direction));
        // Firestore leaves out documents that lack an ordered field.
        List<Filter> f = new ArrayList<>(filters);
        f.add(data -> field(data, field) != Values.MISSING);
        return new Query(firestore, collectionPath, f, o, limit);
    }

    public Query limit(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        return new Query(firestore, collectionPath, filters, orders, limit);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : firestore.readAll(collectionPath).entrySet()) {
            boolean keep = true;
            for (Filter filter : filters) {
                if (!filter.matches(e.getValue())) {
                    keep = false;
                    break;
                }
            }
            if (keep) {
                DocumentReference ref = new DocumentReference(firestore, collectionPath, e.getKey());
                result.add(new QueryDocumentSnapshot(ref, e.getValue()));
            }
        }
        if (!orders.isEmpty()) {
            // Stable sort over documents already in id order, so ties stay ordered by id.
            Collections.sort(result, new Comparator<QueryDocumentSnapshot>() {
                @Override
                public int compare(QueryDocumentSnapshot a, QueryDocumentSnapshot b) {
                    for (Order order : orders) {
                        int c = Values.compare(field(a.getData(), order.field), field(b.getData(), order.field));
                        if (c != 0) return order.direction == Direction.ASCENDING ? c : -c;
                    }
                    return 0;
                }
            });
        }
        if (limit > 0 && result.size() > limit) result = new ArrayList<>(result.subList(0, (int) limit));
        return Tasks.forResult(new QuerySnapshot(this, result));
    }
}
