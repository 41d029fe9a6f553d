// Stands in for a Guava-like splitter internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.regex;

import app.auth.PatternMatch;

public interface CompiledPattern {
    PatternMatch matcher(CharSequence sequence);
}
