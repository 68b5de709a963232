// Stand-in for Realm's io.realm.RealmObject (the real library needs a native library that cannot load on
// a JVM): the base class of stored entities.
package io.realm;

public abstract class RealmObject {

    /** The store holding this object; null while unmanaged or after deletion. */
    transient Realm.Store realmStore;

    public final void deleteFromRealm() {
        Realm.Store store = realmStore;
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm.");
        }
        store.remove(this);
    }
}
