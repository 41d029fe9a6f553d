// Stands in for a Firebase Auth internal that app.handler.MultiHandler/app.bridge.TaskHolder use (unreached library code): only the called members.
package app.auth;

public interface AuthRequest {
}
