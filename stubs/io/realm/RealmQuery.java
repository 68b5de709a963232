// Stand-in for Realm's io.realm.RealmQuery (the real library needs a native library that cannot load on a
// JVM): equality conditions on Java field names, run against the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches stored objects of one class against equality conditions on named fields, in store order.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm.Store store;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addCondition(fieldName, value);
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        Realm.field(clazz, fieldName);
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public E findFirst() {
        List<E> found = find(true);
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        // Returns a fixed copy taken now, unlike Realm, whose query results update live as the
        // store changes.
        return new RealmResults<>(find(false));
    }

    private List<E> find(boolean firstOnly) {
        List<E> found = new ArrayList<>();
        for (E object : store.objects(clazz)) {
            if (matches(object)) {
                found.add(object);
                if (firstOnly) {
                    break;
                }
            }
        }
        return found;
    }

    private boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Realm.sameValue(Realm.fieldValue(object, fields.get(i)), values.get(i))) {
                return false;
            }
        }
        return true;
    }
}
