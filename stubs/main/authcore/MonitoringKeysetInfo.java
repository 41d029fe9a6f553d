// Stands in for the crypto library's description of a monitored key set.
package authcore;

public class MonitoringKeysetInfo {
    public static final MonitoringKeysetInfo EMPTY = new MonitoringKeysetInfo(null);
    public final EncryptionKeys keys;

    private MonitoringKeysetInfo(EncryptionKeys keys) {
        this.keys = keys;
    }

    public static MonitoringKeysetInfo of(EncryptionKeys keys) {
        return new MonitoringKeysetInfo(keys);
    }
}
