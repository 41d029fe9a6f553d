// Stands in for a Firebase Messaging internal (renamed) that androidx.biometric's merged runnables use (unreached library code): only the called members.
package components;

import java.util.List;

import providers.ValueHolder;

public class PendingResults {
    public List<ValueHolder> pending;

    public List<Object> results;
}
