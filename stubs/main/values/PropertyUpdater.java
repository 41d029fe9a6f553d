// Stands in for the library interface that updates a property bag.
package values;

import props.PropertyBag;

public interface PropertyUpdater {
    PropertyBag update(PropertyValue value);
}
