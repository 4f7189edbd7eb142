/*
 * A set that stores each element in an ArrayMap as both key and value, so membership, insertion,
 * removal and size all come from the map's key lookup. Adding another instance of this class
 * merges its backing map in one putAll. Any other collection goes through the inherited addAll,
 * which calls add once per element. Iteration walks the map's key set.
 */
package com.google.android.gms.common.util;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

/**
 * Set backed by an ArrayMap, each element stored as its own key and value.
 */
public class zza<E> extends AbstractSet<E> {
   private final ArrayMap<E, E> map;

   public zza() {
      this.map = new ArrayMap<>();
   }

   public zza(int capacity) {
      this.map = new ArrayMap<>(capacity);
   }

   public zza(Collection<E> collection) {
      // The map is sized to the source collection before copying so it need not grow while
      // filling.
      this(collection.size());
      this.addAll(collection);
   }

   public boolean add(E element) {
      // A duplicate leaves the stored entry unchanged and reports false.
      if(this.map.containsKey(element)) {
         return false;
      } else {
         this.map.put(element, element);
         return true;
      }
   }

   public boolean addAll(Collection<? extends E> collection) {
      if(collection instanceof zza) {
         return this.zza((zza) collection);
      } else {
         return super.addAll(collection);
      }
   }

   public boolean zza(zza<? extends E> other) {
      int sizeBefore = this.size();
      this.map.putAll((SimpleArrayMap<? extends E, ? extends E>) other.map);
      // True only if the merge brought in new keys: merging {a, b} into {a, b, c} leaves size 3,
      // so false.
      return this.size() > sizeBefore;
   }

   public void clear() {
      this.map.clear();
   }

   public boolean contains(Object element) {
      return this.map.containsKey(element);
   }

   public Iterator<E> iterator() {
      return this.map.keySet().iterator();
   }

   public boolean remove(Object element) {
      if(!this.map.containsKey(element)) {
         return false;
      } else {
         this.map.remove(element);
         return true;
      }
   }

   public int size() {
      return this.map.size();
   }
}
