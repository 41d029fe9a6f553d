// Stands in for the Facebook SDK's callback manager under its shrunk name: a is the same map as callbacks.
package j3;

import java.util.Map;

import callback.CallbackRegistry;

public class e_2 extends CallbackRegistry implements y2.f_2 {
    public final Map<Integer, Callback> a = callbacks;
}
