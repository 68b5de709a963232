// Stand-in for Realm's io.realm.RealmChangeListener (the real library needs a native library that cannot
// load on a JVM).
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
