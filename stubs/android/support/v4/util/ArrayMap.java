/*
 * Stand-in for the support library's android.support.v4.util.ArrayMap, which viewpropertyobjectanimator
 * 1.4.5 (built on the old support library) uses; Gradle's jetifier rewrote it to androidx's ArrayMap for
 * the original build, and this is that type.
 */
package android.support.v4.util;

public class ArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
}
