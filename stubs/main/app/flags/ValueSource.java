// Stands in for a Play services Gservices settings internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.flags;

public interface ValueSource {
    Object lookup();
}
