/*
 * Performs lock-free field updates on e8_2 and d8_2 objects through sun.misc.Unsafe, using field
 * offsets computed once when the class loads. The two swap methods loop until the change is
 * accepted and return the value seen just before it; the three single-attempt methods report
 * whether the field still held the expected value; the two store methods write without comparing.
 */
package com.google.android.gms.internal.ads;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.annotation.CheckForNull;

import sun.misc.Unsafe;

public final class c8_2 extends t7_2 {
    public static final long c;
    public static final long b;
    /**
     * Holds the offset of e8_2's field named a, not d, just as e and f hold d8_2's a and b.
     */
    public static final long d;
    public static final long e;
    public static final long f;
    public static final Unsafe a;

    static {
        Unsafe unsafe;
        try {
            // Throws SecurityException unless called from the boot class path, so ordinary code
            // falls back to a reflective lookup below.
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException ignored) {
            try {
                unsafe = (Unsafe) AccessController.doPrivileged(new PrivilegedExceptionAction() {
                    public static final Unsafe a() throws IllegalAccessException {
                        // Takes the first declared field of Unsafe whose value is an Unsafe
                        // instance.
                        for (Field field : Unsafe.class.getDeclaredFields()) {
                            field.setAccessible(true);
                            Object obj = field.get(null);
                            if (Unsafe.class.isInstance(obj)) {
                                return Unsafe.class.cast(obj);
                            }
                        }
                        throw new NoSuchFieldError("the Unsafe");
                    }

                    @Override
                    public final Object run() throws IllegalAccessException {
                        return a();
                    }
                });
            } catch (PrivilegedActionException ex) {
                // Any failure here aborts class loading, so later uses of c8_2 fail with a class
                // initialization error.
                throw new RuntimeException("Could not initialize intrinsics", ex.getCause());
            }
        }
        try {
            c = unsafe.objectFieldOffset(e8_2.class.getDeclaredField("c"));
            b = unsafe.objectFieldOffset(e8_2.class.getDeclaredField("b"));
            d = unsafe.objectFieldOffset(e8_2.class.getDeclaredField("a"));
            e = unsafe.objectFieldOffset(d8_2.class.getDeclaredField("a"));
            f = unsafe.objectFieldOffset(d8_2.class.getDeclaredField("b"));
            a = unsafe;
        } catch (NoSuchFieldException ex) {
            throw new RuntimeException(ex);
        } catch (RuntimeException ex) {
            throw ex;
        }
    }

    @Override
    public final w7_2 a(e8_2 future, w7_2 update) {
        // Rereads b on each pass; returns at once without writing when it already equals update,
        // otherwise retries until y8_2.f accepts the change from current to update, and returns
        // current.
        w7_2 current;
        do {
            current = future.b;
            if (update == current) {
                return current;
            }
        } while (!y8_2.f(a, future, b, current, update));
        return current;
    }

    @Override
    public final d8_2 b(e8_2 future, d8_2 update) {
        // Same loop as a, applied to field c through g.
        d8_2 current;
        do {
            current = future.c;
            if (update == current) {
                return current;
            }
        } while (!g(future, current, update));
        return current;
    }

    @Override
    public final void c(d8_2 waiter, @CheckForNull d8_2 next) {
        // Plain store of next into the waiter's b field, with no compare.
        a.putObject(waiter, f, next);
    }

    @Override
    public final void d(d8_2 waiter, Thread thread) {
        // Plain store of the thread into the waiter's a field.
        a.putObject(waiter, e, thread);
    }

    @Override
    public final boolean e(e8_2 future, @CheckForNull w7_2 expect, w7_2 update) {
        // One attempt on field b; false when it no longer holds expect, and the caller decides
        // whether to retry.
        return y8_2.f(a, future, b, expect, update);
    }

    @Override
    public final boolean f(e8_2 future, @CheckForNull Object expect, Object update) {
        // One attempt on the field at offset d, which is e8_2's field a.
        return y8_2.f(a, future, d, expect, update);
    }

    @Override
    public final boolean g(e8_2 future, @CheckForNull d8_2 expect, @CheckForNull d8_2 update) {
        return y8_2.f(a, future, c, expect, update);
    }
}
