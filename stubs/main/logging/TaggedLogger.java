// Stands in for the auth SDK's logger: a tag and a message format.
package logging;

public class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public String format(String message, Object[] args) {
        return String.format(message, args);
    }
}
