// Stands in for a library delegate (a library role of app.token.TypedHolder).
package delegation;

public interface Delegate {
}
