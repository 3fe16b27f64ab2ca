/*
 * Builds, for one request, a graph of Source objects from the request module, the scope and the
 * core and dependency components, then hands out values read from the finished graph. The
 * constructor creates every source in dependency order. Most results are wrapped in SingleSource.
 * Set-shaped inputs are gathered through SetBuilder instances that mix entries from the dependency
 * component with sources built here. The accessor methods only call get() on these stored sources
 * and cast the result. buildRuntime also reads module fields and scope members directly, and
 * null-checks several of them on the way to an AppRuntime.
 */
package app.component;

import android.content.Context;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import metrics.Recorder;
import signals.ListenerSet;
import support.RequestModule;
import support.SetBuilder;
import tasks.QueueSource;
import tasks.TaskSource;
import timing.ClockSources;

/**
 * Wires the sources for one request and exposes the objects built from them.
 */
public final class AppComponent extends BaseComponent2 {
    public final CoreComponent core;
    public final DependencyComponent deps;
    /**
     * Listener set made per component and shared by boundSource, hubSource and hubBindingSource,
     * so all three see the same instance.
     */
    public final ListenerSet listeners;
    /**
     * Separate listener set used only by scopeHubSource, which keeps scope-hub listeners apart
     * from those in listeners.
     */
    public final ListenerSet scopeListeners;
    public final RequestModule module;
    public final Scope scope;
    /**
     * Passed only to trackerSource; the component keeps the reference so the tracker lives as long
     * as the graph.
     */
    public final StateTracker tracker;
    /**
     * Passed only to contextBindingSource, together with core.metricsSource.
     */
    public final Recorder recorder;
    /**
     * Stored unwrapped and read by many later sources: paired, derived, config, loader, manager,
     * renderer, view, timed group, dispatch, display bridge, scope context, session link and
     * context listener among them.
     */
    public final Source requestSource;
    public final Source pairedSource;
    public final Source boundSource;
    public final Source wrappedFlagsSource;
    public final Source derivedSource;
    public final Source requestConfigSource;
    public final Source linkedConfigSource;
    public final Source mergedSource;
    public final Source assembledSource;
    public final Source listenerGroupSource;
    public final Source scopeSource;
    public final Source scopeWrapperSource;
    public final Source scopeHubSource;
    public final Source tokenSetSource;
    public final Source tokensSource;
    public final Source clockSource;
    public final Source timedSource;
    public final Source requestTargetSource;
    public final Source requestInfoSource;
    public final Source loaderSource;
    public final Source scopedValueSource;
    public final Source managerSource;
    public final Source managerListenerSource;
    public final Source rendererSource;
    public final Source viewSource;
    public final Source rendererGroupListenerSource;
    public final Source timedLinkSource;
    public final Source timedBridgeSource;
    public final Source timedSetSource;
    public final Source timedGroupSource;
    public final Source timedGroupListenerSource;
    public final Source managerHookSource;
    public final Source taskSource;
    public final Source registrySetSource;
    public final Source registrySource;
    public final Source dispatchSource;
    public final Source dispatchBridgeSource;
    public final Source scopeConfigSource;
    public final Source scopeStateSource;
    public final Source scopeLoaderSource;
    public final Source scopeTaskSource;
    public final Source sessionSetSource;
    public final Source sessionsSource;
    public final Source pairedRendererSource;
    public final Source clockGroupSource;
    public final Source managerTimedHookSource;
    public final Source defaultsSetSource;
    public final Source defaultsSource;
    public final Source displayBridgeSource;
    public final Source bridgeHookSource;
    public final Source bridgeSetSource;
    public final Source bridgeSetWrapperSource;
    public final Source adaptedClockSource;
    public final Source readerSetSource;
    public final Source readerSource;
    public final Source hubSource;
    public final Source managerBridgeSource;
    public final Source scopeContextSource;
    public final Source scopeBindingSource;
    public final Source scopeContextBindingSource;
    public final Source commandSetSource;
    public final Source commandsSource;
    public final Source groupSource;
    public final Source hubBindingSource;
    public final Source timedHookSource;
    public final Source listenerBindingSource;
    public final Source scopeAdapterSource;
    public final Source reporterSetSource;
    public final Source reporterSource;
    public final Source gatewaySetSource;
    public final Source gatewaySource;
    public final Source rendererBindingSource;
    public final Source scopeDispatchSource;
    public final Source pollerSetSource;
    public final Source pollerSource;
    public final Source timedBindingSource;
    public final Source managerBridgeHookSource;
    public final Source scopeHubDispatchSource;
    public final Source watcherSource;
    public final Source scopeWatcherSource;
    public final Source scannerSetSource;
    public final Source scannerSource;
    public final Source rendererGroupSource;
    public final Source rendererSetSource;
    public final Source renderPipelineSource;
    public final Source tokensCollectorSource;
    public final Source tokensWrapperSource;
    public final Source scopeWatcherBridgeSource;
    public final Source collectorSetSource;
    public final Source collectorListSource;
    public final Source collectorSource;
    public final Source sessionLinkSource;
    public final Source sessionBindingSource;
    public final Source tracerSetSource;
    public final Source tracerSource;
    public final Source listenerChainSource;
    public final Source listenerSetSource;
    public final Source contextListenerSource;
    public final Source contextBindingSource;
    public final Source trackerSource;
    public final Source scopeTimerSource;
    public final Source timerSetSource;
    public final Source timerListSource;
    public final Source settingsSource;
    public final Source dispatcherSource;

    /**
     * Order inside this constructor is forced by Java's definite-assignment rule. Reading a blank
     * final field by simple name before it is assigned does not compile, so each source must be
     * created after every field it takes. Moving a line above its inputs is a compile error, not a
     * silent null.
     */
    public AppComponent(CoreComponent core, DependencyComponent deps, RequestModule module, Scope scope) {
        this.core = core;
        this.deps = deps;
        // Both listener sets are created before any source, because boundSource and scopeHubSource
        // capture them.
        this.listeners = new ListenerSet();
        this.scopeListeners = new ListenerSet();
        this.module = module;
        this.scope = scope;
        this.tracker = new StateTracker();
        this.recorder = new Recorder();

        // RequestSource stays unwrapped, so each consumer holds the same RequestSource object.
        this.requestSource = new RequestSource(module);

        // Recurring pattern: build the raw source, then wrap it in SingleSource only if it is not
        // one already, so a SingleSource is never nested inside another. For example, a
        // PairedSource that is no SingleSource becomes new SingleSource(paired).
        Source paired = new PairedSource(deps.contextSource, requestSource, core.pairingSource, 1);
        Object unset = SingleSource.UNSET;
        this.pairedSource = !(paired instanceof SingleSource) ? new SingleSource(paired) : paired;

        // Takes the already wrapped pairedSource, so later consumers of boundSource reach
        // pairedSource only through that wrapper.
        Source bound = new BoundSource(listeners, pairedSource, 2);
        this.boundSource = !(bound instanceof SingleSource) ? new SingleSource(bound) : bound;

        WrappedSource wrappedFlags = new WrappedSource(core.flagsSource, 1);
        // The cast to Object is needed because Java rejects instanceof between a static class type
        // and an unrelated class. Widening first lets the same wrap-unless-already-single check
        // compile for a concretely typed local.
        this.wrappedFlagsSource = (Object) wrappedFlags instanceof SingleSource ? wrappedFlags : new SingleSource(wrappedFlags);

        Source derived = new DerivedSource(requestSource, 1);
        this.derivedSource = !(derived instanceof SingleSource) ? new SingleSource(derived) : derived;

        // Needs derivedSource, so it cannot move above the DerivedSource step; it feeds both
        // linkedConfigSource and mergedSource.
        ConfigSource requestConfig = new ConfigSource(requestSource, core.sdkSource, derivedSource, deps.handlerSource, 0);
        this.requestConfigSource = (Object) requestConfig instanceof SingleSource ? requestConfig : new SingleSource(requestConfig);

        LinkedSource linkedConfig = new LinkedSource(deps.applicationSource, requestConfigSource, 0);
        this.linkedConfigSource = (Object) linkedConfig instanceof SingleSource ? linkedConfig : new SingleSource(linkedConfig);

        FlagSet flags = StaticSources.FLAGS;
        // Combines the request config with the wrapped core flags and the shared static FLAGS set.
        Source merged = new MergedSource(requestConfigSource, wrappedFlagsSource, flags, 0);
        this.mergedSource = !(merged instanceof SingleSource) ? new SingleSource(merged) : merged;

        // assembledSource is the common input of listenerGroupSource, taskSource,
        // listenerBindingSource, listenerChainSource and settingsSource, each of which also takes
        // derivedSource.
        Source assembled = new AssembledSource(wrappedFlagsSource, linkedConfigSource, core.timingSource, mergedSource, core.storageSource, 0);
        this.assembledSource = !(assembled instanceof SingleSource) ? new SingleSource(assembled) : assembled;

        // One executor instance from ExecutorHolder.DEFAULT is passed to every executor-taking
        // source built below.
        TaskExecutor executor = ExecutorHolder.DEFAULT;
        Source listenerGroup = new ListenerGroupSource(assembledSource, executor, derivedSource, 0);
        this.listenerGroupSource = !(listenerGroup instanceof SingleSource) ? new SingleSource(listenerGroup) : listenerGroup;

        // The scope sources chain scope → ScopeSource → ScopeWrapperSource → HubSource, and none
        // of the three is wrapped in SingleSource.
        this.scopeSource = new ScopeSource(scope);
        this.scopeWrapperSource = new ScopeWrapperSource(scopeSource);
        this.scopeHubSource = new HubSource(scopeListeners, scopeWrapperSource, 4);

        int emptySetSize = SetSource.EMPTY_SIZE;
        // For every SetBuilder here, the first argument equals the single contributions (add plus
        // providers) and the second equals the collection contributions (addAll plus
        // collectionProviders). Here that is 2 providers, and 2 addAll plus 1 collection provider,
        // which gives 3.
        SetBuilder tokenSet = new SetBuilder(2, 3);
        tokenSet.addAll(deps.tokenListeners);
        tokenSet.addAll(deps.tokenExtraListeners);
        ((List) tokenSet.providers).add(boundSource);
        ((List) tokenSet.collectionProviders).add(listenerGroupSource);
        ((List) tokenSet.providers).add(scopeHubSource);
        // The built token set is the sole input of tokensSource, which in turn feeds
        // tokensCollectorSource and buildRuntime.
        this.tokenSetSource = tokenSet.build();

        Source tokens = new SetWrapperSource(tokenSetSource, 1);
        this.tokensSource = !(tokens instanceof SingleSource) ? new SingleSource(tokens) : tokens;

        // The shared ClockSources.CLOCK is wrapped once here. Every clock-based source below
        // receives this same wrapped instance, and buildRuntime reads its TimeSource from it.
        Source clock = ClockSources.CLOCK;
        this.clockSource = !(clock instanceof SingleSource) ? new SingleSource(clock) : clock;

        Source timed = new TimedSource(clockSource, core.timingSource, 1);
        this.timedSource = !(timed instanceof SingleSource) ? new SingleSource(timed) : timed;

        // Both sources are built straight from the module; requestTargetSource later feeds the
        // manager, renderer and view sources.
        this.requestTargetSource = new RequestTargetSource(module);
        this.requestInfoSource = new RequestInfoSource(module);

        Source loader = new LoaderSource(core.layoutSource, core.displaySource, requestSource, requestInfoSource, deps.mainSource, 1);
        this.loaderSource = !(loader instanceof SingleSource) ? new SingleSource(loader) : loader;

        // Takes the raw scope rather than scopeSource.
        this.scopedValueSource = new ScopedValueSource(scope, 2);

        // The widest constructor, with fourteen inputs. It must follow loaderSource and
        // scopedValueSource, and its result feeds the listener, hook, timed hook, bridge and
        // bridge hook sources built from managerSource.
        Source manager = new ManagerSource(deps.applicationSource, executor, core.timingSource, core.queueSource, requestTargetSource, requestSource,
                deps.optionsSource, loaderSource, scopedValueSource, scopeSource, core.stateSource, deps.extraOptionsSource, core.versionSource, deps.mainSource);
        this.managerSource = !(manager instanceof SingleSource) ? new SingleSource(manager) : manager;

        // Not wrapped; it joins the session set as a single entry.
        this.managerListenerSource = new ManagerListenerSource(managerSource, executor, 0);

        // rendererSource and viewSource form a pair that is passed together, with the executor, to
        // the listener group, paired renderer, renderer binding and renderer group sources.
        Source renderer = new RendererSource(deps.applicationSource, core.rendererConfigSource, core.windowSource, requestTargetSource, requestSource, core.layoutSource);
        this.rendererSource = !(renderer instanceof SingleSource) ? new SingleSource(renderer) : renderer;

        Source view = new ViewSource(deps.applicationSource, core.rendererConfigSource, requestTargetSource, requestSource, core.layoutSource, core.positionSource, deps.overlaySource, 0);
        this.viewSource = !(view instanceof SingleSource) ? new SingleSource(view) : view;

        Source rendererGroupListener = new ListenerGroupSource(rendererSource, executor, viewSource, 1);
        this.rendererGroupListenerSource = !(rendererGroupListener instanceof SingleSource) ? new SingleSource(rendererGroupListener) : rendererGroupListener;

        // The same clock and timing inputs are reused for the link, bridge, group, adapted, hook
        // and binding sources, which differ only in class and trailing number.
        Source timedLink = new LinkedSource(clockSource, core.timingSource, 2);
        this.timedLinkSource = !(timedLink instanceof SingleSource) ? new SingleSource(timedLink) : timedLink;

        Source timedBridge = new BridgeSource(clockSource, core.timingSource, 1);
        this.timedBridgeSource = !(timedBridge instanceof SingleSource) ? new SingleSource(timedBridge) : timedBridge;

        // One addAll and one provider, so 1 and 1.
        SetBuilder timedSet = new SetBuilder(1, 1);
        timedSet.addAll(deps.timedListeners);
        ((List) timedSet.providers).add(timedBridgeSource);
        this.timedSetSource = timedSet.build();

        Source timedGroup = new TimedGroupSource(timedSetSource, requestSource, 1);
        this.timedGroupSource = !(timedGroup instanceof SingleSource) ? new SingleSource(timedGroup) : timedGroup;

        // TimedSource is reused here with timedGroupSource and the executor instead of the clock
        // and timing pair used for timedSource above.
        this.timedGroupListenerSource = new TimedSource(timedGroupSource, executor, 0);
        this.managerHookSource = new ManagerHookSource(managerSource, executor, 1);

        Source task = new TaskSource(assembledSource, executor, derivedSource, 2);
        this.taskSource = !(task instanceof SingleSource) ? new SingleSource(task) : task;

        // Worked count: 2 add plus 4 providers gives 6, and 2 addAll plus 1 collection provider
        // (taskSource) gives 3.
        SetBuilder registrySet = new SetBuilder(6, 3);
        registrySet.add(deps.registryEntry);
        registrySet.add(deps.registryExtraEntry);
        registrySet.addAll(deps.registryEntries);
        registrySet.addAll(deps.registryExtraEntries);
        ((List) registrySet.providers).add(rendererGroupListenerSource);
        ((List) registrySet.providers).add(timedLinkSource);
        ((List) registrySet.providers).add(timedGroupListenerSource);
        ((List) registrySet.providers).add(managerHookSource);
        ((List) registrySet.collectionProviders).add(taskSource);
        this.registrySetSource = registrySet.build();

        // registrySource feeds dispatchSource, the dispatcher, the snapshot and getRegistry.
        Source registry = new GroupSource(registrySetSource, 1);
        this.registrySource = !(registry instanceof SingleSource) ? new SingleSource(registry) : registry;

        // dispatchSource is consumed by dispatchBridgeSource, scopeDispatchSource and
        // scopeHubDispatchSource, and buildRuntime also passes its value to scope.listenersFor.
        Source dispatch = new DispatchSource(registrySource, requestSource, core.queueSource, executor);
        this.dispatchSource = !(dispatch instanceof SingleSource) ? new SingleSource(dispatch) : dispatch;

        // This two-argument BridgeSource constructor takes the scope first, unlike the
        // three-argument form used for clock and display bridges.
        this.dispatchBridgeSource = new BridgeSource(scope, dispatchSource);

        this.scopeConfigSource = new ScopeConfigSource(scope, deps.applicationSource, deps.featureSource);
        this.scopeStateSource = new ScopeStateSource(scope);

        // scopeLoaderSource is later read in buildRuntime to make the loader listener for the
        // scope.
        Source scopeLoader = new ScopeLoaderSource(scopeConfigSource, deps.applicationSource, core.loaderConfigSource, scopeStateSource, deps.statusSource);
        this.scopeLoaderSource = !(scopeLoader instanceof SingleSource) ? new SingleSource(scopeLoader) : scopeLoader;

        this.scopeTaskSource = new ScopeTaskSource(scope, scopeLoaderSource, executor, 0);

        // Worked count: 4 add (including timedSource and managerListenerSource) plus 1 provider
        // gives 5, and 2 addAll plus dispatchBridgeSource gives 3.
        SetBuilder sessionSet = new SetBuilder(5, 3);
        sessionSet.add(deps.sessionEntry);
        sessionSet.addAll(deps.sessionEntries);
        sessionSet.addAll(deps.sessionExtraEntries);
        sessionSet.add(deps.sessionExtraEntry);
        sessionSet.add(timedSource);
        sessionSet.add(managerListenerSource);
        ((List) sessionSet.collectionProviders).add(dispatchBridgeSource);
        ((List) sessionSet.providers).add(scopeTaskSource);
        this.sessionSetSource = sessionSet.build();

        // sessionsSource is shared by groupSource, sessionLinkSource, settingsSource,
        // dispatcherSource, the snapshot and getSessions.
        Source sessions = new CollectorSource(sessionSetSource, 3);
        this.sessionsSource = !(sessions instanceof SingleSource) ? new SingleSource(sessions) : sessions;

        Source pairedRenderer = new PairedSource(rendererSource, executor, viewSource, 0);
        this.pairedRendererSource = !(pairedRenderer instanceof SingleSource) ? new SingleSource(pairedRenderer) : pairedRenderer;

        Source clockGroup = new TimedGroupSource(clockSource, core.timingSource, 0);
        this.clockGroupSource = !(clockGroup instanceof SingleSource) ? new SingleSource(clockGroup) : clockGroup;

        this.managerTimedHookSource = new TimedHookSource(managerSource, executor, 0);

        // Worked count: 2 add plus 3 providers gives 5, and 2 addAll gives 2.
        SetBuilder defaultsSet = new SetBuilder(5, 2);
        defaultsSet.add(deps.defaultsEntry);
        defaultsSet.add(deps.defaultsExtraEntry);
        defaultsSet.addAll(deps.defaultsEntries);
        defaultsSet.addAll(deps.defaultsExtraEntries);
        ((List) defaultsSet.providers).add(pairedRendererSource);
        ((List) defaultsSet.providers).add(clockGroupSource);
        ((List) defaultsSet.providers).add(managerTimedHookSource);
        this.defaultsSetSource = defaultsSet.build();

        // defaultsSource is read by settings, dispatcher, snapshot and getDefaults.
        Source defaults = new DefaultsSource(defaultsSetSource, 0);
        this.defaultsSource = !(defaults instanceof SingleSource) ? new SingleSource(defaults) : defaults;

        Source displayBridge = new BridgeSource(requestSource, core.displaySource, 2);
        this.displayBridgeSource = !(displayBridge instanceof SingleSource) ? new SingleSource(displayBridge) : displayBridge;

        this.bridgeHookSource = new BridgeHookSource(displayBridgeSource, executor, 1);

        // The bridge set gets wrapped by CommandSource, the same class later applied to the
        // command set.
        SetBuilder bridgeSet = new SetBuilder(1, 1);
        bridgeSet.addAll(deps.bridgeEntries);
        ((List) bridgeSet.providers).add(bridgeHookSource);
        this.bridgeSetSource = bridgeSet.build();

        Source bridgeSetWrapper = new CommandSource(bridgeSetSource, 2);
        this.bridgeSetWrapperSource = !(bridgeSetWrapper instanceof SingleSource) ? new SingleSource(bridgeSetWrapper) : bridgeSetWrapper;

        Source adaptedClock = new AdaptedSource(clockSource, core.timingSource, 1);
        this.adaptedClockSource = !(adaptedClock instanceof SingleSource) ? new SingleSource(adaptedClock) : adaptedClock;

        // This set is collected into readerSource, which reaches the settings, dispatcher and
        // snapshot.
        SetBuilder readerSet = new SetBuilder(1, 1);
        readerSet.addAll(deps.readerEntries);
        ((List) readerSet.providers).add(adaptedClockSource);
        this.readerSetSource = readerSet.build();

        Source reader = new CollectorSource(readerSetSource, 5);
        this.readerSource = !(reader instanceof SingleSource) ? new SingleSource(reader) : reader;

        // Same HubSource class as scopeHubSource, but built on the shared listeners and
        // pairedSource instead of the scope listener set.
        HubSource hub = new HubSource(listeners, pairedSource, 2);
        this.hubSource = (Object) hub instanceof SingleSource ? hub : new SingleSource(hub);

        this.managerBridgeSource = new ManagerBridgeSource(managerSource, executor, 1);

        // scopeContextSource is the input shared by scopeBindingSource and scopeAdapterSource.
        ScopeContextSource scopeContext = new ScopeContextSource(deps.applicationSource, scopeSource, requestSource, core.sdkSource, deps.statusSource);
        this.scopeContextSource = (Object) scopeContext instanceof SingleSource ? scopeContext : new SingleSource(scopeContext);

        this.scopeBindingSource = new ScopeBindingSource(scope, scopeContextSource, 1);
        this.scopeContextBindingSource = new ContextBindingSource(scope, deps.contextSource, core.sdkSource, requestSource, deps.featureSource, 1);

        // Worked count: 4 add plus 4 providers gives 8, and 3 addAll gives 3.
        SetBuilder commandSet = new SetBuilder(8, 3);
        commandSet.add(deps.commandEntry);
        commandSet.add(deps.commandSecondEntry);
        commandSet.add(deps.commandThirdEntry);
        commandSet.addAll(deps.commandEntries);
        commandSet.addAll(deps.commandSecondEntries);
        commandSet.addAll(deps.commandThirdEntries);
        commandSet.add(deps.commandLastEntry);
        ((List) commandSet.providers).add(hubSource);
        ((List) commandSet.providers).add(managerBridgeSource);
        ((List) commandSet.providers).add(scopeBindingSource);
        ((List) commandSet.providers).add(scopeContextBindingSource);
        this.commandSetSource = commandSet.build();

        Source commands = new CommandSource(commandSetSource, 1);
        this.commandsSource = !(commands instanceof SingleSource) ? new SingleSource(commands) : commands;

        // groupSource is fed by sessionsSource, not by the registry, and is read in buildRuntime
        // as the runtime's Group.
        Source group = new GroupSource(sessionsSource, 0);
        this.groupSource = !(group instanceof SingleSource) ? new SingleSource(group) : group;

        // Binds the shared listeners to groupSource, then goes into the reporter set.
        this.hubBindingSource = new HubBindingSource(listeners, groupSource, 1);

        Source timedHook = new TimedHookSource(clockSource, core.timingSource, 1);
        this.timedHookSource = !(timedHook instanceof SingleSource) ? new SingleSource(timedHook) : timedHook;

        Source listenerBinding = new ListenerBindingSource(assembledSource, executor, derivedSource, 0);
        this.listenerBindingSource = !(listenerBinding instanceof SingleSource) ? new SingleSource(listenerBinding) : listenerBinding;

        this.scopeAdapterSource = new ScopeAdapterSource(scope, scopeContextSource, 2);

        // Worked count: 3 providers gives 3, and 1 addAll plus listenerBindingSource gives 2.
        SetBuilder reporterSet = new SetBuilder(3, 2);
        reporterSet.addAll(deps.reporterEntries);
        ((List) reporterSet.providers).add(hubBindingSource);
        ((List) reporterSet.providers).add(timedHookSource);
        ((List) reporterSet.collectionProviders).add(listenerBindingSource);
        ((List) reporterSet.providers).add(scopeAdapterSource);
        this.reporterSetSource = reporterSet.build();

        Source reporter = new QueueSource(reporterSetSource, 2);
        this.reporterSource = !(reporter instanceof SingleSource) ? new SingleSource(reporter) : reporter;

        // The gateway set holds only dependency entries, with no source added here.
        SetBuilder gatewaySet = new SetBuilder(0, 1);
        gatewaySet.addAll(deps.gatewayEntries);
        this.gatewaySetSource = gatewaySet.build();

        Source gateway = new GatewaySource(gatewaySetSource);
        this.gatewaySource = !(gateway instanceof SingleSource) ? new SingleSource(gateway) : gateway;

        Source rendererBinding = new RendererBindingSource(rendererSource, executor, viewSource, 1);
        this.rendererBindingSource = !(rendererBinding instanceof SingleSource) ? new SingleSource(rendererBinding) : rendererBinding;

        this.scopeDispatchSource = new ScopeDispatchSource(scope, dispatchSource, 1);

        // One provider and one collection provider make the 1 and 1.
        SetBuilder pollerSet = new SetBuilder(1, 1);
        ((List) pollerSet.providers).add(rendererBindingSource);
        ((List) pollerSet.collectionProviders).add(scopeDispatchSource);
        this.pollerSetSource = pollerSet.build();

        Source poller = new SetWrapperSource(pollerSetSource, 2);
        this.pollerSource = !(poller instanceof SingleSource) ? new SingleSource(poller) : poller;

        Source timedBinding = new TimedBindingSource(clockSource, core.timingSource, 0);
        this.timedBindingSource = !(timedBinding instanceof SingleSource) ? new SingleSource(timedBinding) : timedBinding;

        this.managerBridgeHookSource = new BridgeSource(managerSource, executor, 0);
        // This HubSource overload takes the scope and dispatchSource, not a listener set.
        this.scopeHubDispatchSource = new HubSource(scope, dispatchSource, 3);

        // watcherSource depends only on the application and main sources. It backs
        // scopeWatcherSource, scopeWatcherBridgeSource and the watcher listener in buildRuntime.
        Source watcher = new AdaptedSource(deps.applicationSource, deps.mainSource, 7);
        this.watcherSource = !(watcher instanceof SingleSource) ? new SingleSource(watcher) : watcher;

        this.scopeWatcherSource = new ScopeWatcherSource(scope, watcherSource, 1);

        // Worked count: 3 providers gives 3, and 1 addAll plus scopeHubDispatchSource gives 2.
        SetBuilder scannerSet = new SetBuilder(3, 2);
        scannerSet.addAll(deps.scannerEntries);
        ((List) scannerSet.providers).add(timedBindingSource);
        ((List) scannerSet.providers).add(managerBridgeHookSource);
        ((List) scannerSet.collectionProviders).add(scopeHubDispatchSource);
        ((List) scannerSet.providers).add(scopeWatcherSource);
        this.scannerSetSource = scannerSet.build();

        // scannerSource is left unwrapped and consumed only by renderPipelineSource.
        this.scannerSource = new ScannerSource(scannerSetSource);

        Source rendererGroup = new RendererGroupSource(rendererSource, executor, viewSource, 0);
        this.rendererGroupSource = !(rendererGroup instanceof SingleSource) ? new SingleSource(rendererGroup) : rendererGroup;

        SetBuilder rendererSet = new SetBuilder(1, 0);
        ((List) rendererSet.providers).add(rendererGroupSource);
        this.rendererSetSource = rendererSet.build();

        // Combines the scanner and the renderer set with the executor and the core queue source.
        // The result reaches the dispatcher, the snapshot and buildRuntime.
        Source renderPipeline = new RenderPipelineSource(scannerSource, rendererSetSource, executor, core.queueSource, 0);
        this.renderPipelineSource = !(renderPipeline instanceof SingleSource) ? new SingleSource(renderPipeline) : renderPipeline;

        // tokensSource feeds a collector chain here: collector, wrapper, collector set and list,
        // ending in collectorSource.
        Source tokensCollector = new CollectorSource(tokensSource, 6);
        this.tokensCollectorSource = !(tokensCollector instanceof SingleSource) ? new SingleSource(tokensCollector) : tokensCollector;

        this.tokensWrapperSource = new WrappedSource(tokensCollectorSource, 4);
        this.scopeWatcherBridgeSource = new ScopeWatcherBridgeSource(scope, watcherSource, 3);

        // tokensWrapperSource goes in as a collection contribution and scopeWatcherBridgeSource as
        // a single one.
        SetBuilder collectorSet = new SetBuilder(1, 1);
        ((List) collectorSet.collectionProviders).add(tokensWrapperSource);
        ((List) collectorSet.providers).add(scopeWatcherBridgeSource);
        this.collectorSetSource = collectorSet.build();

        Source collectorList = new ListSource(collectorSetSource, 3);
        this.collectorListSource = !(collectorList instanceof SingleSource) ? new SingleSource(collectorList) : collectorList;

        // Joins reporterSource with the collector list; getCollector reads this source.
        Source collector = new TimedGroupSource(reporterSource, collectorListSource, 2);
        this.collectorSource = !(collector instanceof SingleSource) ? new SingleSource(collector) : collector;

        // The session link pairs the sessions with the request; the tracer path reaches it only
        // through sessionBindingSource.
        Source sessionLink = new LinkedSource(sessionsSource, requestSource, 4);
        this.sessionLinkSource = !(sessionLink instanceof SingleSource) ? new SingleSource(sessionLink) : sessionLink;

        this.sessionBindingSource = new HubBindingSource(scope, sessionLinkSource, 2);

        SetBuilder tracerSet = new SetBuilder(1, 0);
        ((List) tracerSet.providers).add(sessionBindingSource);
        this.tracerSetSource = tracerSet.build();

        Source tracer = new WrappedSource(tracerSetSource, 3);
        this.tracerSource = !(tracer instanceof SingleSource) ? new SingleSource(tracer) : tracer;

        Source listenerChain = new ListenerChainSource(assembledSource, executor, derivedSource, 0);
        this.listenerChainSource = !(listenerChain instanceof SingleSource) ? new SingleSource(listenerChain) : listenerChain;

        // Zero single contributions, and one addAll plus listenerChainSource, giving 0 and 2.
        SetBuilder listenerSetBuilder = new SetBuilder(0, 2);
        listenerSetBuilder.addAll(deps.listenerEntries);
        ((List) listenerSetBuilder.collectionProviders).add(listenerChainSource);
        this.listenerSetSource = listenerSetBuilder.build();

        ContextListenerSource contextListener = new ContextListenerSource(deps.contextSource, listenerSetSource, requestSource, 1);
        this.contextListenerSource = (Object) contextListener instanceof SingleSource ? contextListener : new SingleSource(contextListener);

        // Two ContextBindingSource instances exist: this one uses the recorder and core metrics,
        // while scopeContextBindingSource uses the scope and feature source.
        ContextBindingSource contextBinding = new ContextBindingSource(recorder, deps.contextSource, core.sdkSource, requestSource, core.metricsSource, 0);
        this.contextBindingSource = (Object) contextBinding instanceof SingleSource ? contextBinding : new SingleSource(contextBinding);

        // trackerSource depends on contextBindingSource, so it must follow it.
        TrackerSource trackerBinding = new TrackerSource(tracker, deps.contextSource, contextBindingSource, 0);
        this.trackerSource = (Object) trackerBinding instanceof SingleSource ? trackerBinding : new SingleSource(trackerBinding);

        this.scopeTimerSource = new ScopeTimerSource(scope, core.timingSource, 2);

        SetBuilder timerSet = new SetBuilder(1, 1);
        timerSet.addAll(deps.timerEntries);
        ((List) timerSet.providers).add(scopeTimerSource);
        this.timerSetSource = timerSet.build();

        ListSource timerList = new ListSource(timerSetSource, 2);
        this.timerListSource = (Object) timerList instanceof SingleSource ? timerList : new SingleSource(timerList);

        // Seventeen inputs, spanning defaults, sessions, reporter, assembled config, tracker,
        // timers, layout, display, window, position and reader, so this is built near the end.
        Source settings = new SettingsSource(defaultsSource, sessionsSource, deps.presenterSource, reporterSource, deps.binderSource, core.timingSource,
                contextListenerSource, assembledSource, trackerSource, contextBindingSource, core.stateSource, timerListSource, core.layoutSource,
                core.displaySource, core.windowSource, core.positionSource, readerSource);
        this.settingsSource = !(settings instanceof SingleSource) ? new SingleSource(settings) : settings;

        // Takes the same eleven values, in the same order, as createSnapshot passes to Snapshot.
        Source dispatcher = new DispatcherSource(defaultsSource, readerSource, registrySource, sessionsSource, commandsSource, renderPipelineSource,
                deps.binderSource, gatewaySource, reporterSource, tracerSource, pollerSource);
        this.dispatcherSource = !(dispatcher instanceof SingleSource) ? new SingleSource(dispatcher) : dispatcher;
    }

    @Override
    public final Collector getCollector() {
        return (Collector) collectorSource.get();
    }

    @Override
    public final AppRuntime buildRuntime() {
        // Objects.requireNonNull throws NullPointerException with the given message, so a null
        // request stops the build before anything else is read.
        Request request = (Request) module.request;
        Objects.requireNonNull(request, "Cannot return null from a non-@Nullable @Provides method");
        // module.target is read and null-checked three times here, for the config, the request
        // context and the runtime.
        Target target = (Target) module.target;
        Objects.requireNonNull(target, "Cannot return null from a non-@Nullable @Provides method");
        Tokens tokens = (Tokens) tokensSource.get();
        CommandSet commands = (CommandSet) commandsSource.get();
        Environment environment = deps.base.environment;
        Target contextTarget = (Target) module.target;
        Objects.requireNonNull(contextTarget, "Cannot return null from a non-@Nullable @Provides method");
        String requestId = (String) module.requestId;
        // The cache comes from the dependency component, not from this graph. The request id is
        // passed through without a null check.
        Cache cache = (Cache) deps.cacheSource.get();
        RequestDetails details = module.details();
        RequestContext requestContext = new RequestContext(contextTarget, requestId, cache, details);
        TimeSource time = (TimeSource) clockSource.get();
        int emptySetSize = FixedSet.EMPTY_SIZE;
        // Capacity 2 matches one addAll of the base listeners plus one MonitorBinding.
        FixedSetBuilder monitorBuilder = new FixedSetBuilder(2);
        monitorBuilder.addAll(deps.base.listeners);
        Monitor monitor = (Monitor) deps.monitorSource.get();
        Scheduler scheduler = Schedulers.BACKGROUND;
        Objects.requireNonNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        monitorBuilder.add(new MonitorBinding(monitor, scheduler));
        FixedSet monitors = monitorBuilder.build();
        MonitorSet monitorSet = new MonitorSet(monitors);
        // The runtime config gathers request, target, tokens, commands, environment, request
        // context, clock and monitors.
        RuntimeConfig config = new RuntimeConfig(request, target, tokens, commands, environment, requestContext, time, monitorSet);
        Context context = (Context) deps.contextSource.get();
        ScopeBase scopeBase = scope;
        AdapterHandle handle = scopeBase.handle;
        // The handle is passed on without a null check, while the handler must be non-null.
        ScopeHandler handler = scopeBase.handler;
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        // Capacity 3 matches one addAll plus the loader and watcher listeners.
        FixedSetBuilder listenerBuilder = new FixedSetBuilder(3);
        // The listener set is asked from the scope for the current dispatch unit and must not be
        // null.
        Set set = scope.listenersFor((DispatchUnit) dispatchSource.get());
        Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
        listenerBuilder.addAll(set);
        listenerBuilder.add(ScopeBase.loaderListener((ScopeLoader) scopeLoaderSource.get()));
        listenerBuilder.add(ScopeBase.watcherListener((Watcher) watcherSource.get()));
        FixedSet scopeListenerSet = listenerBuilder.build();
        ListenerRegistry listenerRegistry = new ListenerRegistry(scopeListenerSet);
        RenderPipeline pipeline = (RenderPipeline) renderPipelineSource.get();
        Presenter presenter = (Presenter) deps.presenterSource.get();
        Group listenerGroup = (Group) groupSource.get();
        Target runtimeTarget = (Target) module.target;
        Objects.requireNonNull(runtimeTarget, "Cannot return null from a non-@Nullable @Provides method");
        EventLogger logger = (EventLogger) core.loggerSource.get();
        // The AppRuntime takes the config, context, scope handle and handler, listener registry,
        // pipeline, presenter, group, target and logger.
        return new AppRuntime(config, context, handle, handler, listenerRegistry, pipeline, presenter, listenerGroup, runtimeTarget, logger);
    }

    @Override
    public final Settings getSettings() {
        // Casts settingsSource's value to Settings.
        return (Settings) settingsSource.get();
    }

    @Override
    public final Dispatcher getDispatcher() {
        // Casts dispatcherSource's value to Dispatcher.
        return (Dispatcher) dispatcherSource.get();
    }

    @Override
    public final Snapshot createSnapshot() {
        // Builds a Snapshot from the current values of the same eleven sources that
        // DispatcherSource takes, reading each one here rather than going through
        // dispatcherSource.
        return new Snapshot((Defaults) defaultsSource.get(), (EntryReader) readerSource.get(), (Registry) registrySource.get(),
                (Sessions) sessionsSource.get(), (CommandSet) commandsSource.get(), (RenderPipeline) renderPipelineSource.get(),
                (ViewBinder) deps.binderSource.get(), (Gateway) gatewaySource.get(), (Reporter) reporterSource.get(),
                (Tracer) tracerSource.get(), (Poller) pollerSource.get());
    }

    @Override
    public final Defaults getDefaults() {
        // Reads the same defaultsSource used by settings, dispatcher and snapshot.
        return (Defaults) defaultsSource.get();
    }

    @Override
    public final Registry getRegistry() {
        // Reads the registry that also feeds dispatchSource.
        return (Registry) registrySource.get();
    }

    @Override
    public final Tokens getTokens() {
        // Same tokensSource value that buildRuntime places in the runtime config.
        return (Tokens) tokensSource.get();
    }

    @Override
    public final Sessions getSessions() {
        // Reads sessionsSource, which is shared with settings, dispatcher and groupSource.
        return (Sessions) sessionsSource.get();
    }

    @Override
    public final Reporter getReporter() {
        // Reads reporterSource, also used by collectorSource.
        return (Reporter) reporterSource.get();
    }

    @Override
    public final Tracer getTracer() {
        // Reads tracerSource, built on the session binding path.
        return (Tracer) tracerSource.get();
    }
}
