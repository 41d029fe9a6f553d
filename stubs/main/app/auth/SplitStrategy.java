// Stands in for a Guava-like splitter internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.auth;

import app.token.TypedHolder;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator iterator(TypedHolder splitter, CharSequence sequence);
}
