// Stands in for the ads SDK's mediation adapter listener.
package mediation;

public interface AdapterListener {
}
