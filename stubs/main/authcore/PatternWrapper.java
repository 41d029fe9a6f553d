// Stands in for the library's compiled pattern.
package authcore;

import java.util.regex.Pattern;

public class PatternWrapper {
    public final Pattern pattern;

    public PatternWrapper(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public String toString() {
        return pattern.toString();
    }
}
