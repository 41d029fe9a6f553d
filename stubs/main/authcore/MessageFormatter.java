// Stands in for the library's message formatter (%s placeholders).
package authcore;

public class MessageFormatter {
    public static String format(String template, Object... args) {
        return String.format(template, args);
    }
}
