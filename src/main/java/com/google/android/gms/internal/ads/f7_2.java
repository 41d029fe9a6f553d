/*
 * Counts a map equal to the same reference, or to another Map with an equal entry set, and to
 * nothing else, including null.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;

import javax.annotation.CheckForNull;

public final class f7_2 {
  public static boolean a(Map thisMap, @CheckForNull Object obj) {
    if (thisMap == obj) {
        return true;
    }
    if (obj instanceof Map) {
        return thisMap.entrySet().equals(((Map) obj).entrySet());
    }
    return false;
  }
}
