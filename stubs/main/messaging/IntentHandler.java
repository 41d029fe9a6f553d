// Stands in for a Firebase Messaging internal (renamed) that androidx.biometric's merged runnables use (unreached library code): only the called members.
package messaging;

public class IntentHandler {
    public Object handle(android.content.Intent a0) {
        return null;
    }
}
