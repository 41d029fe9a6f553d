// Stands in for the library's splitter support class.
package authcore;

public class SplitterSupport {
    public static final int MARKER = 0;
}
