// Stand-in for Realm's io.realm.Sort (the real library needs a native library that cannot load on a JVM).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
