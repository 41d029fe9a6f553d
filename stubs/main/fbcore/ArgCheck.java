// Stands in for the Facebook SDK's argument check.
package fbcore;

public class ArgCheck {
    public static void notNull(Object argument, String name) {
        if (argument == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
