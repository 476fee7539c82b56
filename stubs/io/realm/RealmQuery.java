/*
 * Stand-in for Realm's Java library: a query over one table, reading the named field of each object.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final List<RealmObject> table;
    private final Class<E> clazz;
    private final List<E> matches = new ArrayList<>();

    RealmQuery(List<RealmObject> table, Class<E> clazz) {
        this.table = table;
        this.clazz = clazz;
        for (RealmObject object : table) {
            matches.add(clazz.cast(object));
        }
    }

    private Object read(E object, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        matches.removeIf(object -> !value.equals(read(object, fieldName)));
        return this;
    }

    /**
     * The results here are a fixed copy made when where() ran, unlike Realm, whose RealmResults
     * stay live and follow later writes.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(table, matches);
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    public Number max(String fieldName) {
        Long max = null;
        for (E object : matches) {
            long value = ((Number) read(object, fieldName)).longValue();
            if (max == null || value > max) {
                max = value;
            }
        }
        return max;
    }
}
