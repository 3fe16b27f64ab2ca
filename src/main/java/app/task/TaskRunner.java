/*
 * Runnable that carries two untyped objects and a tag, and on run() casts them to the pair of
 * types that tag selects to do one small job. The jobs are registering or dispatching a callback,
 * cancelling a future, forwarding results or errors, logging view events, reading config,
 * resetting remote data, or answering a consent request with a mock response. The caller must pair
 * each tag with matching objects, because a mismatch shows up only as a ClassCastException when
 * the task runs. toString describes tag 7 by its callback and falls back to Object.toString for
 * every other tag.
 */
package app.task;

import app.component.AsyncLoader;
import app.component.CodecErrorForwarder;
import app.component.ComponentRef;
import app.component.Controller;
import app.component.DebugFlags;
import app.component.EventCollector;
import app.component.EventContext;
import app.component.EventTask;
import app.component.FailableFuture;
import app.component.Flags;
import app.component.FutureUtil;
import app.component.Host;
import app.component.HostBinder;
import app.component.ListenerAdapter;
import app.component.ListenerQueue;
import app.component.ListeningExecutor;
import app.component.LoaderTask;
import app.component.Node;
import app.component.NodeListener;
import app.component.NodeView;
import app.component.Platform;
import app.component.ReportBuilder;
import app.component.ResultCallback;
import app.component.Signal;
import app.component.SignalCollector;
import app.component.SinkErrorForwarder;
import app.component.StringHelper;
import app.component.TrackedFuture;
import app.component.ViewEventReporter;

import account.session.ConsentResult;
import account.session.MockProcessor;
import account.session.RequestDispatcher;

import android.os.RemoteException;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import client.Config;
import client.DispatchTask;
import client.Options;

import core.Registry;

import describe.Entry;

import event.SinkErrorEvent;

import service.ConfigKeys;
import service.ConfigLookup;
import service.RemoteService;
import service.ServiceConnector;
import service.ServiceRequest;

import util.StringUtil;

public final class TaskRunner implements Runnable {
	/**
	 * Chooses the branch in run() and toString(), and every value above 11 goes to the default
	 * mock-response branch.
	 */
	public final int tag;
	public Object first;
	public Object second;
	
	public TaskRunner(Object first, Object second, int id) {
		this.tag = id;
		this.first = first;
		this.second = second;
	}
	
	@Override
	public void run() {
		switch (tag) {
			// If the registry's matcher already matches this owner, key and value, the callback is
			// dispatched on the executor; otherwise it is only registered and not run now.
			case 0:
				MatchedCallback callback = (MatchedCallback)first;
				ExecutorService executor = (ListeningExecutor)second;
				Registry registry = Registry.INSTANCE;
				if (!registry.matcher.matches(callback.owner, callback.key, callback.value)) {
						registry.matcher.register(callback.owner, callback.key, callback.value);
				} else {
					executor.execute(new DispatchTask(callback, 1));
				}
				break;
			case 1:
				ComponentRef ref = (ComponentRef)second;
				final NodeListener listener = ((NodeView)(Node) ref.target).listener;
				if (listener != null) {
					listener.onChanged();
				}
				break;
			// Passes cancellation from the tracked future to the pending one, with interruption;
			// if tracked was not cancelled, nothing happens.
			case 2:
				TrackedFuture tracked = (TrackedFuture)first;
				Future pending = (Future)second;
				if (tracked.isCancelled()) {
					pending.cancel(true);
				}
				break;
			// Nothing is logged without a target. Types 1 and 2 log their own number, type 6 logs
			// "2" then "1", and any other type logs nothing.
			case 3:
				ViewEventReporter reporter = (ViewEventReporter)first;
				boolean hasView = (ViewGroup) second != null;
				if (reporter.state.getTarget() == null) {
					return;
				}
				if (reporter.state.getType() == 2 || reporter.state.getType() == 1) {
					reporter.logger.log(reporter.config.slot, String.valueOf(reporter.state.getType()), hasView);
				} else if (reporter.state.getType() == 6) {
					reporter.logger.log(reporter.config.slot, "2", hasView);
					reporter.logger.log(reporter.config.slot, "1", hasView);
				}
				break;
			// The future is handed to the loader's own executor instead of being handled on this
			// thread.
			case 4:
				AsyncLoader loader = (AsyncLoader)first;
				TrackedFuture future = (TrackedFuture)second;
				loader.executor.execute(new LoaderTask(loader, future, 3));
				break;
			case 5:
				HostBinder binder = (HostBinder)first;
				Host host = (Host)second;
				// prepare() runs before the controller is fetched, and options are applied only
				// when both the request options and the controller are non-null.
				host.prepare();
				final Controller controller = host.getController();
				final Options options = binder.request.options;
				if (options != null && controller != null) {
					controller.apply(options);
				}
				break;
			case 6:
				SignalCollector collector = (SignalCollector)first;
				final Signal signal = (Signal)second;
				final Registry timing = Registry.INSTANCE;
				final long current = timing.clock.now();
				final long elapsed = timing.clock.now() - current;
				if (((Boolean)DebugFlags.LOG_SIGNAL_RUNTIME.get())) {
					DebugLog.debug("Signal runtime (ms) : " + StringUtil.normalize(signal.getClass().getCanonicalName()) + " = " + elapsed);
				}
				
				// A config flag gates latency reporting. The report carries the signal id and the
				// elapsed milliseconds as strings and is sent on the reporter's executor.
				if (((Boolean) Config.INSTANCE.store.get((Flags.SIGNAL_LATENCY_REPORTING)))){
					final ReportBuilder report = collector.reportFactory.create();
					report.params.put("action", "lat_ms");
					report.params.put("lat_grp", "sig_lat_grp");
					final String string = String.valueOf(signal.getId());
					report.params.put("lat_id", string);
					final String string2 = String.valueOf(elapsed);
					report.params.put("clat_ms", string2);
					report.reporter.executor.execute(new ReportTask(report, 4));
				}
				break;
			case 7:
				Future source = (Future) first;
				// a future that already knows its failure reports it without waiting
				if (source instanceof FailableFuture) {
					Throwable failure = ((FailableFuture) source).getFailure();
					if (failure != null) {
						((ResultCallback)second).onFailure(failure);
						return;
					}
				}
				// An ExecutionException is unwrapped so the callback gets the underlying cause,
				// while runtime exceptions and errors are passed on as they are; onSuccess is
				// reached only when no failure was reported.
				Object result;
				try {
					result = FutureUtil.getDone((Future) first);
				} catch (ExecutionException e) {
					((ResultCallback)second).onFailure(e.getCause());
					return;
				} catch (RuntimeException | Error e) {
					((ResultCallback)second).onFailure(e);
					return;
				} 

				((ResultCallback)second).onSuccess(result);	
				break;
			// The current context is stored under id 1014, the event is queued under the same id,
			// and then the queue is flushed at once.
			case 8:
				final SinkErrorForwarder forwarder = (SinkErrorForwarder)first;
				final Exception error = (Exception)second;
				int level = Platform.API_LEVEL;
				EventCollector eventCollector = (EventCollector) ((ListenerAdapter) forwarder.listener).owner.collector;
				EventContext context = eventCollector.currentContext();
				SinkErrorEvent sinkEvent = new SinkErrorEvent(context, error);
				eventCollector.contexts.put(1014, context);
				ListenerQueue queue = eventCollector.listeners;
				queue.queue(1014, sinkEvent);
				queue.flush();
				break;
			// Same flow as case 8, but for codec errors, using id 1030 and an EventTask.
			case 9:
				final CodecErrorForwarder codecForwarder = (CodecErrorForwarder)first;
				final Exception codecError = (Exception)second;
				
				int codecLevel = Platform.API_LEVEL;
				EventCollector codecCollector = (EventCollector) ((ListenerAdapter) codecForwarder.listener).owner.collector;
				EventContext codecContext = codecCollector.currentContext();
				EventTask codecEvent = new EventTask(codecContext, codecError, 4);
				codecCollector.contexts.put(1030, codecContext);
				ListenerQueue codecQueue = codecCollector.listeners;
				codecQueue.queue(1030, codecEvent);
				codecQueue.flush();
				break;
			// The value is read while holding the reference's lock, and notify sits in finally, so
			// a thread waiting on the reference wakes even if the read throws.
			case 10:
				synchronized ((AtomicReference)first) {
					try {
						((AtomicReference)first).set(((ConfigLookup)second).host.config.read(((ConfigLookup)second).host.identity().getId(), ConfigKeys.LOOKUP_KEY));
					}finally {
						((AtomicReference)first).notify();
					}
				}
				break;
				
			// With no connected service, only an error is logged and afterReset is skipped; a
			// RemoteException is logged, but afterReset still runs.
			case 11:
				ServiceConnector connector = (ServiceConnector)second;
			    RemoteService service = connector.service;
			    if (service == null) {
			        connector.host.logger().error.log("Failed to reset data on the service: not connected to service");
			    } else {
			        try {
			            Objects.requireNonNull((ServiceRequest)first, "null reference");
			            service.resetData((ServiceRequest)first);
			        } catch (RemoteException e2) {
			            connector.host.logger().error.logWith("Failed to reset data on the service: remote exception", e2);
			        }
			        connector.afterReset();
			    }
			    break;
		// Mock path for a consent request. Either the processor's override body and status are
		// applied, or the request's own mock value is used, and that value must be non-empty or a
		// RuntimeException naming the request type is thrown.
		default:
			final int count = MockProcessor.instanceCount;
			((ConsentResult)first).prepare();
			final String key = ((ConsentResult)first).key;
			final String mockValue;
			if (((MockProcessor)second).overrides((ConsentResult)first)) {
				final String body = ((MockProcessor)second).overrideBody();
				((ConsentResult)first).type.describe();
				((ConsentResult)first).response = body;
				android.support.v4.media.b_2.k((ConsentResult)first, ((MockProcessor)second).overrideStatus());
			}
			else {
				mockValue = ((ConsentResult)first).mockValue();
				
				if (TextUtils.isEmpty((CharSequence)(Object)mockValue)) {
					final String valueOf = String.valueOf(((ConsentResult)first).type);
					// 21 is the length of the fixed prefix, so the builder is sized exactly to the
					// final message.
					final StringBuilder sb2 = new StringBuilder(21 + valueOf.length());
					sb2.append("Empty mock value for ");
					sb2.append(valueOf);
					throw new RuntimeException(sb2.toString());
				}
				((ConsentResult)first).type.describe();
				((ConsentResult)first).response = mockValue;
				android.support.v4.media.b_2.j((ConsentResult)first);
			}
			
			// A request that is not yet done waits for the processor's delay before being
			// dispatched, and an interrupted sleep still leads to dispatch.
			if (!((ConsentResult)first).isDone()) {
				long delay;
				try {
					delay = ((MockProcessor)second).delayMs;
					Thread.sleep(delay);
				}
				catch (InterruptedException e3) {
					((ConsentResult)first).type.describe();
				}
				

				((RequestDispatcher)((MockProcessor)second).listener).dispatch((ConsentResult)first);
			}
		}
	}
	
	@Override
	public String toString() {
		switch (tag) {	
			// Builds the description by linking a new entry holding the callback after the
			// helper's tail, then moving the tail to that entry.
			case 7:
				StringHelper helper = new StringHelper(TaskRunner.class.getSimpleName());
				ResultCallback callback = (ResultCallback)second;
				Entry entry = new Entry();
				((Entry)helper.tail).next = entry;
				helper.tail = entry;
				entry.value = callback;
				return helper.toString();
		} 
		return super.toString();
	}

	// same as the three-argument constructor, with the two objects swapped
	public TaskRunner(Object second, Object first, int id, android.support.v4.media.a_2 marker) {
		this.tag = id;
		this.second = second;
		this.first = first;
	}
}
