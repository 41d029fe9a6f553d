// Stands in for the library's trimmer of split parts; DEFAULT trims nothing.
package authcore;

public class Trimmer {
    public static final Trimmer DEFAULT = new Trimmer();
}
