// Stands in for a Guava-like splitter internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.auth;

public interface PatternMatch {
}
