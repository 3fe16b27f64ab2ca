/*
 * Builds, in its constructor, the whole provider graph for one component: each field is a provider
 * made from a factory that is fed earlier fields, providers from module and rootComponent, or
 * shared defaults, and most are wrapped by cached. Groups of providers are merged into set
 * providers through SetProviderBuilder, and those sets then feed further factories. The one
 * Sequencer made here is handed to several factories, so they share it. The accessors at the end
 * call get on the finished providers, and themeBundle builds its result from the root
 * configuration, the context and the time source.
 */
package app.component;

import defaults.DefaultProviders;
import factory.FetcherFactory;
import factory.HandlerFactory;
import factory.PreferencesFactory;
import inject.ServiceModule;
import inject.SetProviderBuilder;
import platform.AppContext;
import support.Sequencer;
import timing.TimeSource;

import java.util.List;
import java.util.Objects;

public final class AppComponent3 extends ComponentBase {

    /**
     * Kept after construction because themeBundle reads rootComponent.configHolder,
     * appContext.info and timeSource.time on each call; module is read in the constructor through
     * its parameter.
     */
    public final ModuleComponent module;
    public final RootComponent rootComponent;
    /**
     * Created once per component and passed to ChannelFactory, ObserverFactory and
     * NavigatorFactory, so all three work against the same Sequencer instance.
     */
    public final Sequencer sequencer;
    public final AppContext appContext;
    public final TimeSource timeSource;
    /**
     * Every provider field is a blank final that the constructor assigns exactly once; because
     * later factories read these fields by simple name or through this, moving an assignment below
     * its first use would not compile.
     */
    public final InstanceProvider dataSourceProvider;
    public final InstanceProvider repositoryProvider;
    public final InstanceProvider contextProvider;
    public final InstanceProvider combinedProvider;
    public final InstanceProvider sessionProvider;
    public final InstanceProvider cacheProvider;
    public final InstanceProvider storeProvider;
    public final InstanceProvider syncProvider;
    public final InstanceProvider queueProvider;
    public final InstanceProvider pipelineProvider;
    public final InstanceProvider routerProvider;
    public final InstanceProvider gatewayProvider;
    public final InstanceProvider channelProvider;
    public final InstanceProvider interceptorsProvider;
    public final InstanceProvider filterProvider;
    public final InstanceProvider baseProvider;
    public final InstanceProvider timerProvider;
    public final InstanceProvider schedulerProvider;
    public final InstanceProvider dispatcherProvider;
    public final InstanceProvider loaderProvider;
    public final InstanceProvider preferencesProvider;
    public final InstanceProvider storageProvider;
    public final InstanceProvider engineProvider;
    public final InstanceProvider notifierProvider;
    public final InstanceProvider receiversProvider;
    public final InstanceProvider bufferFactory;
    public final InstanceProvider eventProvider;
    public final InstanceProvider bufferProvider;
    public final InstanceProvider downloaderProvider;
    public final InstanceProvider poolListProvider;
    public final InstanceProvider uploaderProvider;
    public final InstanceProvider poolProvider;
    public final InstanceProvider retryPolicyProvider;
    public final InstanceProvider schedulerHubProvider;
    public final InstanceProvider throttleProvider;
    public final InstanceProvider lifecycleProvider;
    public final InstanceProvider batchProvider;
    public final InstanceProvider lifecycleWrapProvider;
    public final InstanceProvider reporterListProvider;
    public final InstanceProvider taskListProvider;
    public final InstanceProvider reporterProvider;
    public final InstanceProvider taskListHolder;
    public final InstanceProvider fetcherProvider;
    public final InstanceProvider taskProvider;
    public final InstanceProvider decoderProvider;
    public final InstanceProvider pageProvider;
    public final InstanceProvider encoderProvider;
    public final InstanceProvider pageLoaderProvider;
    public final InstanceProvider mapperProvider;
    public final InstanceProvider stateProvider;
    public final InstanceProvider tracerProvider;
    public final InstanceProvider stateHolderProvider;
    public final InstanceProvider logProvider;
    public final InstanceProvider renderProvider;
    public final InstanceProvider validatorListProvider;
    public final InstanceProvider layoutProvider;
    public final InstanceProvider validatorProvider;
    public final InstanceProvider stringsProvider;
    public final InstanceProvider compressorProvider;
    public final InstanceProvider localeProvider;
    public final InstanceProvider serializerProvider;
    public final InstanceProvider presenterProvider;
    public final InstanceProvider threadPoolProvider;
    public final InstanceProvider viewModelProvider;
    public final InstanceProvider workerProvider;
    public final InstanceProvider bindingProvider;
    public final InstanceProvider supervisorProvider;
    public final InstanceProvider animatorProvider;
    public final InstanceProvider middlewareListProvider;
    public final InstanceProvider transitionProvider;
    public final InstanceProvider middlewareProvider;
    public final InstanceProvider gestureProvider;
    public final InstanceProvider cipherProvider;
    public final InstanceProvider themeProvider;
    public final InstanceProvider hasherProvider;
    public final InstanceProvider resourceProvider;
    public final InstanceProvider exporterListProvider;
    public final InstanceProvider imageProvider;
    public final InstanceProvider exporterProvider;
    public final InstanceProvider iconProvider;
    public final InstanceProvider authProvider;
    public final InstanceProvider fontProvider;
    public final InstanceProvider authListProvider;
    public final InstanceProvider colorProvider;
    public final InstanceProvider sessionStoreProvider;
    public final InstanceProvider observerProvider;
    public final InstanceProvider mediatorProvider;
    public final InstanceProvider observerListProvider;
    public final InstanceProvider dispatchProvider;
    public final InstanceProvider routeProvider;
    public final InstanceProvider navigatorProvider;
    public final InstanceProvider linkProvider;
    public final InstanceProvider handlerListProvider;
    public final InstanceProvider handlerProvider;
    public final InstanceProvider pluginListProvider;
    public final InstanceProvider pluginProvider;
    public final InstanceProvider loggerProvider;
    public final InstanceProvider sinkListProvider;
    public final InstanceProvider sinkProvider;
    public final InstanceProvider cacheEntryProvider;
    public final InstanceProvider indexProvider;
    public final InstanceProvider indexListProvider;
    public final InstanceProvider indexerProvider;
    public final InstanceProvider searchProvider;
    public final InstanceProvider searchListProvider;
    public final InstanceProvider queryProvider;

    @Override
    public final QueryEngine queryEngine() {
        throw null;
    }

    @Override
    public final TaskRunner taskRunner() {
        throw null;
    }

    @Override
    public final TaskQueue taskQueue() {
        throw null;
    }

    // Wraps a provider so that it creates its instance only once, unless it already does.
    private static InstanceProvider cached(InstanceProvider provider) {
        return provider instanceof CachingProvider ? provider : new CachingProvider(provider);
    }

    /**
     * serviceModule is not stored; only RepositoryFactory, SchedulerFactory, DispatcherFactory and
     * BindingFactory receive it, and only here.
     */
    public AppComponent3(
            ModuleComponent module, RootComponent rootComponent, ServiceModule serviceModule,
            AppContext appContext, TimeSource timeSource) {
        this.module = module;
        this.rootComponent = rootComponent;
        this.sequencer = new Sequencer();
        this.appContext = appContext;
        this.timeSource = timeSource;
        // Wrapped by cached, so queueProvider and pipelineProvider below share the one instance it
        // first creates from module's raw data.
        this.dataSourceProvider =
                cached(new DataSourceFactory(
                        module.rawDataProvider,
                        1));
        // Not wrapped by cached, so every factory that takes repositoryProvider reaches
        // RepositoryFactory directly on each get.
        this.repositoryProvider = new RepositoryFactory(serviceModule);
        this.contextProvider = new ContextFactory(timeSource);
        // Combines the repository and the time-based context; sessionProvider is built on it and
        // in turn feeds the cache, worker, presenter and screen model factories.
        this.combinedProvider =
                cached(new CombinedFactory(
                        this.repositoryProvider,
                        this.contextProvider,
                        2));
        this.sessionProvider = new SessionFactory(timeSource, this.combinedProvider);
        this.cacheProvider =
                cached(new CacheFactory(
                        timeSource,
                        this.sessionProvider,
                        1));
        // Takes DefaultProviders.key, the same shared key provider that stateProvider later
        // receives.
        this.storeProvider =
                cached(new StoreFactory(
                        this.repositoryProvider,
                        module.clockProvider,
                        this.cacheProvider,
                        DefaultProviders.key,
                        0));
        // Sync and queue are both built on storeProvider, so they share the cached store instance.
        this.syncProvider = cached(new SyncFactory(rootComponent.appContextProvider, this.storeProvider, 0));
        this.queueProvider =
                cached(new QueueFactory(this.storeProvider, this.dataSourceProvider, QueueDefaults.source, 0));
        // Receives both module's background and UI executors; routerProvider, fetcherProvider,
        // taskProvider and pageProvider are all built on this pipeline.
        this.pipelineProvider =
                cached(new PipelineFactory(
                        this.dataSourceProvider,
                        this.syncProvider,
                        module.backgroundExecutorProvider,
                        this.queueProvider,
                        module.uiExecutorProvider,
                        0));
        // SharedProviders.executor is a static provider shared across many factories here,
        // separate from module's background and UI executors.
        this.routerProvider =
                cached(new RouterFactory(this.pipelineProvider, SharedProviders.executor, this.cacheProvider, 0));
        // Shared by channelProvider and observerProvider, which also share the sequencer.
        this.gatewayProvider =
                cached(new GatewayFactory(
                        rootComponent.requestProvider,
                        this.repositoryProvider,
                        module.gatewayConfigProvider,
                        1));
        this.channelProvider = cached(new ChannelFactory(sequencer, gatewayProvider, 2));
        // The two builder arguments match what is added: one individual provider (channelProvider)
        // and three collection providers (the two from rootComponent plus routerProvider, which is
        // appended straight to collectionProviders and so is treated as yielding a collection).
        SetProviderBuilder interceptorSet = new SetProviderBuilder(1, 3);
        interceptorSet.addCollectionProvider(rootComponent.baseInterceptorsProvider);
        interceptorSet.addCollectionProvider(rootComponent.networkInterceptorsProvider);
        ((List) interceptorSet.collectionProviders).add(routerProvider);
        ((List) interceptorSet.individualProviders).add(channelProvider);
        this.interceptorsProvider = interceptorSet.build();
        // Wraps the merged interceptor set; schedulerHubProvider takes it as its filter input.
        this.filterProvider = cached(new FilterFactory(interceptorsProvider, 1));
        // One cached base instance is reused by the timer, pool list, encoder, mapper, auth, link,
        // cache entry and scheduler hub factories.
        this.baseProvider = cached(DefaultProviders.base);
        this.timerProvider =
                cached(new TimerFactory(
                        this.baseProvider,
                        module.backgroundExecutorProvider,
                        1));
        // Scheduler and dispatcher come straight from serviceModule and are not wrapped by cached.
        this.schedulerProvider = new SchedulerFactory(serviceModule);
        this.dispatcherProvider = new DispatcherFactory(serviceModule);
        this.loaderProvider =
                cached(new LoaderFactory(
                        module.deviceInfoProvider,
                        module.appInfoProvider,
                        this.repositoryProvider,
                        this.dispatcherProvider,
                        rootComponent.sessionInfoProvider,
                        1));
        // Preferences and storage take appContext itself rather than
        // rootComponent.appContextProvider.
        this.preferencesProvider = new PreferencesFactory(appContext, 1);
        this.storageProvider = new StorageFactory(appContext, 2);
        // Unlike most factories here it takes no trailing number; notifier, uploader, serializer,
        // mediator and index providers are all built on this engine.
        this.engineProvider =
                cached(new EngineFactory(
                        rootComponent.appContextProvider,
                        SharedProviders.executor,
                        module.backgroundExecutorProvider,
                        module.idGeneratorProvider,
                        this.schedulerProvider,
                        this.repositoryProvider,
                        rootComponent.engineConfigProvider,
                        this.loaderProvider,
                        this.preferencesProvider,
                        this.storageProvider,
                        module.settingsProvider,
                        rootComponent.engineOptionsProvider,
                        module.flagsProvider,
                        rootComponent.sessionInfoProvider));
        this.notifierProvider = new NotifierFactory(engineProvider, SharedProviders.executor, 0);
        // Three individual providers (defaultReceiverProvider, timerProvider, notifierProvider)
        // and two collection providers, matching the arguments (3, 2).
        SetProviderBuilder receiverSet = new SetProviderBuilder(3, 2);
        receiverSet.addProvider(rootComponent.defaultReceiverProvider);
        receiverSet.addCollectionProvider(rootComponent.sharedReceiversProvider);
        receiverSet.addCollectionProvider(rootComponent.extraReceiversProvider);
        ((List) receiverSet.individualProviders).add(timerProvider);
        ((List) receiverSet.individualProviders).add(notifierProvider);
        this.receiversProvider = receiverSet.build();
        // Wraps the merged receiver set; routeProvider, iconProvider and colorProvider all reuse
        // this same cached instance.
        this.bufferFactory = cached(new ReceiverSetFactory(receiversProvider, 3));
        // Event and buffer providers take the same network, scheduler, repository and device info
        // inputs; together they feed downloader, decoder, logger and search.
        this.eventProvider =
                cached(new EventFactory(
                        rootComponent.appContextProvider,
                        module.networkProvider,
                        module.eventConfigProvider,
                        this.schedulerProvider,
                        this.repositoryProvider,
                        module.deviceInfoProvider));
        this.bufferProvider =
                cached(new BufferFactory(
                        rootComponent.appContextProvider,
                        module.networkProvider,
                        this.schedulerProvider,
                        this.repositoryProvider,
                        module.deviceInfoProvider,
                        module.bufferConfigProvider,
                        rootComponent.bufferOptionsProvider,
                        0));
        // A separate cached instance from gatewayProvider, built from eventProvider, the shared
        // executor and bufferProvider instead of the request and gateway config inputs.
        this.downloaderProvider =
                cached(new GatewayFactory(
                        this.eventProvider,
                        SharedProviders.executor,
                        this.bufferProvider,
                        0));
        this.poolListProvider =
                cached(new PoolListFactory(
                        this.baseProvider,
                        module.backgroundExecutorProvider,
                        0));
        this.uploaderProvider = new UploaderFactory(engineProvider, SharedProviders.executor, 0);
        // Five individual providers (two from rootComponent plus downloader, pool list and
        // uploader) and two collection providers, matching (5, 2).
        SetProviderBuilder reporterSet = new SetProviderBuilder(5, 2);
        reporterSet.addProvider(rootComponent.crashReporterProvider);
        reporterSet.addProvider(rootComponent.metricsReporterProvider);
        reporterSet.addCollectionProvider(rootComponent.reportersProvider);
        reporterSet.addCollectionProvider(rootComponent.extraReportersProvider);
        ((List) reporterSet.individualProviders).add(downloaderProvider);
        ((List) reporterSet.individualProviders).add(poolListProvider);
        ((List) reporterSet.individualProviders).add(uploaderProvider);
        this.reporterListProvider = reporterSet.build();
        // The reporter is consumed by pageProvider, iconProvider and colorProvider.
        this.reporterProvider = cached(new ReporterFactory(reporterListProvider, 0));
        // Later passed to addCollectionProvider in the middleware set, so the fetcher counts as a
        // collection there.
        this.fetcherProvider =
                cached(new FetcherFactory(
                        pipelineProvider,
                        SharedProviders.executor,
                        cacheProvider,
                        2));
        this.decoderProvider =
                cached(new RouterFactory(
                        eventProvider,
                        SharedProviders.executor,
                        this.bufferProvider,
                        1));
        this.encoderProvider =
                cached(new SyncFactory(
                        this.baseProvider,
                        module.backgroundExecutorProvider,
                        2));
        this.mapperProvider =
                cached(new MapperFactory(
                        this.baseProvider,
                        module.backgroundExecutorProvider,
                        1));
        this.tracerProvider = cached(SharedProviders.tracer);
        // Not cached; built on the cached tracer with the shared executor, and added to the
        // validator set.
        this.logProvider = new SyncFactory(tracerProvider, SharedProviders.executor, 3);
        // One collection from rootComponent plus mapperProvider and logProvider as individuals,
        // matching (2, 1).
        SetProviderBuilder validatorSet = new SetProviderBuilder(2, 1);
        validatorSet.addCollectionProvider(rootComponent.validatorsProvider);
        ((List) validatorSet.individualProviders).add(mapperProvider);
        ((List) validatorSet.individualProviders).add(logProvider);
        this.validatorListProvider = validatorSet.build();
        // Combines the validator set with the repository; layoutProvider below is built on the
        // result and goes into the middleware set.
        this.validatorProvider = cached(new PoolListFactory(validatorListProvider, repositoryProvider, 1));
        this.layoutProvider = new TimerFactory(validatorProvider, SharedProviders.executor, 0);
        this.serializerProvider = new SerializerFactory(engineProvider, SharedProviders.executor, 1);
        this.threadPoolProvider = new ThreadPoolFactory(appContext);
        this.workerProvider =
                cached(new WorkerFactory(
                        this.threadPoolProvider,
                        sessionProvider,
                        2));
        // Takes timeSource directly, not through a provider, together with the cached worker.
        this.supervisorProvider =
                new SupervisorFactory(
                        timeSource,
                        workerProvider,
                        2);
        // Seven individual providers (logging and auth middlewares plus decoder, encoder, layout,
        // serializer, supervisor) and three collections (two from rootComponent plus
        // fetcherProvider), matching (7, 3).
        SetProviderBuilder middlewareSet = new SetProviderBuilder(7, 3);
        middlewareSet.addProvider(rootComponent.loggingMiddlewareProvider);
        middlewareSet.addProvider(rootComponent.authMiddlewareProvider);
        middlewareSet.addCollectionProvider(rootComponent.middlewaresProvider);
        middlewareSet.addCollectionProvider(rootComponent.extraMiddlewaresProvider);
        middlewareSet.addCollectionProvider(fetcherProvider);
        ((List) middlewareSet.individualProviders).add(decoderProvider);
        ((List) middlewareSet.individualProviders).add(encoderProvider);
        ((List) middlewareSet.individualProviders).add(layoutProvider);
        ((List) middlewareSet.individualProviders).add(serializerProvider);
        ((List) middlewareSet.individualProviders).add(supervisorProvider);
        this.middlewareListProvider = middlewareSet.build();
        // The merged middleware set reaches pageProvider only through this cached wrapper.
        this.middlewareProvider =
                cached(new MiddlewareFactory(middlewareListProvider, 1));
        this.transitionProvider =
                cached(new MapperFactory(
                        this.repositoryProvider,
                        module.appInfoProvider,
                        2));
        this.cipherProvider = new CipherFactory(transitionProvider, SharedProviders.executor, 1);
        // One collection from rootComponent plus cipherProvider, matching (1, 1).
        SetProviderBuilder exporterSet = new SetProviderBuilder(1, 1);
        exporterSet.addCollectionProvider(rootComponent.exportersProvider);
        ((List) exporterSet.individualProviders).add(cipherProvider);
        this.exporterListProvider = exporterSet.build();
        this.exporterProvider = cached(new ExporterFactory(exporterListProvider, 2));
        this.authProvider =
                cached(new CombinedFactory(
                        this.baseProvider,
                        module.backgroundExecutorProvider,
                        1));
        // rootComponent's auth handlers as a collection plus authProvider, matching (1, 1); the
        // result feeds sessionStoreProvider.
        SetProviderBuilder authSet = new SetProviderBuilder(1, 1);
        authSet.addCollectionProvider(rootComponent.authHandlersProvider);
        ((List) authSet.individualProviders).add(authProvider);
        this.authListProvider = authSet.build();
        // Feeds both pageProvider and colorProvider.
        this.sessionStoreProvider = cached(new ReceiverSetFactory(authListProvider, 5));
        this.observerProvider = cached(new ObserverFactory(sequencer, gatewayProvider, 2));
        this.mediatorProvider = new MediatorFactory(engineProvider, SharedProviders.executor, 1);
        // Six individual providers (lifecycle, error, metrics, debug observers plus
        // observerProvider and mediatorProvider) and three collections, matching (6, 3).
        SetProviderBuilder observerSet = new SetProviderBuilder(6, 3);
        observerSet.addProvider(rootComponent.lifecycleObserverProvider);
        observerSet.addProvider(rootComponent.errorObserverProvider);
        observerSet.addProvider(rootComponent.metricsObserverProvider);
        observerSet.addCollectionProvider(rootComponent.observersProvider);
        observerSet.addCollectionProvider(rootComponent.uiObserversProvider);
        observerSet.addCollectionProvider(rootComponent.backgroundObserversProvider);
        observerSet.addProvider(rootComponent.debugObserverProvider);
        ((List) observerSet.individualProviders).add(observerProvider);
        ((List) observerSet.individualProviders).add(mediatorProvider);
        this.observerListProvider = observerSet.build();
        // The merged observer set reaches schedulerHubProvider through this cached wrapper.
        this.dispatchProvider = cached(new ExporterFactory(observerListProvider, 1));
        // Built from bufferFactory, the cached receiver set, and passed to navigatorProvider.
        this.routeProvider = cached(new MiddlewareFactory(bufferFactory, 0));
        this.navigatorProvider = new NavigatorFactory(sequencer, routeProvider, 1);
        this.linkProvider =
                cached(new UploaderFactory(
                        this.baseProvider,
                        module.backgroundExecutorProvider,
                        1));
        // One collection from rootComponent plus navigatorProvider and linkProvider, matching (2,
        // 1).
        SetProviderBuilder handlerSet = new SetProviderBuilder(2, 1);
        handlerSet.addCollectionProvider(rootComponent.handlersProvider);
        ((List) handlerSet.individualProviders).add(navigatorProvider);
        ((List) handlerSet.individualProviders).add(linkProvider);
        this.handlerListProvider = handlerSet.build();
        this.handlerProvider = cached(new HandlerFactory(handlerListProvider, 2));
        // Only rootComponent's plugin collection, so no individual providers, matching (0, 1).
        SetProviderBuilder pluginSet = new SetProviderBuilder(0, 1);
        pluginSet.addCollectionProvider(rootComponent.pluginsProvider);
        this.pluginListProvider = pluginSet.build();
        this.pluginProvider =
                cached(new PluginFactory(
                        pluginListProvider));
        this.loggerProvider =
                cached(new LoggerFactory(
                        this.eventProvider,
                        SharedProviders.executor,
                        this.bufferProvider,
                        1));
        // loggerProvider is the only member and is appended as an individual, matching (1, 0).
        SetProviderBuilder sinkSet = new SetProviderBuilder(1, 0);
        ((List) sinkSet.individualProviders).add(loggerProvider);
        this.sinkListProvider = sinkSet.build();
        this.sinkProvider = cached(new FilterFactory(sinkListProvider, 2));
        this.cacheEntryProvider =
                cached(new CacheEntryFactory(
                        this.baseProvider,
                        module.backgroundExecutorProvider,
                        0));
        this.indexProvider = new MapperFactory(engineProvider, SharedProviders.executor, 0);
        // rootComponent's index entries as a collection plus cacheEntryProvider and indexProvider,
        // matching (2, 1).
        SetProviderBuilder indexSet = new SetProviderBuilder(2, 1);
        indexSet.addCollectionProvider(rootComponent.indexEntriesProvider);
        ((List) indexSet.individualProviders).add(cacheEntryProvider);
        ((List) indexSet.individualProviders).add(indexProvider);
        this.indexListProvider = indexSet.build();
        // Not cached; queryProvider takes it together with the single-member search set built
        // below.
        this.indexerProvider = new IndexerFactory(indexListProvider);
        this.searchProvider =
                cached(new SearchFactory(
                        this.eventProvider,
                        SharedProviders.executor,
                        this.bufferProvider,
                        0));
        SetProviderBuilder searchSet = new SetProviderBuilder(1, 0);
        ((List) searchSet.individualProviders).add(searchProvider);
        this.searchListProvider = searchSet.build();
        this.queryProvider =
                cached(new QueryFactory(
                        indexerProvider,
                        searchListProvider,
                        SharedProviders.executor,
                        module.idGeneratorProvider,
                        0));
        // binding feeds gestureProvider here and the hasher, animator and compressor factories
        // that also take viewModelProvider.
        this.bindingProvider = new BindingFactory(serviceModule);
        this.gestureProvider =
                new GestureFactory(
                        this.repositoryProvider,
                        bindingProvider,
                        rootComponent.gestureConfigProvider,
                        dispatcherProvider);
        // One collection and one individual from rootComponent, matching (1, 1); despite its field
        // name the result feeds PoolFactory.
        SetProviderBuilder poolEntrySet = new SetProviderBuilder(1, 1);
        poolEntrySet.addCollectionProvider(rootComponent.poolEntriesProvider);
        poolEntrySet.addProvider(rootComponent.defaultPoolEntryProvider);
        this.taskListProvider = poolEntrySet.build();
        this.poolProvider = new PoolFactory(taskListProvider);
        // Joins scheduler, repository, filter, dispatch, hub config, gesture, base and pool
        // providers; ScreenModelFactory takes this hub.
        this.schedulerHubProvider =
                new SchedulerHubFactory(
                        this.schedulerProvider,
                        this.repositoryProvider,
                        filterProvider,
                        dispatchProvider,
                        rootComponent.hubConfigProvider,
                        gestureProvider,
                        baseProvider,
                        poolProvider);
        // Not cached; pageProvider, renderProvider, throttleProvider and lifecycleWrapProvider all
        // take this same provider.
        this.lifecycleProvider = new LifecycleFactory(timeSource);
        this.lifecycleWrapProvider =
                cached(new WorkerFactory(
                        this.lifecycleProvider,
                        module.uiExecutorProvider,
                        1));
        this.taskProvider =
                cached(new TaskFactory(pipelineProvider, SharedProviders.executor, cacheProvider, 0));
        // Both members are collections: rootComponent's tasks and taskProvider, appended straight
        // to collectionProviders, matching (0, 2).
        SetProviderBuilder taskSet = new SetProviderBuilder(0, 2);
        taskSet.addCollectionProvider(rootComponent.tasksProvider);
        ((List) taskSet.collectionProviders).add(taskProvider);
        this.taskListHolder = taskSet.build();
        // The batch provider combines requests, the task set and the repository, and is one of
        // pageProvider's inputs.
        this.batchProvider =
                cached(new BatchFactory(rootComponent.requestProvider, taskListHolder, repositoryProvider, 1));
        // Takes eighteen inputs, among them the cached middleware, reporter, session store and
        // batch providers built above, so it must come after all of them.
        this.pageProvider =
                cached(new PageFactory(
                        rootComponent.requestProvider,
                        rootComponent.pageConfigProvider,
                        contextProvider,
                        lifecycleProvider,
                        threadPoolProvider,
                        module.settingsProvider,
                        middlewareProvider,
                        reporterProvider,
                        sessionStoreProvider,
                        repositoryProvider,
                        module.clockProvider,
                        rootComponent.eventBusProvider,
                        pipelineProvider,
                        lifecycleWrapProvider,
                        module.uiExecutorProvider,
                        batchProvider,
                        module.appInfoProvider,
                        rootComponent.sessionInfoProvider));
        // Not cached; used by renderProvider and by ScreenModelFactory.
        this.pageLoaderProvider = new PageLoaderFactory(timeSource, pageProvider);
        this.stateProvider =
                cached(new WorkerFactory(
                        module.clockProvider,
                        DefaultProviders.key,
                        0));
        // Built on stateProvider with both executors and the request provider; renderProvider and
        // fontProvider both take it.
        this.stateHolderProvider =
                cached(new QueryFactory(
                        stateProvider,
                        module.backgroundExecutorProvider,
                        rootComponent.requestProvider,
                        module.uiExecutorProvider,
                        1));
        this.renderProvider =
                new RenderFactory(
                        rootComponent.renderConfigProvider,
                        lifecycleProvider,
                        stateHolderProvider,
                        pageLoaderProvider,
                        2);
        // Shares renderProvider's config and lifecycle inputs; both go to presenterProvider.
        this.throttleProvider =
                new MediatorFactory(
                        rootComponent.renderConfigProvider,
                        lifecycleProvider,
                        3);
        // Strings come from the thread pool, the cached locale is built from them, and
        // presenterProvider and ScreenModelFactory both take the locale.
        this.stringsProvider = new StringsFactory(threadPoolProvider);
        this.localeProvider = cached(new LocaleFactory(stringsProvider, 2));
        this.presenterProvider =
                new PresenterFactory(
                        rootComponent.presenterConfigProvider,
                        rootComponent.eventBusProvider,
                        sessionProvider,
                        threadPoolProvider,
                        renderProvider,
                        throttleProvider,
                        module.backgroundExecutorProvider,
                        SharedProviders.executor,
                        localeProvider);
        // Created empty so that hasher, animator, compressor, retry policy and theme providers can
        // take it as a dependency before the screen model factory they feed into is built.
        this.viewModelProvider = new DelegatingProvider();
        this.hasherProvider =
                cached(new LoggerFactory(
                        bindingProvider,
                        viewModelProvider,
                        threadPoolProvider,
                        2));
        this.animatorProvider =
                cached(new QueueFactory(
                        bindingProvider,
                        viewModelProvider,
                        threadPoolProvider,
                        1));
        this.compressorProvider =
                cached(new CompressorFactory(
                        bindingProvider,
                        viewModelProvider,
                        threadPoolProvider,
                        1));
        // Takes only the view model placeholder and the thread pool, unlike the three factories
        // above it that also take bindingProvider.
        this.retryPolicyProvider =
                cached(new CipherFactory(
                        viewModelProvider,
                        threadPoolProvider,
                        3));
        // Takes presenterProvider and the view model placeholder; themeBundle hands it on lazily.
        this.themeProvider =
                cached(new ThemeFactory(
                        rootComponent.appContextProvider,
                        threadPoolProvider,
                        presenterProvider,
                        viewModelProvider,
                        0));
        // Held in a local so the same instance is both stored as resourceProvider and passed to
        // ScreenModelFactory; it is not wrapped by cached.
        ResourceFactory resource =
                new ResourceFactory(
                        appContext,
                        rootComponent.appContextProvider,
                        rootComponent.eventBusProvider);
        this.resourceProvider = resource;
        // The screen model depends on providers built from viewModelProvider, so it is bound last.
        DelegatingProvider.setDelegate(viewModelProvider,
                cached(new ScreenModelFactory(
                        schedulerHubProvider,
                        module.backgroundExecutorProvider,
                        threadPoolProvider,
                        pageLoaderProvider,
                        presenterProvider,
                        sessionProvider,
                        rootComponent.pageConfigProvider,
                        hasherProvider,
                        animatorProvider,
                        compressorProvider,
                        retryPolicyProvider,
                        themeProvider,
                        resource,
                        module.settingsProvider,
                        module.clockProvider,
                        rootComponent.appContextProvider,
                        localeProvider,
                        tracerProvider,
                        module.screenConfigProvider)));
        // Icon and color providers share five inputs (reporter, bufferFactory, color config,
        // handler, icon config) and differ in the rest.
        this.iconProvider =
                cached(new IconFactory(
                        reporterProvider,
                        bufferFactory,
                        rootComponent.colorConfigProvider,
                        handlerProvider,
                        rootComponent.iconConfigProvider,
                        repositoryProvider,
                        dispatcherProvider,
                        0));
        this.imageProvider =
                cached(new MediatorFactory(
                        rootComponent.requestProvider,
                        repositoryProvider,
                        2));
        // Built on the background executor, stateHolderProvider and imageProvider; fontSet returns
        // what it supplies.
        this.fontProvider =
                cached(new CompressorFactory(module.backgroundExecutorProvider,
                        stateHolderProvider,
                        imageProvider,
                        0));
        this.colorProvider =
                cached(new ColorFactory(
                        reporterProvider,
                        bufferFactory,
                        rootComponent.colorConfigProvider,
                        handlerProvider,
                        rootComponent.iconConfigProvider,
                        sessionStoreProvider));
    }

    @Override
    public final ThemeBundle themeBundle() {
        // Each of the three values is read fresh on every call; a null one makes
        // Objects.requireNonNull throw NullPointerException with the given message, so no bundle
        // is built with a missing part.
        ConfigData config = (ConfigData) rootComponent.configHolder.config;
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        ContextInfo info = (ContextInfo) appContext.info;
        Objects.requireNonNull(info, "Cannot return null from a non-@Nullable @Provides method");
        TimeInfo time = (TimeInfo) timeSource.time;
        Objects.requireNonNull(time, "Cannot return null from a non-@Nullable @Provides method");
        // The theme is passed through CachingProvider.lazy instead of calling themeProvider.get
        // here.
        return new ThemeBundle(
                config,
                info,
                time, CachingProvider.lazy(themeProvider));
    }

    @Override
    public final FontSet fontSet() {
        // The cast throws ClassCastException if the factory yields anything but a FontSet.
        return (FontSet) fontProvider.get();
    }

    @Override
    public final ScreenModel screenModel() {
        // viewModelProvider was given the cached ScreenModelFactory as its delegate in the
        // constructor, so this returns what that factory supplies.
        return (ScreenModel) viewModelProvider.get();
    }

    @Override
    public final IconSet iconSet() {
        return (IconSet) iconProvider.get();
    }

    @Override
    public final ColorScheme colorScheme() {
        return (ColorScheme) colorProvider.get();
    }
}
