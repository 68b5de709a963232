// Stand-in for Realm's io.realm.RealmList (the real library needs a native library that cannot load on a
// JVM): a plain list held in a stored object's field.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }
}
