// Stands in for the library interface of a holder that gives its delegate.
package providers;

public interface DelegateProvider {
}
