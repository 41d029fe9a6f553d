// Stands in for a Guava-like splitter internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.auth;

import java.util.regex.Matcher;

public class PatternMatch {
    public final Matcher matcher;

    public PatternMatch(Matcher matcher) {
        this.matcher = matcher;
    }
}
