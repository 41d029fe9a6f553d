// Stands in for the crypto library's monitoring registry: the factory of monitoring clients registered with it.
package authcore;

public class MonitoringRegistry {
    public static final MonitoringRegistry INSTANCE = new MonitoringRegistry();
    public Factory factory;

    public Factory getFactory() {
        return factory;
    }

    public interface Factory {
        Object createClient(MonitoringKeysetInfo info, String primitive, String api);
    }
}
