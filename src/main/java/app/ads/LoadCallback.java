/*
 * Concrete subclass of u1_2 that adds no members of its own.
 */
package app.ads;

import com.google.android.gms.internal.ads.u1_2;

public final class LoadCallback extends u1_2
{
}
