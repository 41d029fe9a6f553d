// Stands in for a Guava futures internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

public abstract class w7_2 {
}
