/*
 * Builds one graph of providers from five constructor arguments, a few shared holder singletons
 * and providers built earlier, then serves that graph through static accessors and overridden
 * getters. The constructor assigns fields in dependency order, because most providers take fields
 * set above them as inputs. Most results are wrapped in DoubleCheck, so each such provider yields
 * one shared instance; a few, such as contextProvider, clockProvider, newStoreHandler and
 * fileStore, are stored unwrapped. Getters either call get() on one provider and cast the result,
 * or build a new object bound to this component through self.
 */
package app.ads.bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import core.ArgProvider;
import core.AuthManager;
import core.Client;
import core.ClientProviderFactory;
import core.FactoryHelper;
import core.HandlerProvider;
import core.InstanceProvider;
import options.OptionsHolder;
import settings.SettingsHolder;
import timing.TimeSource;

/**
 * Each override below returns either the value of one field's provider, cast to its declared type,
 * or a new object constructed around self; none of them keep state of their own.
 */
public final class ServiceComponent extends com.google.android.gms.internal.ads.h2_2 {
   /**
    * Alias of this, handed to the builders below and to selfProvider so the component itself can
    * be injected as a dependency.
    */
   public final ServiceComponent self = this;
   public final ModuleFactory moduleFactory;
   public final Provider config;
   public final Provider executorProvider;
   public final Provider newScheduler;
   public final Provider executorSource;
   public final Provider executorLazy;
   public final Provider contextProvider;
   public final Provider clockProvider;
   public final Provider newStoreHandler;
   public final Provider newLoader;
   public final Provider newMetrics;
   public final Provider loggerProvider;
   public final Provider newJobHandler;
   public final Provider handlerProvider;
   public final Provider mainExecutorProvider;
   public final Provider networkProvider;
   public final Provider httpProvider;
   public final Provider newTimerHandler;
   public final Provider newLocaleHandler;
   public final Provider newAuthHandler;
   public final Provider tokenRefresher;
   public final Provider tokenStore;
   public final Provider keyProvider;
   public final Provider keyStore;
   public final Provider cacheProvider;
   public final Provider cacheReader;
   public final Provider cacheWriter;
   public final Provider cacheList;
   public final Provider cacheSet;
   public final Provider cacheFacade;
   public final Provider getSignalProvider;
   public final Provider eventProvider;
   public final Provider getDispatchProvider;
   public final Provider dispatchProvider;
   public final Provider bufferProvider;
   public final Provider bufferReader;
   public final Provider bufferWriter;
   public final Provider getPipelineProvider;
   public final Provider getEngineProvider;
   public final Provider getPathProvider;
   public final Provider engineProvider;
   public final Provider selfProvider;
   public final Provider getLogProvider;
   public final Provider getPolicyProvider;
   public final Provider getHashProvider;
   public final Provider auditProvider;
   public final Provider getMetricProvider;
   public final Provider filterProvider;
   public final Provider getMapperProvider;
   public final Provider clientProvider;
   public final Provider authProvider;
   public final Provider pathProvider;
   public final Provider hashProvider;
   public final Provider cryptoProvider;
   public final Provider fileProvider;
   public final Provider streamProvider;
   public final Provider fileStore;
   public final Provider localeProvider;
   public final Provider bundleProvider;
   public final Provider bundleSource;
   public final Provider queueProvider;
   public final Provider jobProvider;
   public final Provider jobSource;
   public final Provider jobRunner;
   public final Provider workerFactory;
   public final Provider exceptionProvider;
   public final Provider lockProvider;
   public final Provider tokenSource;
   public final Provider stateProvider;
   public final Provider stateStore;
   public final Provider poolProvider;
   public final Provider threadFactory;
   public final Provider sessionSource;
   public final Provider threadFactoryTwo;
   public final Provider versionProvider;
   public final Provider dataProvider;
   public final Provider sizeProvider;
   public final Provider flagProvider;
   public final Provider nameProvider;
   public final Provider limitProvider;

   /**
    * configSource feeds config, getPolicyProvider, lockProvider, threadFactory and
    * threadFactoryTwo; contextSource reaches only sessionSource; settings reaches newTimerHandler
    * and getDispatchProvider; options reaches only httpProvider.
    */
   public ServiceComponent(ModuleFactory moduleFactory, ConfigSource configSource, ContextSource contextSource, SettingsHolder settings, OptionsHolder options) {
      this.moduleFactory = moduleFactory;
      this.config = new InstanceProvider(configSource);
      // The same class with 0 builds cryptoProvider further down, so the trailing integer is what
      // separates the two providers.
      Provider moduleProvider = new ModuleProvider(moduleFactory, 1);
      Object uninitialized = DoubleCheck.UNINITIALIZED;
      // Each provider is memoized through DoubleCheck unless it already is one.
      this.executorProvider = !(moduleProvider instanceof DoubleCheck) ? new DoubleCheck(moduleProvider) : moduleProvider;
      // Built through ProviderFactory.create instead of the DoubleCheck test used elsewhere;
      // executorSource, cacheProvider, auditProvider and pathProvider all read it.
      this.newScheduler = ProviderFactory.create(new FactoryProvider(this.config, this.executorProvider, 0));
      // One shared default instance passed to thirteen providers below, so replacing it changes
      // all of them at once.
      DefaultSupplier defaults = DefaultHolder.INSTANCE;
      this.executorSource = new ComponentProvider(defaults, this.newScheduler, 15);
      // Memoizes executorSource, which itself was stored unwrapped; newLoader reads this wrapped
      // form, not executorSource.
      this.executorLazy = !(this.executorSource instanceof DoubleCheck) ? new DoubleCheck(this.executorSource) : this.executorSource;
      this.contextProvider = new ContextFactory(moduleFactory);
      this.clockProvider = new ClockFactory(moduleFactory);
      // Left unwrapped and shared by newLoader, newMetrics and cacheProvider, so each of them
      // reads context and clock through the same pair.
      this.newStoreHandler = new LinkedProvider(this.contextProvider, this.clockProvider);
      StoreSupplier store = StoreHolder.INSTANCE;
      Provider loader = new CombinedProvider(this.executorLazy, store, this.newStoreHandler, 18);
      this.newLoader = !(loader instanceof DoubleCheck) ? new DoubleCheck(loader) : loader;
      // Not memoized, unlike its sibling newLoader; both feed handlerProvider below.
      this.newMetrics = new FactoryProvider(store, this.newStoreHandler, 26);
      Provider logger = LoggerHolder.INSTANCE;
      this.loggerProvider = !(logger instanceof DoubleCheck) ? new DoubleCheck(logger) : logger;
      Provider jobHandler = new DerivedProvider(this.loggerProvider, 18);
      this.newJobHandler = !(jobHandler instanceof DoubleCheck) ? new DoubleCheck(jobHandler) : jobHandler;
      // Combines loader, metrics and job handler; y() returns its value, and cacheWriter,
      // filterProvider and pathProvider take it as an input too.
      Provider handler = new CombinedProvider(this.newLoader, this.newMetrics, this.newJobHandler, 17);
      this.handlerProvider = !(handler instanceof DoubleCheck) ? new DoubleCheck(handler) : handler;
      Provider mainExecutor = MainExecutorHolder.INSTANCE;
      this.mainExecutorProvider = !(mainExecutor instanceof DoubleCheck) ? new DoubleCheck(mainExecutor) : mainExecutor;
      Provider network = NetworkHolder.INSTANCE;
      this.networkProvider = !(network instanceof DoubleCheck) ? new DoubleCheck(network) : network;
      // Wraps options; h() casts this provider's value to TimeSource, and streamProvider,
      // bundleSource, jobSource, jobRunner and versionProvider take it as an input.
      Provider http = new InstanceProvider(options);
      this.httpProvider = !(http instanceof DoubleCheck) ? new DoubleCheck(http) : http;
      // Left unwrapped; reads settings and the context provider, and feeds newAuthHandler and the
      // engine builder.
      this.newTimerHandler = new SessionProvider(settings, this.contextProvider);
      Provider localeType = LocaleTypeHolder.INSTANCE;
      this.newLocaleHandler = !(localeType instanceof DoubleCheck) ? new DoubleCheck(localeType) : localeType;
      Provider authHandler = new ComponentProvider(this.newTimerHandler, this.newLocaleHandler, 6);
      // Shared by tokenRefresher, eventProvider, the engine builder and tokenSource, so all of
      // them see one auth handler instance.
      this.newAuthHandler = !(authHandler instanceof DoubleCheck) ? new DoubleCheck(authHandler) : authHandler;
      Provider refresher = new EventFactory(moduleFactory, this.newAuthHandler);
      this.tokenRefresher = !(refresher instanceof DoubleCheck) ? new DoubleCheck(refresher) : refresher;
      Provider tokens = new ArgProvider(defaults, 19);
      this.tokenStore = !(tokens instanceof DoubleCheck) ? new DoubleCheck(tokens) : tokens;
      this.keyProvider = new KeyFactory(moduleFactory);
      Provider keys = new HandlerProvider(moduleFactory);
      this.keyStore = !(keys instanceof DoubleCheck) ? new DoubleCheck(keys) : keys;
      // Combines four inputs: defaults, scheduler, store handler and store; cacheReader,
      // getMetricProvider, clientProvider and authProvider depend on it.
      Provider cache = new CompositeProvider(defaults, this.newScheduler, this.newStoreHandler, store, 13);
      this.cacheProvider = !(cache instanceof DoubleCheck) ? new DoubleCheck(cache) : cache;
      Provider reader = new PairProvider(this.keyStore, this.cacheProvider, 9);
      this.cacheReader = !(reader instanceof DoubleCheck) ? new DoubleCheck(reader) : reader;
      Provider writer = new PairProvider(this.keyStore, this.handlerProvider, 11);
      this.cacheWriter = !(writer instanceof DoubleCheck) ? new DoubleCheck(writer) : writer;
      // Binds cacheWriter, which pairs keyStore with handlerProvider, to defaults; the result
      // becomes the only element of the set built next.
      Provider listEntry = new ComponentProvider(this.cacheWriter, defaults, 0);
      this.cacheList = !(listEntry instanceof DoubleCheck) ? new DoubleCheck(listEntry) : listEntry;
      int setSize = ListProvider.DEFAULT_SIZE;
      List emptyList = Collections.emptyList();
      // Capacity 1 fits the single entry; ListProvider gets an empty first list and this list
      // holding the cacheList provider object, not a value taken from it.
      ArrayList entries = new ArrayList<>(1);
      entries.add(this.cacheList);
      this.cacheSet = new ListProvider(emptyList, entries);
      // Wraps the one-entry set; eventProvider takes it as one of its ten inputs.
      this.cacheFacade = new FacadeProvider(this.cacheSet);
      SignalSource signalSource = SignalSourceHolder.INSTANCE;
      SignalFilter signalFilter = SignalFilterHolder.INSTANCE;
      // Five inputs, two of them holder singletons; eventProvider, the engine builder,
      // auditProvider, stateStore and sessionSource all read this provider, and z() returns its
      // value.
      Provider signal = new MultiProvider(this.contextProvider, this.clockProvider, this.newLocaleHandler, signalSource, signalFilter, 14);
      this.getSignalProvider = !(signal instanceof DoubleCheck) ? new DoubleCheck(signal) : signal;
      // Ten inputs with a trailing 2; filterProvider uses the same class with 1 and a different
      // set of ten inputs.
      Provider event = new AggregateProvider(this.mainExecutorProvider, this.contextProvider, this.keyProvider, defaults, this.newAuthHandler, this.newJobHandler, this.cacheReader, this.clockProvider, this.cacheFacade, this.getSignalProvider, 2);
      this.eventProvider = !(event instanceof DoubleCheck) ? new DoubleCheck(event) : event;
      Provider getDispatch = new FactoryHelper(settings);
      this.getDispatchProvider = !(getDispatch instanceof DoubleCheck) ? new DoubleCheck(getDispatch) : getDispatch;
      Provider dispatch = new SimpleProvider(defaults, 14);
      this.dispatchProvider = !(dispatch instanceof DoubleCheck) ? new DoubleCheck(dispatch) : dispatch;
      Provider buffer = new DualProvider(this.contextProvider, this.clockProvider, 15);
      this.bufferProvider = !(buffer instanceof DoubleCheck) ? new DoubleCheck(buffer) : buffer;
      Provider bufferRead = new ArgProvider(this.contextProvider, 16);
      this.bufferReader = !(bufferRead instanceof DoubleCheck) ? new DoubleCheck(bufferRead) : bufferRead;
      Provider bufferWrite = new SimpleProvider(this.contextProvider, 15);
      this.bufferWriter = !(bufferWrite instanceof DoubleCheck) ? new DoubleCheck(bufferWrite) : bufferWrite;
      // Pairs eventProvider with the locale handler; the engine provider takes it as its last
      // input.
      Provider pipeline = new FactoryProvider(this.eventProvider, this.newLocaleHandler, 16);
      this.getPipelineProvider = !(pipeline instanceof DoubleCheck) ? new DoubleCheck(pipeline) : pipeline;
      // Built from the three buffer providers, context, clock and pipeline; m() returns its value
      // and the engine builder takes it as an input.
      Provider engine = new EngineFactory(this.bufferProvider, this.bufferReader, this.bufferWriter, this.contextProvider, this.clockProvider, this.getPipelineProvider, 3);
      this.getEngineProvider = !(engine instanceof DoubleCheck) ? new DoubleCheck(engine) : engine;
      this.getPathProvider = new BuilderProvider(moduleFactory);
      // Takes twelve providers, most of them built above, so it must be created after all of them;
      // d() returns its value.
      Provider engineBuilder = new EngineBuilder(this.contextProvider, this.clockProvider, this.newAuthHandler, this.tokenRefresher, this.tokenStore, this.eventProvider, this.getDispatchProvider, this.dispatchProvider, this.getEngineProvider, this.getPathProvider, this.getSignalProvider, this.newTimerHandler, 0);
      this.engineProvider = !(engineBuilder instanceof DoubleCheck) ? new DoubleCheck(engineBuilder) : engineBuilder;
      // Constant provider over this component, given to clientProvider and stateProvider so they
      // can reach the whole graph.
      this.selfProvider = ConstantProvider.of(this.self);
      Provider log = new InstanceProvider(moduleFactory);
      this.getLogProvider = !(log instanceof DoubleCheck) ? new DoubleCheck(log) : log;
      // Takes configSource directly, not the config provider; threadFactory uses the same class
      // with 1, and lockProvider and threadFactoryTwo pair WorkerProvider with 0 and 1 the same
      // way.
      this.getPolicyProvider = new IndexedProvider(configSource, 0);
      Provider hash = new DualProvider(this.contextProvider, defaults, 18);
      this.getHashProvider = !(hash instanceof DoubleCheck) ? new DoubleCheck(hash) : hash;
      // sessionSource uses the same factory class but puts contextSource first in place of
      // defaults.
      Provider audit = new AuditFactory(this.contextProvider, defaults, this.newScheduler, this.getSignalProvider);
      this.auditProvider = !(audit instanceof DoubleCheck) ? new DoubleCheck(audit) : audit;
      Provider metric = new DualProvider(this.cacheProvider, defaults, 12);
      this.getMetricProvider = !(metric instanceof DoubleCheck) ? new DoubleCheck(metric) : metric;
      SupplierType filterType = FilterTypeHolder.INSTANCE;
      // Ten inputs including auditProvider, getMetricProvider and handlerProvider, so all of those
      // must already be assigned; getMapperProvider reads it next.
      Provider filter = new AggregateProvider(this.contextProvider, this.mainExecutorProvider, this.getLogProvider, this.clockProvider, this.getPolicyProvider, filterType, this.getHashProvider, this.auditProvider, this.getMetricProvider, this.handlerProvider, 1);
      this.filterProvider = !(filter instanceof DoubleCheck) ? new DoubleCheck(filter) : filter;
      // Pairs the filter with defaults; x() returns this provider's value.
      Provider mapper = new DualProvider(this.filterProvider, defaults, 1);
      this.getMapperProvider = !(mapper instanceof DoubleCheck) ? new DoubleCheck(mapper) : mapper;
      // Nine inputs, including selfProvider, so the client can reach the full component; q()
      // returns its value as a Client.
      Provider client = new ClientProviderFactory(this.selfProvider, this.contextProvider, this.getLogProvider, this.getMapperProvider, defaults, this.newJobHandler, this.cacheProvider, this.auditProvider, this.clockProvider, 0);
      this.clientProvider = !(client instanceof DoubleCheck) ? new DoubleCheck(client) : client;
      // Reads cacheProvider only; o() returns its value as an AuthManager.
      Provider auth = new ArgProvider(this.cacheProvider, 0);
      this.authProvider = !(auth instanceof DoubleCheck) ? new DoubleCheck(auth) : auth;
      // Reads context, hash, scheduler, metric and handler providers; n() returns its value as a
      // PathResolver.
      Provider path = new MultiProvider(this.contextProvider, this.getHashProvider, this.newScheduler, this.getMetricProvider, this.handlerProvider, 7);
      this.pathProvider = !(path instanceof DoubleCheck) ? new DoubleCheck(path) : path;
      Provider hashInstance = HashHolder.INSTANCE;
      this.hashProvider = !(hashInstance instanceof DoubleCheck) ? new DoubleCheck(hashInstance) : hashInstance;
      Provider crypto = new ModuleProvider(moduleFactory, 0);
      // Memoized and shared by fileProvider and fileStore, which are both stored unwrapped;
      // accessFileStore hands out fileStore.
      this.cryptoProvider = !(crypto instanceof DoubleCheck) ? new DoubleCheck(crypto) : crypto;
      this.fileProvider = new FileFactory(moduleFactory, this.cryptoProvider);
      Provider stream = new DerivedProvider(this.httpProvider, 13);
      this.streamProvider = !(stream instanceof DoubleCheck) ? new DoubleCheck(stream) : stream;
      this.fileStore = new StreamFactory(moduleFactory, this.cryptoProvider);
      Provider locale = LocaleHolder.INSTANCE;
      this.localeProvider = !(locale instanceof DoubleCheck) ? new DoubleCheck(locale) : locale;
      this.bundleProvider = new BundleFactory(defaults, this.contextProvider);
      Provider bundle = new FactoryProvider(this.bundleProvider, this.httpProvider, 21);
      this.bundleSource = !(bundle instanceof DoubleCheck) ? new DoubleCheck(bundle) : bundle;
      Provider queue = QueueHolder.INSTANCE;
      this.queueProvider = !(queue instanceof DoubleCheck) ? new DoubleCheck(queue) : queue;
      this.jobProvider = new QueueFactory(defaults, this.contextProvider);
      Provider jobs = new PairProvider(this.jobProvider, this.httpProvider, 14);
      this.jobSource = !(jobs instanceof DoubleCheck) ? new DoubleCheck(jobs) : jobs;
      Provider runner = new ArgProvider(this.httpProvider, 21);
      this.jobRunner = !(runner instanceof DoubleCheck) ? new DoubleCheck(runner) : runner;
      this.workerFactory = new JobFactory(this.contextProvider);
      Provider exception = ExceptionHolder.INSTANCE;
      this.exceptionProvider = !(exception instanceof DoubleCheck) ? new DoubleCheck(exception) : exception;
      this.lockProvider = new WorkerProvider(configSource, 0);
      // Pairs moduleFactory with the shared auth handler; accessTokenSource exposes it.
      Provider token = new WrappedProvider(moduleFactory, this.newAuthHandler);
      this.tokenSource = !(token instanceof DoubleCheck) ? new DoubleCheck(token) : token;
      this.stateProvider = new StateFactory(moduleFactory, this.selfProvider);
      this.stateStore = new ReporterFactory(this.contextProvider, this.getSignalProvider);
      Provider pool = PoolHolder.INSTANCE;
      this.poolProvider = !(pool instanceof DoubleCheck) ? new DoubleCheck(pool) : pool;
      this.threadFactory = new IndexedProvider(configSource, 1);
      // Only user of contextSource; same factory class as auditProvider, with the context source
      // in the first slot.
      Provider session = new AuditFactory(contextSource, this.contextProvider, this.clockProvider, this.getSignalProvider);
      this.sessionSource = !(session instanceof DoubleCheck) ? new DoubleCheck(session) : session;
      this.threadFactoryTwo = new WorkerProvider(configSource, 1);
      // Stored unwrapped; reads the memoized job handler and httpProvider.
      this.versionProvider = new VersionFactory(this.newJobHandler, this.httpProvider);
      Provider data = DataHolder.INSTANCE;
      this.dataProvider = !(data instanceof DoubleCheck) ? new DoubleCheck(data) : data;
      Provider size = SizeHolder.INSTANCE;
      this.sizeProvider = !(size instanceof DoubleCheck) ? new DoubleCheck(size) : size;
      // flagProvider and limitProvider use SimpleProvider over context with 0 and 17; bufferWriter
      // uses the same class over context with 15, and dispatchProvider over defaults with 14.
      Provider flag = new SimpleProvider(this.contextProvider, 0);
      this.flagProvider = !(flag instanceof DoubleCheck) ? new DoubleCheck(flag) : flag;
      Provider name = NameHolder.INSTANCE;
      this.nameProvider = !(name instanceof DoubleCheck) ? new DoubleCheck(name) : name;
      Provider limit = new SimpleProvider(this.contextProvider, 17);
      this.limitProvider = !(limit instanceof DoubleCheck) ? new DoubleCheck(limit) : limit;
   }

   /**
    * Each static accessor returns the provider object itself without calling get(), so calling one
    * builds nothing; the caller decides when to resolve it.
    */
   public static Provider accessFileStore(ServiceComponent component) {
      return component.fileStore;
   }

   public static Provider accessEventProvider(ServiceComponent component) {
      return component.eventProvider;
   }

   public static Provider accessSelfProvider(ServiceComponent component) {
      return component.selfProvider;
   }

   public static Provider accessMainExecutorProvider(ServiceComponent component) {
      return component.mainExecutorProvider;
   }

   public static Provider accessNewLocaleHandler(ServiceComponent component) {
      return component.newLocaleHandler;
   }

   public static Provider accessGetMetricProvider(ServiceComponent component) {
      return component.getMetricProvider;
   }

   public static Provider accessExceptionProvider(ServiceComponent component) {
      return component.exceptionProvider;
   }

   public static Provider accessGetHashProvider(ServiceComponent component) {
      return component.getHashProvider;
   }

   public static Provider accessAuditProvider(ServiceComponent component) {
      return component.auditProvider;
   }

   public static Provider accessGetPolicyProvider(ServiceComponent component) {
      return component.getPolicyProvider;
   }

   public static Provider accessPoolProvider(ServiceComponent component) {
      return component.poolProvider;
   }

   public static Provider accessHttpProvider(ServiceComponent component) {
      return component.httpProvider;
   }

   public static Provider accessContextProvider(ServiceComponent component) {
      return component.contextProvider;
   }

   public static Provider accessGetSignalProvider(ServiceComponent component) {
      return component.getSignalProvider;
   }

   public static Provider accessLockProvider(ServiceComponent component) {
      return component.lockProvider;
   }

   public static Provider accessGetLogProvider(ServiceComponent component) {
      return component.getLogProvider;
   }

   public static Provider accessGetEngineProvider(ServiceComponent component) {
      return component.getEngineProvider;
   }

   public static Provider accessStateStore(ServiceComponent component) {
      return component.stateStore;
   }

   public static Provider accessLocaleProvider(ServiceComponent component) {
      return component.localeProvider;
   }

   public static Provider accessHandlerProvider(ServiceComponent component) {
      return component.handlerProvider;
   }

   public static Provider accessTokenSource(ServiceComponent component) {
      return component.tokenSource;
   }

   public static Provider accessTokenRefresher(ServiceComponent component) {
      return component.tokenRefresher;
   }

   public static Provider accessJobRunner(ServiceComponent component) {
      return component.jobRunner;
   }

   public static Provider accessVersionProvider(ServiceComponent component) {
      return component.versionProvider;
   }

   public static Provider accessNewJobHandler(ServiceComponent component) {
      return component.newJobHandler;
   }

   public static Provider accessGetDispatchProvider(ServiceComponent component) {
      return component.getDispatchProvider;
   }

   public static Provider accessStateProvider(ServiceComponent component) {
      return component.stateProvider;
   }

   public static Provider accessKeyStore(ServiceComponent component) {
      return component.keyStore;
   }

   public static Provider accessClockProvider(ServiceComponent component) {
      return component.clockProvider;
   }

   public static Provider accessGetMapperProvider(ServiceComponent component) {
      return component.getMapperProvider;
   }

   @Override
   public final com.google.android.gms.internal.ads.i2_2 d() {
      // Each call returns the engine builder's memoized value; the cast throws ClassCastException
      // if that value has another type.
      return (com.google.android.gms.internal.ads.i2_2)this.engineProvider.get();
   }

   @Override
   public final Executor a() {
      // Returns the memoized main executor value cast to Executor.
      return (Executor)this.mainExecutorProvider.get();
   }

   @Override
   public final ScheduledExecutorService b() {
      // b() and h() both cast newJobHandler's value to ScheduledExecutorService, so they share one
      // scheduler.
      return (ScheduledExecutorService)this.newJobHandler.get();
   }

   @Override
   public final com.google.android.gms.internal.ads.c1_2 v() {
      // Builds a new object on every call, bound to this component.
      return new com.google.android.gms.internal.ads.c1_2(this.self);
   }

   @Override
   public final com.google.android.gms.internal.ads.q2_2 h() {
      // Builds a new object each call around the shared scheduler and the options value cast to
      // TimeSource.
      return new com.google.android.gms.internal.ads.q2_2((ScheduledExecutorService)this.newJobHandler.get(), (TimeSource)this.httpProvider.get());
   }

   @Override
   public final CollectorBuilder l() {
      return new CollectorBuilder(this.self);
   }

   @Override
   public final SignalCollector z() {
      return (SignalCollector)this.getSignalProvider.get();
   }

   @Override
   public final com.google.android.gms.internal.ads.x4_2 w() {
      return (com.google.android.gms.internal.ads.x4_2)this.hashProvider.get();
   }

   @Override
   public final RequestHandler y() {
      return (RequestHandler)this.handlerProvider.get();
   }

   @Override
   public final RequestBuilder f() {
      // f(), e() and k() build the same RequestBuilder class, differing only in the integer 0, 1
      // or 2; each call returns a new builder.
      return new RequestBuilder(this.self, 0);
   }

   @Override
   public final RequestBuilder e() {
      return new RequestBuilder(this.self, 1);
   }

   @Override
   public final RequestBuilder k() {
      return new RequestBuilder(this.self, 2);
   }

   @Override
   public final LoaderBuilder g() {
      return new LoaderBuilder(this.self);
   }

   @Override
   public final DispatchBuilder t() {
      // t() and u() build the same DispatchBuilder class with 0 and 1; each call returns a new
      // builder.
      return new DispatchBuilder(this.self, 0);
   }

   @Override
   public final DispatchBuilder u() {
      return new DispatchBuilder(this.self, 1);
   }

   @Override
   public final GraphBuilder i() {
      return new GraphBuilder(this.self);
   }

   @Override
   public final Client q() {
      return (Client)this.clientProvider.get();
   }

   @Override
   public final com.google.android.gms.internal.ads.y4_2 x() {
      return (com.google.android.gms.internal.ads.y4_2)this.getMapperProvider.get();
   }

   @Override
   public final PathResolver n() {
      return (PathResolver)this.pathProvider.get();
   }

   @Override
   public final ModuleFactory s() {
      // Builds a new ModuleFactory bound to this component with 4, separate from the moduleFactory
      // field; p() does the same with 5.
      return new ModuleFactory(this.self, 4);
   }

   @Override
   public final ModuleFactory p() {
      return new ModuleFactory(this.self, 5);
   }

   @Override
   public final Engine m() {
      return (Engine)this.getEngineProvider.get();
   }

   @Override
   public final TaskBuilder r(TaskParams params) {
      // Returns a new TaskBuilder per call, carrying the caller's params alongside self.
      return new TaskBuilder(this.self, params);
   }

   @Override
   public final AuthManager o() {
      return (AuthManager)this.authProvider.get();
   }

   @Override
   public final ReportBuilder j() {
      // Returns a new ReportBuilder on every call, bound to this component.
      return new ReportBuilder(this.self);
   }
}
