// Stands in for a Guava collections internal (obfuscated name) that the ads internals use (unreached library code): only the called members.
package app.ads.bridge;

import java.util.AbstractSet;
import java.util.Iterator;

public abstract class lf1 extends AbstractSet {
    @Override
    public Iterator iterator() {
        throw new UnsupportedOperationException();
    }
}
