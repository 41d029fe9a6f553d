/*
 * Holds an in-app message trigger's type, event name and priority as final fields; priority is an
 * int although the documented JSON shows it as a string.
 */
package io.selvedex.sdk.domain.model;

/**
 *  "trigger": {
 *         "type": "SDK_EXEC_EVENT",
 *         "value": {
 *             "event_name": "purchase",
 *             "priority": "0"
 *         }
 *     }
 */
public class DfnIAMTrigger {

    public final String type; //"SDK_EXEC_EVENT",
    public final String eventName;
    public final int priority;

    public DfnIAMTrigger(String type, String eventName, int priority) {
        this.type = type;
        this.eventName = eventName;
        this.priority = priority;
    }
}
