// Stands in for the library's compiled pattern (app.handler.MultiHandler names it app.regex.CompiledPattern).
package authcore;

import java.util.regex.Pattern;

import app.auth.PatternMatch;
import app.regex.CompiledPattern;

public class PatternWrapper implements CompiledPattern {
    public final Pattern pattern;

    public PatternWrapper(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public PatternMatch matcher(CharSequence sequence) {
        return new PatternMatch(pattern.matcher(sequence));
    }

    @Override
    public String toString() {
        return pattern.toString();
    }
}
