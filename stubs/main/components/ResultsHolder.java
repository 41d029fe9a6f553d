// Stands in for a Firebase Messaging internal (renamed) that androidx.biometric's merged runnables use (unreached library code): only the called members.
package components;

public class ResultsHolder {
    public static int value;
}
