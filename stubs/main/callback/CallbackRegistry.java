// Stands in for the Facebook SDK's callback manager: the callbacks that take activity results by request code.
package callback;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackRegistry {
    public static final Map<Integer, Callback> staticCallbacks = new HashMap<>();
    public final Map<Integer, Callback> callbacks = new HashMap<>();

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }
}
