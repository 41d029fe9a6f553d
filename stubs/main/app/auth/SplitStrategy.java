// Stands in for a Guava-like splitter internal that app.handler.MultiHandler uses (unreached library code): the library's authcore.SplitStrategy under this name.
package app.auth;

public interface SplitStrategy<S> extends authcore.SplitStrategy<S> {
}
