// Stands in for a Firebase Messaging internal (renamed) that androidx.biometric's merged runnables use (unreached library code): only the called members.
package messaging;

import android.content.SharedPreferences;

import java.util.Collection;

public class StringSetStore {
    public String key;

    public SharedPreferences prefs;

    public String separator;

    public Collection<String> values;
}
