// Stands in for the Naver SDK's user-agent setting.
package rb;

public class b_2 {
    public static String b;
}
