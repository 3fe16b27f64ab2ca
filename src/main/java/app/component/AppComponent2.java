/*
 * Builds and holds the object graph for one host instance. The constructor wires dozens of
 * ValueProvider fields from a DataComponent, a CoreComponent, ModuleParams and a HostModule; most
 * fields take earlier fields as inputs, and most are wrapped in CachedProvider. Groups of listener
 * providers are merged through SetProviderBuilder into listener sets, which then feed emitter and
 * component providers. The getters resolve these providers on demand. createServiceMap,
 * createTabSpec, createSessionRequest and getHostComponent build new objects on each call from
 * provider results and from values read straight off the modules. A forwarding provider lets the
 * controller bindings refer to one another, and its delegate is set before the constructor
 * returns.
 */
package app.component;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import base.SharedProviders;
import config.StaticValues;
import factory.SingleFactory;
import factory.TripleFactory;
import params.ModuleParams;
import params.SetProviderBuilder;
import scope.ListenerModule;
import timing.Clock;
import util.ListenerSets;

/**
 * Exposes the graph through BaseComponent overrides. Every field is public and final, so other
 * code can read any provider directly, but none can be swapped after construction.
 */
public final class AppComponent2 extends BaseComponent {
    public final CoreComponent coreModule;
    public final DataComponent dataModule;
    public final HostModule hostModule;
    /**
     * A new ListenerModule per component. It is shared by accountListener, serviceContextListener
     * and delayStatusListener, so all three are built against the same instance.
     */
    public final ListenerModule pendingRequests;
    /**
     * A separate ListenerModule from pendingRequests, and only viewAccountListener uses it.
     */
    public final ListenerModule pendingResults;
    public final ModuleParams moduleParams;
    public final EventBus eventBus;
    public final Clock clock;
    /**
     * Not cached. Many factories below and several getters take it as an input, so it is created
     * before any of them.
     */
    public final ValueProvider responseInfoProvider;
    public final ValueProvider contextBinding;
    public final ValueProvider accountListener;
    public final ValueProvider configWrapper;
    public final ValueProvider responseBinding;
    public final ValueProvider executionBinding;
    public final ValueProvider appExecution;
    public final ValueProvider executionMonitor;
    public final ValueProvider listenerHub;
    public final ValueProvider hubAccountListeners;
    public final ValueProvider hostViewProvider;
    public final ValueProvider hostViewWrapper;
    public final ValueProvider viewAccountListener;
    public final ValueProvider accountListenerSet;
    public final ValueProvider accountComponent;
    /**
     * Comes from a static shared source. Unless that source is already a CachedProvider, each
     * component wraps it in its own cache, so components do not share one cached value. Many state
     * listeners below are built on it.
     */
    public final ValueProvider stateLoader;
    public final ValueProvider statusStateListener;
    public final ValueProvider requestInfoProvider;
    public final ValueProvider labelProvider;
    public final ValueProvider reportingBinding;
    public final ValueProvider hostStateProvider;
    public final ValueProvider adapterListener;
    public final ValueProvider statusAdapterListener;
    public final ValueProvider statusListenerSet;
    public final ValueProvider statusEmitter;
    public final ValueProvider compositeBinding;
    public final ValueProvider contentBinding;
    public final ValueProvider eventCompositeListener;
    public final ValueProvider eventStateListener;
    public final ValueProvider eventAdapterListener;
    public final ValueProvider eventListenerSet;
    public final ValueProvider eventEmitter;
    public final ValueProvider hostListener;
    public final ValueProvider networkHostListener;
    public final ValueProvider networkCompositeListener;
    public final ValueProvider networkStateListener;
    public final ValueProvider impressionStateListener;
    public final ValueProvider impressionListenerSet;
    public final ValueProvider impressionEmitter;
    public final ValueProvider networkImpressionListener;
    public final ValueProvider networkAdapterListener;
    public final ValueProvider networkHubListener;
    public final ValueProvider networkListenerSet;
    public final ValueProvider networkComponent;
    public final ValueProvider storageBinding;
    public final ValueProvider updateStorageListener;
    public final ValueProvider updateListenerSet;
    public final ValueProvider updateEmitter;
    public final ValueProvider stateLoaderListener;
    public final ValueProvider stateListenerSet;
    public final ValueProvider stateEmitter;
    public final ValueProvider gatewayStateListener;
    public final ValueProvider gatewayImpressionListener;
    public final ValueProvider gatewayListenerSet;
    public final ValueProvider gatewayListeners;
    public final ValueProvider gatewayListener;
    public final ValueProvider serviceContextListener;
    public final ValueProvider statusWrapper;
    public final ValueProvider delayStatusListener;
    public final ValueProvider delayStateListener;
    public final ValueProvider delayListenerSet;
    public final ValueProvider delayListener;
    public final ValueProvider observerListenerSet;
    public final ValueProvider eventObserver;
    public final ValueProvider layoutCompositeListener;
    public final ValueProvider layoutListenerSet;
    public final ValueProvider layoutListener;
    public final ValueProvider dispatchStateListener;
    public final ValueProvider dispatchAdapterListener;
    public final ValueProvider dispatchListenerSet;
    public final ValueProvider dispatchListeners;
    public final ValueProvider mergedCompositeListener;
    public final ValueProvider mergedListenerSet;
    public final ValueProvider dispatchListener;
    public final ValueProvider serviceGatewayListeners;
    public final ValueProvider serviceHostListener;
    public final ValueProvider serviceReportingListener;
    public final ValueProvider serviceAdapterListener;
    public final ValueProvider serviceListenerSet;
    public final ValueProvider serviceListeners;
    public final ValueProvider responseContextProvider;
    public final ValueProvider renderingBinding;
    public final ValueProvider renderListenerSet;
    public final ValueProvider renderListeners;
    public final ValueProvider presentationBinding;
    public final ValueProvider hostLayoutProvider;
    public final ValueProvider hostFrameProvider;
    public final ValueProvider controllerForwarder;
    public final ValueProvider viewControllerBinding;
    public final ValueProvider hostControllerBinding;
    public final ValueProvider hostGatewayListeners;
    public final ValueProvider hostResourceBinding;
    public final ValueProvider hostResources;
    public final ValueProvider hostResourceListener;
    public final ValueProvider hostHubListeners;
    public final ValueProvider hostListenerSet;
    public final ValueProvider sessionComponent;
    public final ValueProvider timedBinding;
    public final ValueProvider eventBusBinding;
    public final ValueProvider hostOptionListener;
    public final ValueProvider optionListenerSet;
    public final ValueProvider optionListeners;
    public final ValueProvider appState;

    /**
     * Statement order matters: each provider is built from fields and locals assigned above it,
     * and reading a final field before its assignment does not compile. No get() call is made
     * here. Providers only hold references to their inputs, and values are produced later when a
     * getter or another provider asks for them.
     */
    public AppComponent2(DataComponent data, CoreComponent core, ModuleParams params, HostModule host) {
        dataModule = data;
        coreModule = core;
        this.pendingRequests = new ListenerModule();
        pendingResults = new ListenerModule();
        this.hostModule = host;
        moduleParams = params;
        eventBus = new EventBus();
        clock = new Clock();
        // Built first because dozens of the factories that follow, and the storage, session and
        // app-state chains, take it as an input.
        responseInfoProvider = new ParamsResponseProvider(params);
        ValueProvider contextSource = core.contextProvider;
        ValueProvider sessionSource = data.sessionProvider;
        // Combines the core context, the response info and the data session providers. The result
        // backs both accountListener and serviceContextListener, each paired with pendingRequests.
        ValueProvider contextBindingFactory = new ContextBoundFactory(contextSource, responseInfoProvider, sessionSource, 1);
        Object unsetMarker = CachedProvider.UNINITIALIZED;
        // Each binding is wrapped once so that it is created only on first use.
        contextBinding = !(contextBindingFactory instanceof CachedProvider) ? new CachedProvider(contextBindingFactory) : contextBindingFactory;
        ValueProvider accountListenerFactory = new ModuleValueFactory(this.pendingRequests, contextBinding, 2);
        accountListener = !(accountListenerFactory instanceof CachedProvider) ? new CachedProvider(accountListenerFactory) : accountListenerFactory;
        ValueProvider configSource = data.configProvider;
        WrapperFactory configWrapperFactory = new WrapperFactory(configSource, 1);
        configWrapper = (Object) configWrapperFactory instanceof CachedProvider ? configWrapperFactory : new CachedProvider(configWrapperFactory);
        // Must be assigned before executionBinding, which takes responseBinding as an input. It is
        // also reused later by hubAccountListeners, networkHubListener and hostHubListeners.
        ValueProvider responseBindingFactory = new ResponseFactory(responseInfoProvider, 1);
        responseBinding = !(responseBindingFactory instanceof CachedProvider) ? new CachedProvider(responseBindingFactory) : responseBindingFactory;
        ValueProvider clockSource = data.clockProvider;
        ScheduleConfig scheduleConfig = StaticValues.scheduleConfig;
        // The schedule setting is a static value read once at construction, not a provider, so it
        // cannot vary between get() calls.
        ValueProvider executionBindingFactory = new ExecutionFactory(responseInfoProvider, clockSource, responseBinding, scheduleConfig, 0);
        executionBinding = !(executionBindingFactory instanceof CachedProvider) ? new CachedProvider(executionBindingFactory) : executionBindingFactory;
        ValueProvider appInfoSource = core.appInfoProvider;
        PairFactory appExecutionFactory = new PairFactory(appInfoSource, executionBinding, 0);
        appExecution = (Object) appExecutionFactory instanceof CachedProvider ? appExecutionFactory : new CachedProvider(appExecutionFactory);
        ListenerSource listenerSource = SharedSources.defaultSource;
        ValueProvider executionMonitorFactory = new MonitorFactory(executionBinding, configWrapper, listenerSource, 0);
        executionMonitor = !(executionMonitorFactory instanceof CachedProvider) ? new CachedProvider(executionMonitorFactory) : executionMonitorFactory;
        ValueProvider hubExecutor = data.executorProvider;
        ValueProvider hubScheduler = data.schedulerProvider;
        // The listener hub joins configuration, app execution, the execution monitor and two
        // data-side providers. It is reused by three listener bindings, by appState and by
        // createSnapshot, so the cache keeps it a single instance within this component.
        ValueProvider listenerHubFactory = new ListenerFactory(configWrapper, appExecution, hubExecutor, executionMonitor, hubScheduler, 0);
        listenerHub = !(listenerHubFactory instanceof CachedProvider) ? new CachedProvider(listenerHubFactory) : listenerHubFactory;
        // One executor factory instance is passed to most listener wrappers below.
        ExecutorFactory executorFactory = ExecutorFactories.DEFAULT;
        ValueProvider hubAccountListenersFactory = new ListenerBindingFactory(listenerHub, executorFactory, responseBinding, 0);
        hubAccountListeners = !(hubAccountListenersFactory instanceof CachedProvider) ? new CachedProvider(hubAccountListenersFactory) : hubAccountListenersFactory;
        // These three host-view providers are stored as built, without the CachedProvider wrapping
        // most bindings here receive.
        hostViewProvider = new HostViewProvider(host);
        hostViewWrapper = new HostViewWrapper(hostViewProvider);
        viewAccountListener = new ModuleBindingFactory(pendingResults, hostViewWrapper, 4);
        int emptySetSize = SetProvider.EMPTY_SIZE;
        // Builder sizes: individual providers, then collection providers.
        SetProviderBuilder accountSetBuilder = new SetProviderBuilder(2, 3);
        // The account set ends with two individual providers (accountListener,
        // viewAccountListener) and three collection providers (two core sets plus
        // hubAccountListeners), matching the builder sizes. Entries appended through the raw List
        // casts are not type-checked at compile time.
        accountSetBuilder.addCollectionProvider(coreModule.accountListenerSet);
        accountSetBuilder.addCollectionProvider(coreModule.accountExtraListenerSet);
        ((List) accountSetBuilder.individualProviders).add(accountListener);
        ((List) accountSetBuilder.collectionProviders).add(hubAccountListeners);
        ((List) accountSetBuilder.individualProviders).add(viewAccountListener);
        // build() is called only after every add. An add made afterwards would not be part of the
        // returned set provider.
        accountListenerSet = accountSetBuilder.build();
        // accountComponent is read by getAccountComponent, presentationBinding and
        // getHostComponent, all through the same cached provider.
        ValueProvider accountComponentFactory = new SetConsumerFactory(accountListenerSet, 1);
        accountComponent = !(accountComponentFactory instanceof CachedProvider) ? new CachedProvider(accountComponentFactory) : accountComponentFactory;
        ValueProvider sharedStateLoader = SharedProviders.stateLoaderProvider;
        stateLoader = !(sharedStateLoader instanceof CachedProvider) ? new CachedProvider(sharedStateLoader) : sharedStateLoader;
        ValueProvider statusExecutor = dataModule.executorProvider;
        // The first of several listeners built on stateLoader paired with the data executor. The
        // status, event, network, impression, state, gateway, delay and dispatch chains each get
        // their own such listener.
        ValueProvider statusStateListenerFactory = new ExecutorBindingFactory(stateLoader, statusExecutor, 1);
        statusStateListener = !(statusStateListenerFactory instanceof CachedProvider) ? new CachedProvider(statusStateListenerFactory) : statusStateListenerFactory;
        requestInfoProvider = new ParamsRequestProvider(params);
        labelProvider = new ParamsLabelProvider(params);
        DataComponent reportingData = dataModule;
        ValueProvider reportingSource = reportingData.reportingProvider;
        ValueProvider storageSource = reportingData.storageProvider;
        ValueProvider reportingConfig = coreModule.reportingConfig;
        // Combines data reporting and storage with response info, label and core reporting config.
        // Its only consumer is adapterListener below.
        ReportingFactory reportingBindingFactory = new ReportingFactory(reportingSource, storageSource, responseInfoProvider, labelProvider, reportingConfig, 1);
        reportingBinding = (Object) reportingBindingFactory instanceof CachedProvider ? reportingBindingFactory : new CachedProvider(reportingBindingFactory);
        hostStateProvider = new HostStateProvider(host);
        CoreComponent adapterCore = coreModule;
        ValueProvider adapterAppInfo = adapterCore.appInfoProvider;
        DataComponent adapterData = dataModule;
        ValueProvider adapterExecutor = adapterData.executorProvider;
        ValueProvider adapterHandler = adapterData.handlerProvider;
        ValueProvider adapterConfig = adapterCore.adapterConfig;
        ValueProvider adapterPreferences = adapterData.preferencesProvider;
        ValueProvider adapterOptions = adapterCore.adapterOptions;
        ValueProvider adapterFlags = adapterData.flagsProvider;
        ValueProvider adapterReportingConfig = adapterCore.reportingConfig;
        // Local alias captured now and appended to the status set further down.
        ValueProvider statusState = statusStateListener;
        // Takes fourteen inputs and no trailing number, unlike most factories here. Five listener
        // wrappers reuse this cached adapter listener: status, event, network, dispatch and
        // service. createServiceMap also resolves it.
        ValueProvider adapterListenerFactory = new AdapterFactory(adapterAppInfo, executorFactory, adapterExecutor, adapterHandler, requestInfoProvider, responseInfoProvider, adapterConfig, reportingBinding, hostStateProvider, hostViewProvider, adapterPreferences, adapterOptions, adapterFlags, adapterReportingConfig);
        adapterListener = !(adapterListenerFactory instanceof CachedProvider) ? new CachedProvider(adapterListenerFactory) : adapterListenerFactory;
        statusAdapterListener = new AdapterListenerFactory(adapterListener, executorFactory, 0);
        // Status set: three individual providers (the core listener through addProvider plus the
        // two appended below) and two core collection providers.
        SetProviderBuilder statusSetBuilder = new SetProviderBuilder(3, 2);
        statusSetBuilder.addProvider(coreModule.statusListener);
        statusSetBuilder.addCollectionProvider(coreModule.statusListenerSet);
        statusSetBuilder.addCollectionProvider(coreModule.statusExtraListenerSet);
        ((List) statusSetBuilder.individualProviders).add(statusState);
        ((List) statusSetBuilder.individualProviders).add(statusAdapterListener);
        statusListenerSet = statusSetBuilder.build();
        // statusEmitter reaches consumers two ways: directly through appState and the tab and
        // session objects, and through statusWrapper into the delay set.
        ValueProvider statusEmitterFactory = new SetAggregatorFactory(statusListenerSet, 3);
        statusEmitter = !(statusEmitterFactory instanceof CachedProvider) ? new CachedProvider(statusEmitterFactory) : statusEmitterFactory;
        ValueProvider compositeAppInfo = coreModule.appInfoProvider;
        DataComponent compositeData = dataModule;
        ValueProvider compositeVersion = compositeData.versionProvider;
        ValueProvider compositeCache = compositeData.cacheProvider;
        ValueProvider compositeReporting = compositeData.reportingProvider;
        // compositeBinding and contentBinding are always used as a pair. Four listener factories
        // below take both together with executorFactory: event, network, layout and merged.
        ValueProvider compositeBindingFactory = new CompositeFactory(compositeAppInfo, compositeVersion, compositeCache, requestInfoProvider, responseInfoProvider, compositeReporting);
        compositeBinding = !(compositeBindingFactory instanceof CachedProvider) ? new CachedProvider(compositeBindingFactory) : compositeBindingFactory;
        CoreComponent contentCore = coreModule;
        ValueProvider contentAppInfo = contentCore.appInfoProvider;
        DataComponent contentData = dataModule;
        ValueProvider contentVersion = contentData.versionProvider;
        ValueProvider contentReporting = contentData.reportingProvider;
        ValueProvider contentIds = contentData.idProvider;
        ValueProvider contentConfig = contentCore.contentConfig;
        ValueProvider contentBindingFactory = new ContentFactory(contentAppInfo, contentVersion, requestInfoProvider, responseInfoProvider, contentReporting, contentIds, contentConfig, 0);
        contentBinding = !(contentBindingFactory instanceof CachedProvider) ? new CachedProvider(contentBindingFactory) : contentBindingFactory;
        ValueProvider eventCompositeListenerFactory = new ContextBoundFactory(compositeBinding, executorFactory, contentBinding, 0);
        eventCompositeListener = !(eventCompositeListenerFactory instanceof CachedProvider) ? new CachedProvider(eventCompositeListenerFactory) : eventCompositeListenerFactory;
        ValueProvider eventExecutor = dataModule.executorProvider;
        ValueProvider eventStateListenerFactory = new ExecutorPairFactory(stateLoader, eventExecutor, 0);
        eventStateListener = !(eventStateListenerFactory instanceof CachedProvider) ? new CachedProvider(eventStateListenerFactory) : eventStateListenerFactory;
        eventAdapterListener = new SerialListenerFactory(adapterListener, executorFactory, 0);
        // Event set: five individual providers (two core addProvider calls plus three appended)
        // and two core collection providers.
        SetProviderBuilder eventSetBuilder = new SetProviderBuilder(5, 2);
        eventSetBuilder.addProvider(coreModule.eventListener);
        eventSetBuilder.addProvider(coreModule.eventExtraListener);
        eventSetBuilder.addCollectionProvider(coreModule.eventListenerSet);
        eventSetBuilder.addCollectionProvider(coreModule.eventExtraListenerSet);
        ((List) eventSetBuilder.individualProviders).add(eventCompositeListener);
        ((List) eventSetBuilder.individualProviders).add(eventStateListener);
        ((List) eventSetBuilder.individualProviders).add(eventAdapterListener);
        // eventEmitter below is resolved by appState, createSnapshot, createTabSpec and
        // createSessionRequest.
        eventListenerSet = eventSetBuilder.build();
        ValueProvider eventEmitterFactory = new ListenerSetFactory(eventListenerSet, 0);
        eventEmitter = !(eventEmitterFactory instanceof CachedProvider) ? new CachedProvider(eventEmitterFactory) : eventEmitterFactory;
        ValueProvider hostAppInfo = coreModule.appInfoProvider;
        ValueProvider hostClock = dataModule.clockProvider;
        // hostListener feeds networkHostListener and serviceHostListener, and createServiceMap
        // resolves it directly with the background executor.
        ValueProvider hostListenerFactory = new HostListenerFactory(hostAppInfo, hostViewProvider, responseInfoProvider, hostClock);
        hostListener = !(hostListenerFactory instanceof CachedProvider) ? new CachedProvider(hostListenerFactory) : hostListenerFactory;
        // Receives the HostModule itself rather than a provider for it.
        networkHostListener = new HostBindingFactory(host, hostListener, 0);
        ValueProvider networkCompositeListenerFactory = new ListenerBindingFactory(compositeBinding, executorFactory, contentBinding, 1);
        this.networkCompositeListener = !(networkCompositeListenerFactory instanceof CachedProvider) ? new CachedProvider(networkCompositeListenerFactory) : networkCompositeListenerFactory;
        ValueProvider networkExecutor = dataModule.executorProvider;
        ValueProvider networkStateListenerFactory = new PairFactory(stateLoader, networkExecutor, 2);
        this.networkStateListener = !(networkStateListenerFactory instanceof CachedProvider) ? new CachedProvider(networkStateListenerFactory) : networkStateListenerFactory;
        ValueProvider impressionExecutor = dataModule.executorProvider;
        ValueProvider impressionStateListenerFactory = new ExecutorListenerFactory(stateLoader, impressionExecutor, 1);
        impressionStateListener = !(impressionStateListenerFactory instanceof CachedProvider) ? new CachedProvider(impressionStateListenerFactory) : impressionStateListenerFactory;
        // Impression set: one appended state listener plus the core collection. The resulting
        // impressionEmitter is consumed twice, by networkImpressionListener and
        // gatewayImpressionListener, so impression listeners reach both the network and gateway
        // paths.
        SetProviderBuilder impressionSetBuilder = new SetProviderBuilder(1, 1);
        impressionSetBuilder.addCollectionProvider(coreModule.impressionListenerSet);
        ((List) impressionSetBuilder.individualProviders).add(impressionStateListener);
        impressionListenerSet = impressionSetBuilder.build();
        ValueProvider impressionEmitterFactory = new ExecutorPairFactory(impressionListenerSet, responseInfoProvider, 1);
        impressionEmitter = !(impressionEmitterFactory instanceof CachedProvider) ? new CachedProvider(impressionEmitterFactory) : impressionEmitterFactory;
        networkImpressionListener = new ExecutorBindingFactory(impressionEmitter, executorFactory, 0);
        this.networkAdapterListener = new AdapterBindingFactory(adapterListener, executorFactory, 1);
        ValueProvider networkHubListenerFactory = new TripleFactory(listenerHub, executorFactory, responseBinding, 2);
        this.networkHubListener = !(networkHubListenerFactory instanceof CachedProvider) ? new CachedProvider(networkHubListenerFactory) : networkHubListenerFactory;
        // Network set: seven individual providers (two core addProvider calls plus five appended)
        // and three collection providers (two core sets plus networkHubListener).
        SetProviderBuilder networkSetBuilder = new SetProviderBuilder(7, 3);
        networkSetBuilder.addProvider(coreModule.networkListener);
        networkSetBuilder.addProvider(coreModule.networkExtraListener);
        networkSetBuilder.addCollectionProvider(coreModule.networkListenerSet);
        networkSetBuilder.addCollectionProvider(coreModule.networkExtraListenerSet);
        ((List) networkSetBuilder.individualProviders).add(networkHostListener);
        ((List) networkSetBuilder.individualProviders).add(this.networkCompositeListener);
        ((List) networkSetBuilder.individualProviders).add(this.networkStateListener);
        ((List) networkSetBuilder.individualProviders).add(networkImpressionListener);
        ((List) networkSetBuilder.individualProviders).add(this.networkAdapterListener);
        ((List) networkSetBuilder.collectionProviders).add(this.networkHubListener);
        this.networkListenerSet = networkSetBuilder.build();
        // networkComponent is built after the whole network set. gatewayListener, createSnapshot,
        // createTabSpec, createSessionRequest and getNetworkComponent all depend on it.
        ValueProvider networkComponentFactory = new SetWrapperFactory(this.networkListenerSet, 1);
        networkComponent = !(networkComponentFactory instanceof CachedProvider) ? new CachedProvider(networkComponentFactory) : networkComponentFactory;
        ValueProvider updateStorage = dataModule.storageProvider;
        // Pairs response info with data storage. The result is wrapped once more, uncached, before
        // it joins the update set.
        ValueProvider storageBindingFactory = new ExecutorListenerFactory(responseInfoProvider, updateStorage, 2);
        storageBinding = !(storageBindingFactory instanceof CachedProvider) ? new CachedProvider(storageBindingFactory) : storageBindingFactory;
        updateStorageListener = new BackgroundBindingFactory(storageBinding, executorFactory, 1);
        SetProviderBuilder updateSetBuilder = new SetProviderBuilder(1, 1);
        updateSetBuilder.addCollectionProvider(coreModule.updateListenerSet);
        ((List) updateSetBuilder.individualProviders).add(updateStorageListener);
        updateListenerSet = updateSetBuilder.build();
        // updateEmitter is later passed into viewControllerBinding and resolved by createSnapshot
        // and getHostComponent.
        ValueProvider updateEmitterFactory = new SetHolderFactory(updateListenerSet, 2);
        updateEmitter = !(updateEmitterFactory instanceof CachedProvider) ? new CachedProvider(updateEmitterFactory) : updateEmitterFactory;
        ValueProvider stateExecutor = dataModule.executorProvider;
        ValueProvider stateLoaderListenerFactory = new SchedulerBindingFactory(stateLoader, stateExecutor, 1);
        stateLoaderListener = !(stateLoaderListenerFactory instanceof CachedProvider) ? new CachedProvider(stateLoaderListenerFactory) : stateLoaderListenerFactory;
        SetProviderBuilder stateSetBuilder = new SetProviderBuilder(1, 1);
        stateSetBuilder.addCollectionProvider(coreModule.stateListenerSet);
        ((List) stateSetBuilder.individualProviders).add(stateLoaderListener);
        stateListenerSet = stateSetBuilder.build();
        // stateEmitter is resolved by appState and by the tab and session objects.
        ValueProvider stateEmitterFactory = new SetAggregatorFactory(stateListenerSet, 5);
        stateEmitter = !(stateEmitterFactory instanceof CachedProvider) ? new CachedProvider(stateEmitterFactory) : stateEmitterFactory;
        ValueProvider gatewayExecutor = dataModule.executorProvider;
        ValueProvider gatewayStateListenerFactory = new BackgroundBindingFactory(stateLoader, gatewayExecutor, 2);
        gatewayStateListener = !(gatewayStateListenerFactory instanceof CachedProvider) ? new CachedProvider(gatewayStateListenerFactory) : gatewayStateListenerFactory;
        gatewayImpressionListener = new DeferredListenerFactory(impressionEmitter, executorFactory, 0);
        // Gateway set: two individual providers (a state listener and the impression listener) and
        // one core collection.
        SetProviderBuilder gatewaySetBuilder = new SetProviderBuilder(2, 1);
        gatewaySetBuilder.addCollectionProvider(coreModule.gatewayListenerSet);
        ((List) gatewaySetBuilder.individualProviders).add(gatewayStateListener);
        ((List) gatewaySetBuilder.individualProviders).add(gatewayImpressionListener);
        gatewayListenerSet = gatewaySetBuilder.build();
        ValueProvider gatewayListenersFactory = new WrapperFactory(gatewayListenerSet, 2);
        gatewayListeners = !(gatewayListenersFactory instanceof CachedProvider) ? new CachedProvider(gatewayListenersFactory) : gatewayListenersFactory;
        // Needs both networkComponent and gatewayListeners, so it can only follow the complete
        // network and gateway chains. Its result feeds the service and host gateway providers and
        // createServiceMap.
        ValueProvider gatewayListenerFactory = new GatewayFactory(responseInfoProvider, networkComponent, gatewayListeners, 1);
        gatewayListener = !(gatewayListenerFactory instanceof CachedProvider) ? new CachedProvider(gatewayListenerFactory) : gatewayListenerFactory;
        ValueProvider serviceContextListenerFactory = new ModuleBindingFactory(this.pendingRequests, contextBinding, 2);
        serviceContextListener = !(serviceContextListenerFactory instanceof CachedProvider) ? new CachedProvider(serviceContextListenerFactory) : serviceContextListenerFactory;
        // Wrapping statusEmitter here links the status chain into the delay set through
        // delayStatusListener.
        ValueProvider statusWrapperFactory = new SetWrapperFactory(statusEmitter, 0);
        statusWrapper = !(statusWrapperFactory instanceof CachedProvider) ? new CachedProvider(statusWrapperFactory) : statusWrapperFactory;
        delayStatusListener = new ModuleSetBindingFactory(this.pendingRequests, statusWrapper, 1);
        ValueProvider delayExecutor = dataModule.executorProvider;
        ValueProvider delayStateListenerFactory = new SerialListenerFactory(stateLoader, delayExecutor, 1);
        delayStateListener = !(delayStateListenerFactory instanceof CachedProvider) ? new CachedProvider(delayStateListenerFactory) : delayStateListenerFactory;
        SetProviderBuilder delaySetBuilder = new SetProviderBuilder(2, 1);
        delaySetBuilder.addCollectionProvider(coreModule.delayListenerSet);
        ((List) delaySetBuilder.individualProviders).add(delayStatusListener);
        ((List) delaySetBuilder.individualProviders).add(delayStateListener);
        delayListenerSet = delaySetBuilder.build();
        ValueProvider delayListenerFactory = new SingleFactory(delayListenerSet, 2);
        delayListener = !(delayListenerFactory instanceof CachedProvider) ? new CachedProvider(delayListenerFactory) : delayListenerFactory;
        // Observer set: no individual providers, only the core collection provider.
        SetProviderBuilder observerSetBuilder = new SetProviderBuilder(0, 1);
        observerSetBuilder.addCollectionProvider(coreModule.observerListenerSet);
        observerListenerSet = observerSetBuilder.build();
        ValueProvider eventObserverFactory = new SetOnlyFactory(observerListenerSet);
        eventObserver = !(eventObserverFactory instanceof CachedProvider) ? new CachedProvider(eventObserverFactory) : eventObserverFactory;
        ValueProvider layoutCompositeListenerFactory = new CompositeListenerFactory(compositeBinding, executorFactory, contentBinding, 1);
        layoutCompositeListener = !(layoutCompositeListenerFactory instanceof CachedProvider) ? new CachedProvider(layoutCompositeListenerFactory) : layoutCompositeListenerFactory;
        // Layout set: one individual provider and no collection provider. The merged set below has
        // the same shape.
        SetProviderBuilder layoutSetBuilder = new SetProviderBuilder(1, 0);
        ((List) layoutSetBuilder.individualProviders).add(layoutCompositeListener);
        layoutListenerSet = layoutSetBuilder.build();
        ValueProvider layoutListenerFactory = new SetConsumerFactory(layoutListenerSet, 2);
        layoutListener = !(layoutListenerFactory instanceof CachedProvider) ? new CachedProvider(layoutListenerFactory) : layoutListenerFactory;
        ValueProvider dispatchExecutor = dataModule.executorProvider;
        ValueProvider dispatchStateListenerFactory = new StateBindingFactory(stateLoader, dispatchExecutor, 0);
        dispatchStateListener = !(dispatchStateListenerFactory instanceof CachedProvider) ? new CachedProvider(dispatchStateListenerFactory) : dispatchStateListenerFactory;
        dispatchAdapterListener = new ExecutorListenerFactory(adapterListener, executorFactory, 0);
        SetProviderBuilder dispatchSetBuilder = new SetProviderBuilder(2, 1);
        dispatchSetBuilder.addCollectionProvider(coreModule.dispatchListenerSet);
        ((List) dispatchSetBuilder.individualProviders).add(dispatchStateListener);
        ((List) dispatchSetBuilder.individualProviders).add(dispatchAdapterListener);
        dispatchListenerSet = dispatchSetBuilder.build();
        // dispatchListeners is not cached. It sits on the dispatch set, and together with the
        // merged set it feeds dispatchListener.
        dispatchListeners = new ListenerSetProvider(dispatchListenerSet);
        ValueProvider mergedCompositeListenerFactory = new MergedListenerFactory(compositeBinding, executorFactory, contentBinding, 0);
        mergedCompositeListener = !(mergedCompositeListenerFactory instanceof CachedProvider) ? new CachedProvider(mergedCompositeListenerFactory) : mergedCompositeListenerFactory;
        SetProviderBuilder mergedSetBuilder = new SetProviderBuilder(1, 0);
        ((List) mergedSetBuilder.individualProviders).add(mergedCompositeListener);
        mergedListenerSet = mergedSetBuilder.build();
        ValueProvider dispatchHandler = dataModule.handlerProvider;
        ValueProvider dispatchListenerFactory = new DispatchFactory(dispatchListeners, mergedListenerSet, executorFactory, dispatchHandler, 0);
        dispatchListener = !(dispatchListenerFactory instanceof CachedProvider) ? new CachedProvider(dispatchListenerFactory) : dispatchListenerFactory;
        // These four service providers are stored without a CachedProvider wrapper. Each binds the
        // host or core sources to an earlier listener binding.
        serviceGatewayListeners = new HostGatewayFactory(host, gatewayListener, 0);
        this.serviceHostListener = new ModuleValueFactory(host, hostListener, 0);
        CoreComponent serviceCore = coreModule;
        ValueProvider serviceContext = serviceCore.contextProvider;
        ValueProvider serviceClock = dataModule.clockProvider;
        ValueProvider serviceSessionState = serviceCore.sessionStateProvider;
        serviceReportingListener = new ReportingFactory(host, serviceContext, serviceClock, responseInfoProvider, serviceSessionState);
        serviceAdapterListener = new AdapterSetFactory(adapterListener, executorFactory, 1);
        // Service set: eight individual providers (four core addProvider calls,
        // serviceHostListener, serviceReportingListener, serviceContextListener through
        // addProvider, and serviceAdapterListener) and four collection providers (three core sets
        // plus serviceGatewayListeners).
        SetProviderBuilder serviceSetBuilder = new SetProviderBuilder(8, 4);
        serviceSetBuilder.addProvider(coreModule.serviceListener);
        serviceSetBuilder.addProvider(coreModule.serviceAuxListener);
        serviceSetBuilder.addProvider(coreModule.serviceExtraListener);
        serviceSetBuilder.addCollectionProvider(coreModule.serviceListenerSet);
        serviceSetBuilder.addCollectionProvider(coreModule.serviceAuxListenerSet);
        serviceSetBuilder.addCollectionProvider(coreModule.serviceExtraListenerSet);
        serviceSetBuilder.addProvider(coreModule.serviceLateListener);
        ((List) serviceSetBuilder.collectionProviders).add(serviceGatewayListeners);
        ((List) serviceSetBuilder.individualProviders).add(this.serviceHostListener);
        ((List) serviceSetBuilder.individualProviders).add(serviceReportingListener);
        serviceSetBuilder.addProvider(serviceContextListener);
        ((List) serviceSetBuilder.individualProviders).add(serviceAdapterListener);
        this.serviceListenerSet = serviceSetBuilder.build();
        // Binds the host to the service set. presentationBinding is its only consumer here.
        serviceListeners = new HostSetFactory(host, this.serviceListenerSet, 0);
        responseContextProvider = new ParamsContextProvider(params);
        ValueProvider renderReporter = coreModule.reporterProvider;
        renderingBinding = new RenderingFactory(responseInfoProvider, responseContextProvider, renderReporter, labelProvider);
        SetProviderBuilder renderSetBuilder = new SetProviderBuilder(1, 1);
        // Here the collection provider is added before the individual one. The sizes are still one
        // of each.
        renderSetBuilder.addCollectionProvider(coreModule.renderListenerSet);
        renderSetBuilder.addProvider(coreModule.renderListener);
        this.renderListenerSet = renderSetBuilder.build();
        renderListeners = new EventSetFactory(this.renderListenerSet);
        CoreComponent presentationCore = coreModule;
        ValueProvider presentationConfig = presentationCore.presentationConfig;
        // Gathers request, response, account, services, rendering, state and render listeners into
        // the binding that viewControllerBinding builds on.
        presentationBinding = new PresentationFactory(requestInfoProvider, responseInfoProvider, accountComponent, serviceListeners, presentationConfig, renderingBinding, stateLoader, renderListeners);
        hostLayoutProvider = new HostLayoutProvider(host);
        this.hostFrameProvider = new HostFrameProvider(host);
        // Declared before its target so the controller bindings can refer to each other.
        this.controllerForwarder = new ForwardingProvider();
        ValueProvider controllerContext = presentationCore.contextProvider;
        ValueProvider controllerOptions = presentationCore.controllerOptions;
        ValueProvider controllerExecutor = dataModule.executorProvider;
        // Receives controllerForwarder while the forwarder has no delegate yet. That is why this
        // binding must not be asked for a value inside the constructor.
        this.viewControllerBinding = new ViewControllerFactory(presentationBinding, controllerContext, hostLayoutProvider, hostStateProvider, hostViewProvider, this.hostFrameProvider, controllerOptions, updateEmitter, this.controllerForwarder, controllerExecutor);
        this.hostControllerBinding = new HostControllerFactory(host, this.viewControllerBinding);
        ValueProvider forwardedContext = presentationCore.contextProvider;
        ValueProvider controllerConfig = presentationCore.controllerConfig;
        ValueProvider controllerSessionState = presentationCore.sessionStateProvider;
        // Closes the cycle: ControllerFactory depends on hostControllerBinding, which depends on
        // viewControllerBinding, which holds controllerForwarder. The delegate must be set before
        // the forwarder is asked for a value, for example through the lazy value made in
        // getHostComponent. The constructor makes no get() call, so setting it here is early
        // enough.
        ForwardingProvider.setDelegate(this.controllerForwarder, new ControllerFactory(forwardedContext, controllerConfig, controllerSessionState, this.hostControllerBinding, 1));
        hostGatewayListeners = new ModuleBindingFactory(host, gatewayListener, 0);
        CoreComponent resourceCore = coreModule;
        ValueProvider resourceAppInfo = resourceCore.appInfoProvider;
        ValueProvider resourceSessionState = resourceCore.sessionStateProvider;
        hostResourceBinding = new HostResourceFactory(host, resourceAppInfo, resourceSessionState);
        // hostResources is cached even though hostResourceBinding beneath it is not.
        // hostResourceListener then pairs it with the host and executorFactory.
        ValueProvider hostResourcesFactory = new SetExtractorFactory(hostResourceBinding, 1);
        hostResources = !(hostResourcesFactory instanceof CachedProvider) ? new CachedProvider(hostResourcesFactory) : hostResourcesFactory;
        hostResourceListener = new HostExecutorFactory(host, hostResources, executorFactory, 0);
        ValueProvider hostHubListenersFactory = new GatewayFactory(listenerHub, executorFactory, responseBinding, 0);
        this.hostHubListeners = !(hostHubListenersFactory instanceof CachedProvider) ? new CachedProvider(hostHubListenersFactory) : hostHubListenersFactory;
        // Host set: one individual provider (hostResourceListener) and three collection providers
        // (the core set, hostGatewayListeners and hostHubListeners).
        SetProviderBuilder hostSetBuilder = new SetProviderBuilder(1, 3);
        hostSetBuilder.addCollectionProvider(coreModule.hostListenerSet);
        ((List) hostSetBuilder.collectionProviders).add(hostGatewayListeners);
        ((List) hostSetBuilder.individualProviders).add(hostResourceListener);
        ((List) hostSetBuilder.collectionProviders).add(this.hostHubListeners);
        this.hostListenerSet = hostSetBuilder.build();
        ValueProvider sessionContext = coreModule.contextProvider;
        // sessionComponent rests on the whole host set. getSessionComponent, createSnapshot and
        // appState resolve it.
        SessionFactory sessionComponentFactory = new SessionFactory(sessionContext, this.hostListenerSet, responseInfoProvider, 1);
        sessionComponent = (Object) sessionComponentFactory instanceof CachedProvider ? sessionComponentFactory : new CachedProvider(sessionComponentFactory);
        ValueProvider timedContext = coreModule.contextProvider;
        DataComponent timedData = dataModule;
        ValueProvider timedClock = timedData.clockProvider;
        ValueProvider timedMonitor = timedData.monitorProvider;
        // Uses two clocks: the Clock instance created in this constructor and the data module's
        // clock provider.
        ValueProvider timedBindingFactory = new TimedFactory(clock, timedContext, timedClock, responseInfoProvider, timedMonitor, 0);
        this.timedBinding = !(timedBindingFactory instanceof CachedProvider) ? new CachedProvider(timedBindingFactory) : timedBindingFactory;
        ValueProvider eventBusContext = coreModule.contextProvider;
        // Binds the EventBus created in this constructor, so each component has its own bus.
        EventBusFactory eventBusBindingFactory = new EventBusFactory(eventBus, eventBusContext, this.timedBinding, 0);
        eventBusBinding = (Object) eventBusBindingFactory instanceof CachedProvider ? eventBusBindingFactory : new CachedProvider(eventBusBindingFactory);
        ValueProvider optionSource = coreModule.optionProvider;
        hostOptionListener = new HostOptionFactory(host, optionSource, 0);
        SetProviderBuilder optionSetBuilder = new SetProviderBuilder(1, 1);
        optionSetBuilder.addCollectionProvider(coreModule.optionListenerSet);
        ((List) optionSetBuilder.individualProviders).add(hostOptionListener);
        optionListenerSet = optionSetBuilder.build();
        SetExtractorFactory optionListenersFactory = new SetExtractorFactory(optionListenerSet, 2);
        optionListeners = (Object) optionListenersFactory instanceof CachedProvider ? optionListenersFactory : new CachedProvider(optionListenersFactory);
        CoreComponent stateCore = coreModule;
        ValueProvider appStateConfig = stateCore.appStateConfig;
        ValueProvider backgroundMonitorSource = stateCore.backgroundMonitorProvider;
        DataComponent stateData = dataModule;
        ValueProvider appStateExecutor = stateData.executorProvider;
        ValueProvider appStatePreferences = stateData.preferencesProvider;
        ValueProvider appStateReporting = stateData.reportingProvider;
        ValueProvider appStateStorage = stateData.storageProvider;
        ValueProvider appStateCache = stateData.cacheProvider;
        ValueProvider appStateIds = stateData.idProvider;
        // Built last because it takes seventeen inputs, including the event, status and state
        // emitters, the delay listener, sessionComponent, listenerHub, the event bus and timed
        // bindings, and optionListeners. Nothing is built until getAppState first calls get().
        ValueProvider appStateFactory = new AppStateFactory(eventEmitter, statusEmitter, appStateConfig, delayListener, backgroundMonitorSource, appStateExecutor, sessionComponent, listenerHub, eventBusBinding, this.timedBinding, appStatePreferences, optionListeners, appStateReporting, appStateStorage, appStateCache, appStateIds, stateEmitter);
        appState = !(appStateFactory instanceof CachedProvider) ? new CachedProvider(appStateFactory) : appStateFactory;
    }

    @Override
    public final SessionComponent getSessionComponent() {
        // The cached value is cast on every call. A provider yielding another type would throw
        // ClassCastException here, not at construction.
        return (SessionComponent) sessionComponent.get();
    }

    @Override
    public final AppState getAppState() {
        return (AppState) appState.get();
    }

    @Override
    public final Snapshot createSnapshot() {
        // Each get() may build a provider's dependency chain on first use. Cached providers return
        // the same instances to later calls, while the Snapshot object itself is new each time.
        EventEmitter events = (EventEmitter) eventEmitter.get();
        NetworkComponent network = (NetworkComponent) networkComponent.get();
        UpdateEmitter updates = (UpdateEmitter) updateEmitter.get();
        SessionComponent session = (SessionComponent) sessionComponent.get();
        ListenerHub hub = (ListenerHub) listenerHub.get();
        return new Snapshot(events, network, updates, session, hub);
    }

    /**
     * Builds a new service map on every call, resolving listeners eagerly. It does not reuse the
     * serviceListenerSet provider, so entries built here, such as the ContextListener, are fresh
     * per call. createTabSpec, createSessionRequest and getHostComponent each call this.
     */
    public final ServiceMap createServiceMap() {
        HostModule host = this.hostModule;
        int sizeHint = FixedSet.SIZE_HINT;
        // The builder is given a fixed capacity. Entries come from single adds and from adding
        // whole sets, whose sizes depend on core settings.
        FixedSetBuilder builder = new FixedSetBuilder(12);
        // The three core service listeners are resolved now and must already be ListenerEntry
        // values, or the cast fails.
        builder.add((ListenerEntry) coreModule.serviceListener.get());
        builder.add((ListenerEntry) coreModule.serviceAuxListener.get());
        builder.add((ListenerEntry) coreModule.serviceExtraListener.get());
        ViewListener viewListener = (ViewListener) coreModule.viewListenerProvider.get();
        TaskExecutor defaultExecutor = SharedExecutors.defaultExecutor;
        Objects.requireNonNull(defaultExecutor, "Cannot return null from a non-@Nullable @Provides method");
        // Pairs the core view listener with the default executor. requireNonNull before and after
        // fails fast with a NullPointerException carrying the given message.
        Set viewListeners = ListenerSets.of(viewListener, defaultExecutor);
        Objects.requireNonNull(viewListeners, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(viewListeners);
        builder.addAll(coreModule.settings.serviceListeners);
        // Adding an empty set contributes nothing, but the call keeps the same position in the
        // sequence of adds.
        Set emptyListeners = Collections.emptySet();
        Objects.requireNonNull(emptyListeners, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(emptyListeners);
        builder.add((ListenerEntry) coreModule.serviceLateListener.get());
        GatewayListener gateway = (GatewayListener) gatewayListener.get();
        TaskExecutor directExecutor;
        // directExecutor is assigned inside this expression and reused for the ContextListener
        // entry below. Moving or removing the assignment leaves that later use unassigned, which
        // does not compile.
        Set gatewayEntries = Collections.singleton(new ListenerEntry(gateway, directExecutor = SharedExecutors.directExecutor));
        Objects.requireNonNull(gatewayEntries, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(gatewayEntries);
        HostListener hostEntryListener = (HostListener) hostListener.get();
        // The host listener entry runs on the background executor, whereas the gateway and context
        // entries use the direct executor.
        builder.add(new ListenerEntry(hostEntryListener, SharedExecutors.backgroundExecutor));
        Context context = (Context) coreModule.contextProvider.get();
        // Reads the environment and response info straight from the modules, not through
        // providers. Either being null throws here.
        EnvironmentInfo environment = (EnvironmentInfo) dataModule.environment.value;
        Objects.requireNonNull(environment, "Cannot return null from a non-@Nullable @Provides method");
        ResponseInfo responseInfo = (ResponseInfo) moduleParams.responseInfo;
        Objects.requireNonNull(responseInfo, "Cannot return null from a non-@Nullable @Provides method");
        ResponseConfig responseConfig = ResponseConfigs.from(coreModule.responseSource);
        // A new ContextListener is created on every call from the context, environment, response
        // info and a config derived from the core response source.
        builder.add(new ListenerEntry(new ContextListener(context, environment, responseInfo, responseConfig), directExecutor));
        // This provider already yields a ListenerEntry, so it is added without wrapping. The
        // adapter listener below is wrapped with the default executor.
        builder.add((ListenerEntry) serviceContextListener.get());
        AdapterListener adapter = (AdapterListener) adapterListener.get();
        builder.add(new ListenerEntry(adapter, defaultExecutor));
        // The host module turns the finished set into the service map. The builder is not touched
        // again.
        return host.createServiceMap(builder.build());
    }

    @Override
    public final NetworkComponent getNetworkComponent() {
        // Returns the cached network component, built on first call from the whole network
        // listener chain.
        return (NetworkComponent) networkComponent.get();
    }

    @Override
    public final AccountComponent getAccountComponent() {
        // Shares the cached account component with presentationBinding and getHostComponent.
        return (AccountComponent) accountComponent.get();
    }

    @Override
    public final TabSpec createTabSpec() {
        // Takes the same ten arguments as createSessionRequest. createServiceMap is invoked during
        // argument evaluation, so each TabSpec gets its own service map, while cached emitters and
        // listeners are shared.
        return new TabSpec((EventEmitter) eventEmitter.get(), (StateEmitter) stateEmitter.get(), (NetworkComponent) networkComponent.get(), (StatusEmitter) statusEmitter.get(), createServiceMap(), (BackgroundMonitor) coreModule.backgroundMonitorProvider.get(),
                (DelayListener) delayListener.get(), (EventObserver) eventObserver.get(), (LayoutListener) layoutListener.get(), (DispatchListener) dispatchListener.get());
    }

    @Override
    public final SessionRequest createSessionRequest() {
        // Identical argument list to createTabSpec, including a fresh service map per request.
        return new SessionRequest((EventEmitter) eventEmitter.get(), (StateEmitter) stateEmitter.get(), (NetworkComponent) networkComponent.get(), (StatusEmitter) statusEmitter.get(), createServiceMap(), (BackgroundMonitor) coreModule.backgroundMonitorProvider.get(),
                (DelayListener) delayListener.get(), (EventObserver) eventObserver.get(), (LayoutListener) layoutListener.get(), (DispatchListener) dispatchListener.get());
    }

    @Override
    public final HostComponent getHostComponent() {
        // requestInfo and responseInfo are read directly from moduleParams and must be non-null,
        // or a NullPointerException with the given message is thrown before anything else is
        // built.
        RequestInfo requestInfo = (RequestInfo) moduleParams.requestInfo;
        Objects.requireNonNull(requestInfo, "Cannot return null from a non-@Nullable @Provides method");
        ResponseInfo responseInfo = (ResponseInfo) moduleParams.responseInfo;
        Objects.requireNonNull(responseInfo, "Cannot return null from a non-@Nullable @Provides method");
        AccountComponent account = (AccountComponent) accountComponent.get();
        // Builds a fresh service map, which also resolves the adapter, gateway and host listeners
        // if they were not yet created.
        ServiceMap serviceMap = createServiceMap();
        MetricsConfig metricsConfig = coreModule.settings.metricsConfig;
        // responseInfo is read and checked a second time for the report. With an unchanged
        // moduleParams, both reads give the same object.
        ResponseInfo reportResponseInfo = (ResponseInfo) moduleParams.responseInfo;
        Objects.requireNonNull(reportResponseInfo, "Cannot return null from a non-@Nullable @Provides method");
        String label = (String) moduleParams.label;
        Reporter reporter = (Reporter) coreModule.reporterProvider.get();
        ResponseContext responseContext = moduleParams.responseContext();
        ResponseReport report = new ResponseReport(reportResponseInfo, label, reporter, responseContext);
        StateLoader loader = (StateLoader) stateLoader.get();
        // Registry entries: the core registry listener set plus one display listener entry on the
        // default executor.
        FixedSetBuilder builder = new FixedSetBuilder(2);
        builder.addAll(coreModule.settings.registryListeners);
        DisplayListener displayListener = (DisplayListener) coreModule.displayListenerProvider.get();
        TaskExecutor defaultExecutor = SharedExecutors.defaultExecutor;
        Objects.requireNonNull(defaultExecutor, "Cannot return null from a non-@Nullable @Provides method");
        builder.add(new ListenerEntry(displayListener, defaultExecutor));
        FixedSet registryEntries = builder.build();
        ListenerRegistry registry = new ListenerRegistry(registryEntries);
        // HostState bundles the request and response data, account, services, metrics config,
        // report, state loader and registry built above.
        HostState state = new HostState(requestInfo, responseInfo, account, serviceMap, metricsConfig, report, loader, registry);
        Context context = (Context) coreModule.contextProvider.get();
        ViewConfig viewConfig = this.hostModule.viewConfig;
        Objects.requireNonNull(viewConfig, "Cannot return null from a non-@Nullable @Provides method");
        View view = this.hostModule.view;
        Objects.requireNonNull(view, "Cannot return null from a non-@Nullable @Provides method");
        HostModule host = this.hostModule;
        WebViewHolder webViewHolder = host.webViewHolder;
        HostAdapter adapter = host.adapter;
        Objects.requireNonNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
        // The queue is read from the core holder, not from a provider, and must be non-null.
        HostQueue queue = (HostQueue) coreModule.queueHolder.queue;
        Objects.requireNonNull(queue, "Cannot return null from a non-@Nullable @Provides method");
        UpdateEmitter updates = (UpdateEmitter) updateEmitter.get();
        // Passes a LazyValue over the forwarder instead of calling get(), so the controller is not
        // built while the host component is assembled. It relies on the delegate set in the
        // constructor.
        LazyValue controller = CachedProvider.lazy(this.controllerForwarder);
        // The executor is resolved immediately and passed as a plain Executor.
        Executor executor = (Executor) dataModule.executorProvider.get();
        return new HostComponentImpl(state, context, viewConfig, view, webViewHolder, adapter, queue, updates, controller, executor);
    }
}
