// Stand-in for Realm's io.realm.annotations.PrimaryKey (the real library needs a native library that
// cannot load on a JVM). Kept at run time so the stand-in store finds the key field by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
