// Stands in for Play services' "not available" exception (renamed package): Play services can't serve the call.
package playservices;

public class PlayServicesException extends Exception {
}
