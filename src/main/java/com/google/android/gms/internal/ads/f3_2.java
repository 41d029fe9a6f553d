/*
 * Keeps a synchronized cache of e3_2 entries keyed by string, each built once from a w51 source
 * and then only read. d fills it, and a, b and c look entries up.
 */
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import t4.l_2;
import app.ads.bridge.en;
import app.ads.bridge.jn;
import app.ads.bridge.n51;
import app.ads.bridge.w51;

public final class f3_2 {
  @GuardedBy("this")
  public final Map a = new HashMap();

  public final synchronized void d(String key, @Nullable w51 source) {
    // The first call for a key wins, and later calls with the same key change nothing, even when
    // they pass a different source.
    if (this.a.containsKey(key)) {
      return;
    }
    z0_2 firstInfo = null;
      if (source == null) {
          firstInfo = null;
      } else {
          // A failure in either read is wrapped in n51 and discarded, so that value stays null and
          // the entry is still stored.
          try {
              firstInfo = source.a.o();
          } catch (Throwable e) {
              // The wrapped failure is dropped and the value treated as missing.
              try {
                  throw new n51(e);
              } catch (n51 ignored) {
              }
              firstInfo = null;
          }
      }
      z0_2 secondInfo = null;
      if (source != null) {
          try {
              secondInfo = source.a.p();
          } catch (Throwable e) {
              try {
                  throw new n51(e);
              } catch (n51 ignored) {
              }
          }
      }
      en flag = jn.j7;
      boolean booleanValue = ((Boolean) l_2.d.c.a(flag)).booleanValue();
      boolean ready = true;
      // With the flag off, ready stays true even for a null source. With the flag on, ready is
      // true only when source.a() returns without n51.
      if (booleanValue) {
          if (source == null) {
              ready = false;
          } else {
              try {
                  source.a();
                  ready = true;
              } catch (n51 ignored) {
                  ready = false;
              }
          }
      }
    e3_2 entry = new e3_2(key, firstInfo, secondInfo, ready);
    this.a.put(key, entry);
  }

  @Nullable
  public final synchronized e3_2 a(String key) {
    return (e3_2) this.a.get(key);
  }

  @Nullable
  public final e3_2 b(List list) {
    // Returns the entry for the first listed key that has one, or null. Each lookup locks on its
    // own, so the cache can change mid-scan.
    Iterator it = list.iterator();
    while (it.hasNext()) {
      e3_2 entry = a((String) it.next());
      if (entry != null) {
        return entry;
      }
    }
    return null;
  }

  public final String c(String key) {
    e3_2 entry = a(key);
    // A missing entry and a null b both yield the empty string.
    return (entry == null || entry.b == null) ? "" : entry.b.toString();
  }
}
