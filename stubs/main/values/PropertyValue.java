// Stands in for a library property value.
package values;

public class PropertyValue {
}
