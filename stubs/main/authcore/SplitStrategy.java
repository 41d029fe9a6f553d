// Stands in for the library's split strategy: the parts of a sequence for a splitter S (app.token.TypedHolder;
// app.handler.MultiHandler's SplitStrategy is this one for that type).
package authcore;

import java.util.Iterator;

public interface SplitStrategy<S> {
    Iterator<?> iterator(S splitter, CharSequence sequence);
}
