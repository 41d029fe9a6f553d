// Stands in for a Google sign-in options extension: a its type.
package i5;

public class a_2 {
    public int a;
}
