/*
 * Wires the SDK's components together. Each one is held in a Lazy whose factory calls other
 * getters, so the first request for a component builds the chain it needs, and later requests
 * return the stored instances. Most chains pass through getSettings, which builds the DataRegistry
 * from the SettingsStore and the SdkPolicy. Many factories call getContext, so the public context
 * field must be set first. The seven providers assigned in initProviders are null until it runs,
 * and factories such as createSessionRepository and createCache reach into them, so initProviders
 * must be called before those components are requested.
 */
package io.selvedex.sdk.component;

import android.content.Context;

import io.selvedex.sdk.action.UserRepository;
import io.selvedex.sdk.config.SdkConfig;
import io.selvedex.sdk.controller.DefaultUserRepository;
import io.selvedex.sdk.core.AdSender;
import io.selvedex.sdk.core.DbHelper;
import io.selvedex.sdk.core.DefaultEventStore;
import io.selvedex.sdk.core.DefaultSdkPolicy;
import io.selvedex.sdk.core.DeviceInfo;
import io.selvedex.sdk.core.DeviceInfoCollector;
import io.selvedex.sdk.core.EventRepository;
import io.selvedex.sdk.core.EventStore;
import io.selvedex.sdk.core.Network;
import io.selvedex.sdk.core.SdkCache;
import io.selvedex.sdk.core.SdkPolicy;
import io.selvedex.sdk.data.CouponRepository;
import io.selvedex.sdk.data.DataSender;
import io.selvedex.sdk.data.LogRepository;
import io.selvedex.sdk.data.RequestSender;
import io.selvedex.sdk.event.ContextRepository;
import io.selvedex.sdk.event.NetworkConfig;
import io.selvedex.sdk.event.SessionManager;
import io.selvedex.sdk.internal.V1Database;
import io.selvedex.sdk.internal.V1Migrator;
import io.selvedex.sdk.registry.DataRegistry;
import io.selvedex.sdk.session.BackgroundSessionManager;
import io.selvedex.sdk.session.DeeplinkHandler;
import io.selvedex.sdk.session.SdkContext;
import io.selvedex.sdk.session.SessionRepository;
import io.selvedex.sdk.storage.DefaultSettingsStore;
import io.selvedex.sdk.storage.SettingsStore;

/**
 * Builds each SDK component on first request and reuses it afterwards.
 */
public class DefaultComponent implements ComponentProvider{
    /**
     * Set directly by the owner and read only through getContext, which fails while it is null.
     */
    public Context context;
    public SdkConfig settings;

    /**
     * Uses a static factory, so this provider needs no instance state. The other initializers
     * capture this through method references, which only run when get is first called.
     */
    public Lazy<SdkPolicy> policyProvider = Lazy.of(DefaultComponent::createDefaultPolicy);

    /**
     * One SettingsStore shared by the DataRegistry and DeviceInfo factories, both of which read
     * this provider directly.
     */
    public Lazy<SettingsStore> sdkSettingsProvider = Lazy.of(this::createSettingsStore);

    public Lazy<DataRegistry> registryProvider = Lazy.of(this::createDataRegistry);
    public Lazy<UserRepository> userRepositoryProvider = Lazy.of(this::createUserRepository);
    public Lazy<ContextRepository> contextProvider = Lazy.of(this::createContextRepository);

    public Lazy<SessionManager> sessionProvider = Lazy.of(this::createSessionManager);
    public Lazy<EventStore> eventStoreProvider = Lazy.of(this::createEventStore);

    public Lazy<RequestSender> requestProvider = Lazy.of(this::createRequestSender);
    public Lazy<LogRepository> logRepositoryProvider = Lazy.of(this::createLogRepository);
    public Lazy<DbHelper> dbHelperProvider = Lazy.of(this::createDbHelper);
    public Lazy<AdSender> adProvider = Lazy.of(this::createAdSender);
    public Lazy<SessionRepository> sessionRepositoryProvider = Lazy.of(this::createSessionRepository);
    /**
     * The lambdas defer the getSessionRepository and getSettings calls until first use, so
     * constructing this object builds no components.
     */
    public Lazy<BackgroundSessionManager> backgroundSessionProvider = Lazy.of(() -> new BackgroundSessionManager(getSessionRepository()));
    public Lazy<DeeplinkHandler> deeplinkHandlerProvider = Lazy.of(() -> new DeeplinkHandler(getSettings()));

    /**
     * These seven are assigned only by initProviders. Calling their getters, or the factories that
     * use them, before then dereferences a null field.
     */
    public Lazy<DeviceInfo> deviceInfoProvider;
    public Lazy<EventRepository> eventRepositoryProvider;
    public Lazy<DataSender> dataSenderProvider;
    public Lazy<CouponRepository> couponRepositoryProvider;
    public Lazy<Network> networkProvider;
    public Lazy<DeviceInfoCollector> collectorProvider;
    public Lazy<SdkCache> sdkCacheProvider;

    @Override
    public Context getContext(){
        try {
            if(context == null){
               throw new ComponentException("안드로이드 컨텍스트를 먼저 입력해야 합니다.");
            }
            return context;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Calling it again replaces these seven Lazy objects. Instances built earlier are dropped from
     * these fields and rebuilt on the next request, while the field-initialized providers keep
     * theirs.
     */
    public void initProviders(){
        deviceInfoProvider = Lazy.of(this::createDeviceInfo);
        eventRepositoryProvider = Lazy.of(this::createEventRepository);
        dataSenderProvider = Lazy.of(this::createDataSender);
        couponRepositoryProvider = Lazy.of(this::createCouponRepository);
        sdkCacheProvider = Lazy.of(this::createCache);
        collectorProvider = Lazy.of(this::createCollector);
        networkProvider = Lazy.of(this::createNetwork);

    }

    public ContextRepository getContextRepository() throws ComponentException {
        return contextProvider.get();
    }

    @Override
    public DataRegistry getSettings() throws ComponentException {
        return registryProvider.get();
    }

    public SessionManager getSessionManager() throws ComponentException {
        return sessionProvider.get();
    }

    /**
     * If the policy factory fails, a new DefaultSdkPolicy is returned without being stored, so the
     * Lazy keeps its factory and tries again on the next call.
     */
    public SdkPolicy getSdkPolicy(){
        try {
            return policyProvider.get();
        }catch (ComponentProvider.ComponentException e){
            // fall back to the default policy
            return new DefaultSdkPolicy();
        }
    }

    @Override
    public DeviceInfo getDeviceInfo() throws ComponentException {
        return deviceInfoProvider.get();
    }

    public UserRepository getUserRepository() throws ComponentException {
        return userRepositoryProvider.get();
    }

    @Override
    public DataSender getDataSender() throws ComponentException {
        return dataSenderProvider.get();
    }

    @Override
    public AdSender getAdSender() throws ComponentException {
        return adProvider.get();
    }

    @Override
    public LogRepository getLogRepository() throws ComponentException {
        return logRepositoryProvider.get();
    }

    @Override
    public CouponRepository getCouponRepository() throws ComponentException {
        return couponRepositoryProvider.get();
    }

    @Override
    public Network getNetwork() throws ComponentException {
        return networkProvider.get();
    }

    @Override
    public SessionRepository getSessionRepository() throws ComponentException {
        return sessionRepositoryProvider.get();
    }

    @Override
    public BackgroundSessionManager getBackgroundSessionManager() throws ComponentException {
        return backgroundSessionProvider.get();
    }

    @Override
    public DeeplinkHandler getDeeplinkHandler() throws ComponentException {
        return deeplinkHandlerProvider.get();
    }

    @Override
    public DataRegistry getDataRegistry() throws ComponentException {
        return getSettings();
    }

    /**
     * Needs initProviders, for the event queue.
     */
    private SessionRepository createSessionRepository() throws ComponentException {
        DataRegistry registry = getSettings();
        V1Migrator migrator = new V1Migrator(new V1Database(getContext()), registry, eventRepositoryProvider.get().queue, getUserRepository());
        return new SessionRepository(new SdkContext(registry, getContext()), migrator, registry);
    }

    private DeviceInfo createDeviceInfo() throws ComponentException {
        // Reads sdkSettingsProvider directly rather than through a getter, so it gets the same
        // SettingsStore the DataRegistry factory uses.
        return new DeviceInfo(sdkSettingsProvider.get(), getSdkPolicy(), getSettings());
    }

    private EventStore createEventStore() throws ComponentException {
       // Needs the ContextRepository, so building the first event store also builds that
       // repository from the settings and the context.
       return new DefaultEventStore(getSettings(), getContext(), getContextRepository());
   }

    private EventRepository createEventRepository() throws ComponentException {
        return new EventRepository(getSettings());
    }

    private RequestSender createRequestSender() throws ComponentException {
        return new RequestSender(getSettings(), getContext());
    }

    private DataSender createDataSender() throws ComponentException {
       // Pulls in the cache chain: sdkCacheProvider builds SdkCache, which in turn needs
       // collectorProvider and eventStoreProvider.
       return new DataSender(getSettings(), requestProvider.get(), getUserRepository(), eventRepositoryProvider.get(), sdkCacheProvider.get());
    }

    private DataRegistry createDataRegistry() throws ComponentException {
        // Root of most chains. It builds the SettingsStore, which needs the context, and takes the
        // policy from getSdkPolicy, which falls back to a default instead of throwing
        // ComponentException.
        return new DataRegistry(sdkSettingsProvider.get(), getSdkPolicy());
    }

    private LogRepository createLogRepository() throws ComponentException {
        return new LogRepository(getSettings(), getUserRepository());
    }

    /**
     * DB helper
     */
    private DbHelper createDbHelper() {
        // Built once through dbHelperProvider, so every SdkCache from this component shares this
        // helper with this name and version 1.
        return new DbHelper(getContext(), "abrix.v2.sql", null, 1);
    }

    private CouponRepository createCouponRepository() throws ComponentException {
        return new CouponRepository(getSettings(), eventRepositoryProvider.get());
    }

    private Network createNetwork() throws ComponentException {
        // The collector pulls in the event store and, through it, the ContextRepository; the
        // Network also gets a fresh NetworkConfig.
        return new Network(collectorProvider.get(), new NetworkConfig());
    }

    private DeviceInfoCollector createCollector() throws ComponentException {
        return new DeviceInfoCollector(eventStoreProvider.get(), getSettings());
    }

    private SdkCache createCache() throws ComponentException {
        // Also depends on deviceInfoProvider, so initProviders must have run before this factory
        // is first used.
        return new SdkCache(getSettings(), deviceInfoProvider.get() , dbHelperProvider.get(), collectorProvider.get());
    }

    private AdSender createAdSender() throws ComponentException {
        return new AdSender(getSettings());
    }

    /**
     * Public and static so policyProvider's initializer can reference it without an instance;
     * getSdkPolicy's fallback builds the same DefaultSdkPolicy type.
     */
    public static SdkPolicy createDefaultPolicy() {
        return new DefaultSdkPolicy();
    }

    private SettingsStore createSettingsStore() {
        return new DefaultSettingsStore(getContext());
    }

    private ContextRepository createContextRepository() throws ComponentException {
        return new ContextRepository(getSettings(), getContext());
    }

    private UserRepository createUserRepository() {
        // Hands over this provider itself, so building the repository requests no component here;
        // that is why this factory needs no throws clause.
        return new DefaultUserRepository(this);
    }

    private SessionManager createSessionManager() throws ComponentException {
        return new SessionManager(getSettings(), getContext());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
