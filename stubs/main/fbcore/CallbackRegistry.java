// Stands in for the Facebook SDK's callback manager under the share code's name (the same as callback.CallbackRegistry).
package fbcore;

public class CallbackRegistry extends callback.CallbackRegistry {
}
