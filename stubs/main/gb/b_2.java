// Stands in for the Kakao SDK's user API: c the instance, b its executor holder.
package gb;

import com.google.android.gms.internal.ads.k9_2;

public class b_2 {
    public static final b_2 c = new b_2();
    public final k9_2 b = new k9_2();
}
