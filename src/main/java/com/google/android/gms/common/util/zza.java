package com.google.android.gms.common.util;

import android.support.v4.d.a;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

/**
 * Set backed by map a, each element stored as its own key and value.
 */
public class zza<E> extends AbstractSet<E> {
   private final a<E, E> AV;

   public zza() {
      this.AV = new a<>();
   }

   public zza(int capacity) {
      this.AV = new a<>(capacity);
   }

   public zza(Collection<E> collection) {
      this(collection.size());
      this.addAll(collection);
   }

   public boolean add(E element) {
      boolean added;
      // An existing element is left in place, not overwritten.
      if(this.AV.containsKey(element)) {
         added = false;
      } else {
         this.AV.put(element, element);
         added = true;
      }

      return added;
   }

   public boolean addAll(Collection<? extends E> collection) {
      boolean changed;
      // Another zza is merged map to map in one bulk call.
      if(collection instanceof zza) {
         changed = this.zza((zza) collection);
      } else {
         changed = super.addAll(collection);
      }

      return changed;
   }

   /**
    * True only when the merge made the set larger.
    */
   public boolean zza(zza<? extends E> other) {
      int sizeBefore = this.size();
      this.AV.a(other.AV);
      int sizeAfter = this.size();
      boolean changed;
      if(sizeAfter > sizeBefore) {
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   public void clear() {
      this.AV.clear();
   }

   public boolean contains(Object element) {
      return this.AV.containsKey(element);
   }

   /**
    * Iteration order is that of the backing map's key set.
    */
   public Iterator<E> iterator() {
      return this.AV.keySet().iterator();
   }

   public boolean remove(Object element) {
      boolean removed;
      if(!this.AV.containsKey(element)) {
         removed = false;
      } else {
         this.AV.remove(element);
         removed = true;
      }

      return removed;
   }

   public int size() {
      return this.AV.size();
   }
}
