// Stand-in for Realm's io.realm.RealmResults (the real library needs a native library that cannot load on
// a JVM): the objects a query found, in store order.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(Collection<E> objects) {
        super(objects);
    }

    /** Nulls come first in ascending order, as in the real store. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmResults<E> sorted = new RealmResults<>(this);
        Comparator<E> comparator = (a, b) -> {
            Comparable<Object> x = (Comparable<Object>) Realm.fieldValue(a, fieldName);
            Object y = Realm.fieldValue(b, fieldName);
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            return x.compareTo(y);
        };
        Collections.sort(sorted, sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        return sorted;
    }
}
