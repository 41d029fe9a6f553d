// Stands in for the Facebook SDK's dialog feature.
package fbcore;

public interface DialogFeature {
}
