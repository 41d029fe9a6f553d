package io.selvedex.sdk.component;

import android.content.Context;

import io.selvedex.sdk.action.UserRepository;
import io.selvedex.sdk.config.SdkConfig;
import io.selvedex.sdk.controller.ActionDispatcher;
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
 * Builds each SDK component on first request and reuses it afterwards. Field names do not match
 * the types they yield, so go by each Lazy's factory.
 */
public class DefaultComponent implements ComponentProvider{
    public Context context;
    public SdkConfig settings;

    public Lazy<SdkPolicy> policyProvider = Lazy.of(DefaultComponent::createDefaultPolicy);

    public Lazy<SettingsStore> sdkSettingsProvider = Lazy.of(this::createAdRepository);

    public Lazy<DataRegistry> userRepositoryProvider = Lazy.of(this::createUserRepository);
    public Lazy<UserRepository> networkProvider = Lazy.of(this::createUserStore);
    public Lazy<ContextRepository> contextProvider = Lazy.of(this::createContextRepository);

    public Lazy<SessionManager> sessionProvider = Lazy.of(this::createSessionManager);
    public Lazy<EventStore> deviceInfoProvider = Lazy.of(this::createEventStore);

    public Lazy<RequestSender> requestProvider = Lazy.of(this::createRequestSender);
    public Lazy<LogRepository> logDbProvider = Lazy.of(this::createLogRepository);
    public Lazy<DbHelper> sqliteProvider = Lazy.of(this::createDbHelper);
    public Lazy<AdSender> adProvider = Lazy.of(this::createAdSender);
    public Lazy<SessionRepository> sessionRepositoryProvider = Lazy.of(this::createSessionRepository);
    public Lazy<BackgroundSessionManager> backgroundSessionProvider = Lazy.of(() -> new BackgroundSessionManager(getSessionRepository()));
    public Lazy<DeeplinkHandler> deeplinkHandlerProvider = Lazy.of(() -> new DeeplinkHandler(getSettings()));

    /**
     * These stay null until initProviders runs. getDeviceInfo, getDataSender, getCouponRepository
     * and getNetwork throw NullPointerException before then.
     */
    public Lazy<DeviceInfo> dataSenderProvider;
    public Lazy<EventRepository> dbHelperProvider;
    public Lazy<DataSender> repositoryProvider;
    public Lazy<CouponRepository> dbProvider;
    public Lazy<Network> couponProvider;
    public Lazy<DeviceInfoCollector> cacheProvider;
    public Lazy<SdkCache> eventStoreProvider;

    @Override
    public Context getContext(){
        // Although undeclared, a missing context surfaces as ComponentException through rethrow,
        // so callers may receive a checked exception they never declared.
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
     * Must run before the getters that use these providers. Running it again replaces them and
     * drops any instances already built.
     */
    public void initProviders(){
        dataSenderProvider = Lazy.of(this::createDataSender);
        dbHelperProvider = Lazy.of(this::createEventRepository);
        repositoryProvider = Lazy.of(this::createRepository);
        dbProvider = Lazy.of(this::createCoupon);
        eventStoreProvider = Lazy.of(this::createCache);
        cacheProvider = Lazy.of(this::createDeviceInfo);
        couponProvider = Lazy.of(this::createNetwork);

    }

    public ContextRepository getPolicy() throws ComponentException {
        return contextProvider.get();
    }

    @Override
    public DataRegistry getSettings() throws ComponentException {
        return userRepositoryProvider.get();
    }

    public SessionManager getSessionManager() throws ComponentException {
        return sessionProvider.get();
    }

    /**
     * If the provider throws, a new DefaultSdkPolicy is returned each time and never cached.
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
        return dataSenderProvider.get();
    }

    public UserRepository getUserRepository() throws ComponentException {
        return networkProvider.get();
    }

    @Override
    public DataSender getDataSender() throws ComponentException {
        return repositoryProvider.get();
    }

    @Override
    public AdSender getAdSender() throws ComponentException {
        return adProvider.get();
    }

    @Override
    public LogRepository getLogRepository() throws ComponentException {
        return logDbProvider.get();
    }

    @Override
    public CouponRepository getCouponRepository() throws ComponentException {
        return dbProvider.get();
    }

    @Override
    public Network getNetwork() throws ComponentException {
        return couponProvider.get();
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
        V1Migrator migrator = new V1Migrator(new V1Database(getContext()), registry, dbHelperProvider.get().queue, getUserRepository());
        return new SessionRepository(new SdkContext(registry, getContext()), migrator, registry);
    }

    private DeviceInfo createDataSender() throws ComponentException {
        return new DeviceInfo(sdkSettingsProvider.get(), getSdkPolicy(), getSettings());
    }

    private EventStore createEventStore() throws ComponentException {
       return new DefaultEventStore(getSettings(), getContext(), getPolicy());
   }

    private EventRepository createEventRepository() throws ComponentException {
        return new EventRepository(getSettings());
    }

    private RequestSender createRequestSender() throws ComponentException {
        return new RequestSender(getSettings(), getContext());
    }

    private DataSender createRepository() throws ComponentException {
       // Pulls in the cache chain: eventStoreProvider builds SdkCache, which in turn needs
       // cacheProvider and deviceInfoProvider.
       return new DataSender(getSettings(), requestProvider.get(), getUserRepository(), dbHelperProvider.get(), eventStoreProvider.get());
    }

    private DataRegistry createUserRepository() throws ComponentException {
        return new DataRegistry(sdkSettingsProvider.get(), getSdkPolicy());
    }

    private LogRepository createLogRepository() throws ComponentException {
        return new LogRepository(getSettings(), getUserRepository());
    }

    /**
     * DB helper
     */
    private DbHelper createDbHelper() {
        // Built once through sqliteProvider, so every SdkCache from this component shares this
        // helper with this name and version 1.
        return new DbHelper(getContext(), "abrix.v2.sql", null, 1);
    }

    private CouponRepository createCoupon() throws ComponentException {
        return new CouponRepository(getSettings(), dbHelperProvider.get());
    }

    private Network createNetwork() throws ComponentException {
        return new Network(cacheProvider.get(), new NetworkConfig());
    }

    private DeviceInfoCollector createDeviceInfo() throws ComponentException {
        return new DeviceInfoCollector(deviceInfoProvider.get(), getSettings());
    }

    private SdkCache createCache() throws ComponentException {
        // Also depends on dataSenderProvider, so initProviders must have run before this factory
        // is first used.
        return new SdkCache(getSettings(), dataSenderProvider.get() , sqliteProvider.get(), cacheProvider.get());
    }

    private AdSender createAdSender() throws ComponentException {
        return new AdSender(getSettings());
    }

    public static SdkPolicy createDefaultPolicy() {
        return new DefaultSdkPolicy();
    }

    private SettingsStore createAdRepository() {
        return new DefaultSettingsStore(getContext());
    }

    private ContextRepository createContextRepository() throws ComponentException {
        return new ContextRepository(getSettings(), getContext());
    }

    private UserRepository createUserStore() {
        // Receives the whole component and resolves its own dependencies through it.
        return new ActionDispatcher(this);
    }

    private SessionManager createSessionManager() throws ComponentException {
        return new SessionManager(getSettings(), getContext());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
