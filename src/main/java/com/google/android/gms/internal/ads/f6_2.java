/*
 * Presents a SortedMap's keys as a SortedSet on top of a6_2. Range views wrap the map's own views
 * in new instances that share c and read through to the same map.
 */
package com.google.android.gms.internal.ads;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

import app.ads.bridge.ge1;

public class f6_2 extends a6_2 implements SortedSet {
  public final ge1 c;

  public f6_2(ge1 setMultimap, SortedMap sortedMap) {
    super(setMultimap, sortedMap);
    this.c = setMultimap;
  }

  @Override // java.util.SortedSet
  @CheckForNull
  public final Comparator comparator() {
    return e().comparator();
  }

  /**
   * Casts the inherited field a, so every method here needs that field to hold a SortedMap.
   */
  public SortedMap e() {
    return (SortedMap) a;
  }

  @Override // java.util.SortedSet
  public final Object first() {
    // firstKey, like lastKey in last, throws NoSuchElementException on an empty map.
    return e().firstKey();
  }

  @Override // java.util.SortedSet
  public SortedSet headSet(Object obj) {
    return new f6_2(c, e().headMap(obj));
  }

  @Override // java.util.SortedSet
  public final Object last() {
    return e().lastKey();
  }

  @Override // java.util.SortedSet
  public SortedSet subSet(Object obj, Object obj2) {
    return new f6_2(c, e().subMap(obj, obj2));
  }

  @Override // java.util.SortedSet
  public SortedSet tailSet(Object obj) {
    return new f6_2(c, e().tailMap(obj));
  }
}
