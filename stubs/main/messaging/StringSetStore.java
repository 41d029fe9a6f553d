// Stands in for a Firebase Messaging internal (renamed) that androidx.biometric's merged runnables use (unreached library code): only the called members.
package messaging;

public class StringSetStore {
    public Object key;

    public Object prefs;

    public Object separator;

    public Object values;
}
