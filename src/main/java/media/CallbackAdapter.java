/*
 * Adapts one object to many callback interfaces, with the int kind and the target object together
 * deciding what each callback does. The constructors pick the target, and each interface method
 * casts it to the type that method expects. A caller must therefore pair a kind and target with
 * the methods it will invoke. The largest path, initialize, reads an options map into a shared
 * risk manager, persists an app guid, resolves a pairing id, subscribes to location once and then
 * starts preparation and config work.
 */
package media;

import app.component.AdEventData;
import app.component.AdEventListener;
import app.component.AsyncFunction;
import app.component.ClientException;
import app.component.ClientHolder;
import app.component.ClientSupplier;
import app.component.ClickTracker;
import app.component.Condition;
import app.component.ErrorListener;
import app.component.EventCallback;
import app.component.ListenerAction;
import app.component.LoadCallback;
import app.component.LoadState;
import app.component.LoadedAdHolder;
import app.component.MatchException;
import app.component.MatchTarget;
import app.component.PatternHolder;
import app.component.PendingResult;
import app.component.PropertiesListener;
import app.component.RemoteClient;
import app.component.RemoteService;
import app.component.RequestHandler;
import app.component.RequestParcel;
import app.component.ResultMapper;
import app.component.ServiceHolder;
import app.component.SessionWatcher;
import app.component.SettableResult;
import app.component.TraceFilter;

import payment.AppInfo;
import payment.CheckoutActivity;
import payment.ResultListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.RemoteException;

import ui.UiHelper;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import service.UnsubscribeHandler;

import listener.SessionCallback;

import client.AdError;
import client.EventPayload;
import client.EventReceiver;
import client.RemoteHandle;

import tasks.ChainStep;
import tasks.CompletionListener;
import tasks.Operation;
import tasks.OperationSource;

import account.session.AppInfoResponse;
import account.session.BeaconAdapter;
import account.session.ChatsCallback;
import account.session.DefaultBeaconAdapter;
import account.session.DefaultSessionFactory;
import account.session.LocalizedStrings;
import account.session.MatchedCallback;
import account.session.SessionFactory;
import account.session.StringKey;
import account.session.VisitorsCallback;

import connection.ConnectionRegistry;

import dialog.Dialogs;

import metrics.ByteCounter;

import perf.log.Checks;

import scheduler.TaskScheduler;

import services.Services;

/**
 * Only dispatch, onSuccess and onFailure branch on kind; every other method casts target directly,
 * so a mismatched pairing fails with ClassCastException.
 */
public class CallbackAdapter
    implements ByteCounter,
        AsyncFunction,
        EventCallback,
        LoadCallback,
        RequestHandler,
        ListenerAction,
        TraceFilter,
        CompletionListener,
        ClientSupplier,
        ResultMapper,
        ChainStep,
        ResultListener,
        UiHelper,
        SessionCallback {
  /** Selects how {@link #target} is used by the callbacks below. */
  public int kind;
  /**
   * Receiver for every callback; its runtime type must match the method invoked.
   */
  public Object target;

  /**
   * For example, kind 19 stores a new registry keeping five idle connections for five minutes,
   * while kind 4 stores the shared risk manager instance.
   */
  public CallbackAdapter(int kind) {
    this.kind = kind;
    // 18 holds a byte counter, 19 a connection registry, anything else the shared risk manager.
    if (kind != 18) {
      if (kind != 19) {
        target = MatchedCallback.getInstance();
        return;
      }
      target = createPool(5, 5L, TimeUnit.MINUTES);
      return;
    }
    target = new AtomicLong();
  }

  /**
   * Routes through the registry constructor, so kind becomes 19; a null timeUnit is rejected in
   * createPool before any registry exists.
   */
  public CallbackAdapter(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
    this(createPool(maxIdleConnections, keepAliveDuration, timeUnit));
  }

  /**
   * Builds a registry on the default task scheduler after the timeUnit check; both the kind-19
   * path and the three-argument constructor use it.
   */
  private static ConnectionRegistry createPool(
      int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
    Checks.requireParameter(timeUnit, "timeUnit");
    return new ConnectionRegistry(
        TaskScheduler.DEFAULT, maxIdleConnections, keepAliveDuration, timeUnit);
  }

  /**
   * Stores the target as given; choosing a kind that matches the target's type is up to the
   * caller.
   */
  public CallbackAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
@Override
public int getValue() {
    return ((UiHelper) target).getValue();
}
  /**
   * Fixes kind at 19 so the instance matches the registry case of the int constructor.
   */
  public CallbackAdapter(ConnectionRegistry temp) {
    this.kind = 19;
    this.target = temp;
  }

  /**
   * Valid only when target is the AtomicLong of kind 18; getAndAdd is atomic, so concurrent
   * callers don't lose increments.
   */
  @Override
  public void add(long amount) {
    ((AtomicLong) target).getAndAdd(amount);
  }

  /**
   * Configures the shared risk manager held in {@link #target} and returns its pairing id.
   */
  public String initialize(Context context, String appGuid, String source, Map map) {
    MatchedCallback riskManager = (MatchedCallback) target;
    // Fails with NullPointerException at once if target was never set.
    Objects.requireNonNull(riskManager);
    // Values read here may be null; a null configUrl later selects the built-in default, and a
    // null or blank pairingId a generated one.
    String configUrl = ChatsCallback.getString(map, "RISK_MANAGER_CONF_URL");
    String pairingId = ChatsCallback.getString(map, "RISK_MANAGER_PAIRING_ID");
    riskManager.notificationToken = ChatsCallback.getString(map, "RISK_MANAGER_NOTIF_TOKEN");
    // Both adapters go into static fields, so every risk manager instance shares the most recently
    // configured pair; a new default adapter is passed as the fallback.
    MatchedCallback.networkAdapter =
        (SessionFactory)
            ChatsCallback.getOption(
                map, SessionFactory.class, "RISK_MANAGER_NETWORK_ADAPTER", new DefaultSessionFactory());
    MatchedCallback.beaconAdapter =
        (BeaconAdapter)
            ChatsCallback.getOption(
                map,
                BeaconAdapter.class,
                "RISK_MANAGER_NETWORK_ADAPTER_BEACON",
                new DefaultBeaconAdapter());
    Class<Boolean> booleanClass = Boolean.class;
    Boolean defaultValue = Boolean.FALSE;
    riskManager.synchronous =
        (Boolean)
            ChatsCallback.getOption(
                map, booleanClass, "RISK_MANAGER_NETWORK_ADAPTER_SYNCHRONOUS", defaultValue);
    // customAdapters is set only when both adapter keys are present; supplying just one leaves the
    // field unchanged.
    if (map != null
        && map.containsKey("RISK_MANAGER_NETWORK_ADAPTER")
        && map.containsKey("RISK_MANAGER_NETWORK_ADAPTER_BEACON")) {
      riskManager.customAdapters = true;
    }
    // Reuses the same FALSE fallback; the value is inverted before being handed to
    // VisitorsCallback.
    boolean remoteConfigDisabled =
        (Boolean)
            ChatsCallback.getOption(
                map, Boolean.class, "RISK_MANAGER_IS_DISABLE_REMOTE_CONFIG", defaultValue);
    riskManager.context = context;
    // The guid lives in private-mode preferences so it survives restarts.
    SharedPreferences preferences = context.getSharedPreferences("RiskManagerAG", 0);
    String storedGuid = preferences.getString("RiskManagerAG", "");
    SharedPreferences.Editor editor = preferences.edit();
    // Keep the stored guid unless a different one is passed; create one when none exists.
    if (appGuid == null || appGuid.equals(storedGuid)) {
      if (storedGuid.equals("")) {
        appGuid = ChatsCallback.generateId(true);
        editor.putString("RiskManagerAG", appGuid);
        editor.commit();
        storedGuid = appGuid;
      }
    } else {
      editor.putString("RiskManagerAG", appGuid);
      editor.commit();
      storedGuid = appGuid;
    }
    // From here storedGuid, not appGuid, holds the effective value.
    riskManager.appGuid = storedGuid;
    riskManager.mode = 4;
    riskManager.source = source;
    Location location = null;
    riskManager.state = 0;
    String resolvedPairingId;
    // A blank pairing id counts as absent; otherwise surrounding whitespace is trimmed, so " p1 "
    // becomes "p1".
    if (pairingId != null && pairingId.trim().length() != 0) {
      ChatsCallback.log(3, "PRD", "Using custom pairing id");
      resolvedPairingId = pairingId.trim();
    } else {
      resolvedPairingId = ChatsCallback.generateId(false);
    }
    riskManager.pairingId = resolvedPairingId;
    String url =
        configUrl == null
            ? "https://www.paypalobjects.com/webstatic/risk/dyson_config_android_v3.json"
            : configUrl;
    try {
      riskManager.configUrl = url;
      boolean debug = ChatsCallback.DEBUG;
      System.currentTimeMillis();
      // The watcher and location subscription are created only when no watcher exists yet, so
      // repeated initialize calls don't register the listener twice.
      if (riskManager.watcher == null) {
        riskManager.watcher = new SessionWatcher(riskManager);
        LocationManager locationManager =
            (LocationManager) riskManager.context.getSystemService("location");
        if (locationManager != null) {
          try {
            // Use the last known location of the first provider, checked from the end.
            List<String> providers = locationManager.getProviders(true);
            // Walking from the last index gives later providers precedence; location stays null if
            // no provider has a last known fix.
            for (int i = providers.size() - 1; i >= 0; i--) {
              location = locationManager.getLastKnownLocation(providers.get(i));
              if (location != null) {
                break;
              }
            }
          } catch (RuntimeException ignored) {
          }
          // Called even with a null location, so the risk manager always receives an initial
          // update.
          riskManager.onLocationChanged(location);
          if (locationManager.isProviderEnabled("network")) {
            // Requests updates with a minimum interval of 3,600,000 ms (one hour) and a minimum
            // distance of 10 metres, delivered to the risk manager as listener.
            locationManager.requestLocationUpdates("network", 3600000L, 10.0F, riskManager);
          }
        }
      }
      // A timer left by an earlier call is cancelled before preparation runs again.
      Timer timer = riskManager.timer;
      if (timer != null) {
        timer.cancel();
      }
    } catch (Exception e) {
      // Failures in watcher setup are swallowed here, so preparation and execution below still
      // run.
      boolean debug = ChatsCallback.DEBUG;
    }
    // The boolean passed to VisitorsCallback is true unless the disable-remote-config option was
    // set.
    riskManager.prepare();
    riskManager.execute(new VisitorsCallback(riskManager.context, !remoteConfigDisabled));
    return riskManager.pairingId;
  }

  @Override
  public void onComplete(Operation operation) {
    SettableResult result = (SettableResult) target;
    if (operation.isCanceled()) {
      result.cancel(false);
      return;
    }

    if (operation.isSuccessful()) {
      result.set(operation.getResult());
    } else {
      Exception exc = operation.getException();
      if (exc == null) {
        throw new IllegalStateException();
      } else {
        result.setException(exc);
      }
    }
  }

  @Override
  public Object then(Operation operation) {
    OperationSource source = (OperationSource) target;
    if (operation.isSuccessful()) {
      source.setResult((Location) operation.getResult());
    } else {
      Exception exc = operation.getException();
      if (exc != null) {
        source.operation.setException(exc);
      }
    }
    return source.operation;
  }

  @Override
  public PendingResult handle(RequestParcel request) {
    return ((RemoteService) ((ServiceHolder) this.target).serviceProvider.get())
        .process(request, Binder.getCallingUid());
  }

  @Override
  public RemoteHandle getHandle() throws ClientException {
    try {
      return ((RemoteClient) ((ClientHolder) target).client).fetch();
    } catch (RemoteException remoteException) {
      throw new ClientException(remoteException);
    }
  }

  @Override
  public void dispatch(Object obj) {
    switch (kind) {
        case 4:
            LoadedAdHolder holder = (LoadedAdHolder) target;
            ((PropertiesListener) obj).onProperties(holder.ad.properties);

            return;
        case 5:
            AdError adError = (AdError) target;
            ((ErrorListener) obj).onError(adError);

            return;

        case 8:
            EventPayload payload = (EventPayload) target;

            ((EventReceiver) obj).receive(payload.value);
            return;

        default:
            AdEventData eventData = (AdEventData) target;
            ((AdEventListener) obj).onEvent(eventData.payload);
            return;
    }
  }

  @Override
  public void onSuccess(Object obj) {
    if (kind != 2) {
      ClickTracker tracker = (ClickTracker) target;
      tracker.sender.send(
          tracker.urlBuilder.build(
              tracker.request,
              tracker.response,
              false,
              "",
              (String) obj,
              tracker.response.trackingData),
          true == Services.INSTANCE.settings.isEnabled(((ClickTracker) target).context) ? 2 : 1);}
    else {
      ((AtomicInteger) ((LoadState) target).status).set(1);
    }
  }

  @Override
  public void onFailure(Throwable exc) {
    if (kind == 2) ((AtomicInteger) ((LoadState) target).status).set(-1);
  }

  @Override
  public void onResult(Object obj) {
    if (obj instanceof AppInfoResponse) {
      CheckoutActivity activity = (CheckoutActivity) target;
      AppInfoResponse response = (AppInfoResponse) obj;
      Map map = CheckoutActivity.ARGUMENTS;
      activity.appInfo = new AppInfo(response);
      activity.getIntent().putExtra("com.paypal.android.sdk.payments.ppAppInfo", activity.appInfo);
      activity.onAppInfoLoaded();
      // dismissDialog throws IllegalArgumentException when dialog 2 was never shown; that case is
      // ignored.
      try {
        activity.dismissDialog(2);
      } catch (IllegalArgumentException e3) {
      }
    } else {
      CheckoutActivity activity2 = (CheckoutActivity) target;
      Map map2 = CheckoutActivity.ARGUMENTS;
        activity2.onAppInfoFailed();
    }
  }

  @Override
  public void showSessionError(UnsubscribeHandler destroyable) {
    CheckoutActivity activity = (CheckoutActivity) target;
    activity.dismissDialog(2);
    if (((String) destroyable.errorCode)
        .equals("invalid_nonce")) {
      CheckoutActivity activity2 = ((CheckoutActivity) target);
      activity2.binding.submitButton.setEnabled(false);
      Dialogs.show(activity2,
          LocalizedStrings.get(StringKey.SESSION_EXPIRED_MESSAGE), 4);
    }
     else {
      CheckoutActivity activity3 = ((CheckoutActivity) target);
      activity3.binding.submitButton.setEnabled(true);
      Dialogs.show(activity3,
          LocalizedStrings.getErrorMessage((String) destroyable.errorCode), 1);
    }
  }

    @Override
    public int evaluate(Object obj) {
      MatchTarget matchTarget = ((MatchTarget) target);
      Condition condition = (Condition) obj;
      Pattern pattern = PatternHolder.PATTERN;
      // 1 on a match, 0 on no match, -1 when the check fails.
      try {
        return condition.matches(matchTarget) ? 1 : 0;
      } catch (MatchException e3) {
        return -1;
      }
    }
}
