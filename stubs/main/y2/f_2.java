// Stands in for the Facebook SDK's callback manager interface.
package y2;

public interface f_2 {
}
