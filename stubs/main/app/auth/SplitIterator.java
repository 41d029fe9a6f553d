// Stands in for a Guava-like splitter internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.auth;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SplitIterator implements Iterator<String> {
    public SplitIterator(Object splitter, CharSequence sequence, PatternMatch match) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public String next() {
        throw new NoSuchElementException();
    }
}
