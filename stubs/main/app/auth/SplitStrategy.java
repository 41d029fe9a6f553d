// Stands in for a Guava-like splitter internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.auth;

import java.util.Iterator;

public interface SplitStrategy<S> {
    Iterator iterator(S splitter, CharSequence sequence);
}
