// Stands in for the crypto library's key set: whether its use is monitored.
package authcore;

public interface EncryptionKeys {
    boolean isMonitored();
}
