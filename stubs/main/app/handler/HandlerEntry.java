// Stands in for an SDK engine internal that app.handler.MultiHandler uses (unreached library code): only the called members.
package app.handler;

public interface HandlerEntry {
}
