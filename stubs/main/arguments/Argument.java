// Stands in for a delegate's argument (a library role of app.token.TypedHolder).
package arguments;

public class Argument {
}
