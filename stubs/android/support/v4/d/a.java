/*
 * Stand-in for the support library's array map under its shrunk name, which no registry here
 * serves; android.util.ArrayMap does the work. Only what zza calls is present.
 */
package android.support.v4.d;

import android.util.ArrayMap;

import java.util.Set;

public class a<K, V> {
    private final ArrayMap<K, V> map;

    public a() {
        map = new ArrayMap<>();
    }

    public a(int capacity) {
        map = new ArrayMap<>(capacity);
    }

    /** Puts every entry of the other map into this one. */
    public void a(a<? extends K, ? extends V> other) {
        map.putAll(other.map);
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }

    public V remove(Object key) {
        return map.remove(key);
    }

    public void clear() {
        map.clear();
    }

    public int size() {
        return map.size();
    }

    public Set<K> keySet() {
        return map.keySet();
    }
}
