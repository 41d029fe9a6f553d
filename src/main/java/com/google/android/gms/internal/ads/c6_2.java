/*
 * NavigableSet view over the keys of a NavigableMap stored in the inherited field a. Lookups such
 * as ceiling and floor delegate to the map's key methods, and each range or descending method
 * wraps the map's own sub-map view in a new c6_2 with the same owner, so no keys are copied.
 * pollFirst and pollLast remove through an iterator, which deletes the entry from the map beneath.
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

import app.ads.bridge.ge1;

public final class c6_2 extends f6_2 implements NavigableSet {
    public final ge1 d;

    public c6_2(ge1 owner, NavigableMap navigableMap) {
        super(owner, navigableMap);
        this.d = owner;
    }

    @Override
    @CheckForNull
    public final Object ceiling(Object obj) {
        // Smallest key at or above obj, or null when none exists.
        return ((NavigableMap) ((SortedMap) this.a)).ceilingKey(obj);
    }

    @Override
    public final Iterator descendingIterator() {
        // Iterates the reversed view, so keys come out largest first.
        return ((a6_2) descendingSet()).iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        return new c6_2(this.d, ((NavigableMap) ((SortedMap) this.a)).descendingMap());
    }

    @Override
    public final SortedMap e() {
        return (NavigableMap) ((SortedMap) this.a);
    }

    @Override
    @CheckForNull
    public final Object floor(Object obj) {
        return ((NavigableMap) ((SortedMap) this.a)).floorKey(obj);
    }

    @Override
    public final NavigableSet headSet(Object obj, boolean z) {
        return new c6_2(this.d, ((NavigableMap) ((SortedMap) this.a)).headMap(obj, z));
    }

    @Override
    public final SortedSet headSet(Object obj) {
        // Without a flag the bound is exclusive, as SortedSet.headSet requires.
        return headSet(obj, false);
    }

    @Override
    @CheckForNull
    public final Object higher(Object obj) {
        return ((NavigableMap) ((SortedMap) this.a)).higherKey(obj);
    }

    @Override
    @CheckForNull
    public final Object lower(Object obj) {
        return ((NavigableMap) ((SortedMap) this.a)).lowerKey(obj);
    }

    @Override
    @CheckForNull
    public final Object pollFirst() {
        z5_2 keys = (z5_2) iterator();
        // An empty set gives null instead of throwing.
        if (!keys.hasNext()) {
            return null;
        }
        Object next = keys.next();
        keys.remove();
        return next;
    }

    @Override
    @CheckForNull
    public final Object pollLast() {
        Iterator descendingIterator = descendingIterator();
        if (!descendingIterator.hasNext()) {
            return null;
        }
        Object next = descendingIterator.next();
        descendingIterator.remove();
        return next;
    }

    @Override
    public final NavigableSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        return new c6_2(this.d, ((NavigableMap) ((SortedMap) this.a)).subMap(obj, z, obj2, z2));
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        // Lower bound inclusive, upper exclusive: on keys 1 to 6, subSet(2, 5) holds 2, 3 and 4.
        return subSet(obj, true, obj2, false);
    }

    @Override
    public final NavigableSet tailSet(Object obj, boolean z) {
        return new c6_2(this.d, ((NavigableMap) ((SortedMap) this.a)).tailMap(obj, z));
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        // Unlike headSet, the single-argument tailSet includes its bound.
        return tailSet(obj, true);
    }
}
