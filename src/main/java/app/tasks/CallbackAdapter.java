/*
 * Routes callbacks from several listener interfaces to one target object: Firebase task results,
 * Parse live-query and count callbacks, billing SKU responses, and a few functional interfaces.
 * The constructor fixes the target and an integer kind. Only onFailure and apply branch on kind;
 * every other method casts target to one fixed type. If the target does not match the method that
 * is called, the cast throws ClassCastException.
 */
package app.tasks;

import app.component.l00;

import android.database.Cursor;

import cc.g0_2;
import cc.i0_2;
import cc.o0_2;
import cc.s0_2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.parse.CountCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.livequery.SubscriptionHandling;

import dating.inmessage.net.R;
import dating.inmessage.net.home.live.WalletActivity;
import dating.inmessage.net.home.nearby.ManualLocationActivity;
import dating.inmessage.net.home.payments.PaymentsActivity;

import app.tasks2.c0_2;
import app.tasks2.d0_2;

import java.util.List;
import java.util.Objects;

import oc.l0_2;

import app.handlers.AppUtils;
import app.model.Streaming;
import app.live.callbacks.LiveBroadcastFragment;

/**
 * Each instance is meant for one callback. The caller must pair the target type with the interface
 * method that will actually be invoked.
 */
public final class CallbackAdapter implements k6.b_2.a_2, d0_2.b_2, dj.c_2, yi.f_2, com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.OnFailureListener, SubscriptionHandling.HandleEventCallback, CountCallback, SkuDetailsResponseListener {
    /**
     * Selects the branch in onFailure and apply. Other methods ignore it.
     */
    public final int kind;
    /**
     * Receives the callback, or supplies the data for it. It is cast on each call, never checked
     * in advance.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            // Kind 6 forwards the exception to the remote-config manager. Any other kind treats
            // the target as a ManualLocationActivity.
            case 6:
                ((RemoteConfigManager) this.target).onFetchFailed(exc);
                return;
            default:
                // The activity path logs the stack trace, hides the loading indicator and shows
                // the generic error message, in that order, so the spinner is gone before the
                // message appears.
                ManualLocationActivity manualLocationActivity = (ManualLocationActivity) this.target;
                Objects.requireNonNull(manualLocationActivity);
                exc.printStackTrace();
                AppUtils.hideLoading(manualLocationActivity);
                AppUtils.showMessage(manualLocationActivity, manualLocationActivity.getString(R.string.error_ocurred), true);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        l0_2 subscriber = (l0_2) obj;
        // Acts only when auto-init is enabled and subscriber.h.a() returns non-null.
        if (firebaseMessaging.isAutoInitEnabled() && subscriber.h.a() != null) {
            boolean syncing;
            // Reads the g flag under the subscriber's own lock, so it is consistent with any
            // writer that synchronizes on the same object.
            synchronized (subscriber) {
                syncing = subscriber.g;
            }
            // Calls g(0L) only when the flag was false. This avoids starting it a second time
            // while it is already set.
            if (!syncing) {
                subscriber.g(0L);
            }
        }
    }

    @Override // dj.c_2
    public final Object apply(Object obj) {
        // Kind 1 takes a Cursor; any other kind takes an rd.c_2 message.
        switch (this.kind) {
            case 1: {
                d0_2 eventStore = (d0_2) this.target;
                Cursor cursor = (Cursor) obj;
                Objects.requireNonNull(eventStore);
                // Reads the int in column 0 and the string in column 1 of each row, and marks each
                // with MAX_RETRIES_REACHED. It returns null once the cursor is exhausted.
                while (cursor.moveToNext()) {
                    int i = cursor.getInt(0);
                    String string = cursor.getString(1);
                    eventStore.b(i, g6.c_2.a_2.MAX_RETRIES_REACHED, string);
                }
                return null;
            }
            default: {
                s0_2 manager = (s0_2) this.target;
                rd.c_2 message = (rd.c_2) obj;
                Objects.requireNonNull(manager);
                yi.h_2 result;
                // When J() is true, the message is wrapped as it stands and the stored-item lookup
                // is skipped.
                if (message.J()) {
                    result = new kj.m_2<>(message);
                } else {
                    i0_2 storage = manager.g;
                    Objects.requireNonNull(storage);
                    String id;
                    // The id comes from N().H() when t.g.c(K(), 1) holds, and from I().H()
                    // otherwise.
                    if (t.g.c(message.K(), 1)) {
                        id = message.N().H();
                    } else {
                        id = message.I().H();
                    }
                    yi.h_2 stored = storage.a();
                    c6.s_2 mapping = c6.s_2.z;
                    kj.n_2 mapped = new kj.n_2<>(stored, mapping);
                    cb.a_2 flatMapping = cb.a_2.z;
                    // Uses b() directly when the mapped source is a gj.d_2, and wraps it in kj.v_2
                    // otherwise.
                    yi.l_2 source = (Object) mapped instanceof gj.d_2 ? ((gj.d_2) (Object) mapped).b() : new kj.v_2<>(mapped);
                    Objects.requireNonNull(source);
                    int bufferSize = yi.d_2.v;
                    // Concurrency is unbounded (Integer.MAX_VALUE), and the buffer size comes from
                    // yi.d_2.v. Both are validated before use.
                    i4.k_2.n(Integer.MAX_VALUE, "maxConcurrency");
                    i4.k_2.n(bufferSize, "bufferSize");
                    yi.l_2 items;
                    // A gj.h_2 source is evaluated at once through call(). A null value yields
                    // lj.d_2.v, and any other value is wrapped with the flat mapping. All other
                    // sources go through lj.f_2.
                    if (source instanceof gj.h_2) {
                        Object value = ((gj.h_2) source).call();
                        items = value == null ? lj.d_2.v : new lj.m_2<>(value, flatMapping);
                    } else {
                        items = new lj.f_2<>(source, flatMapping, false, Integer.MAX_VALUE, bufferSize);
                    }
                    cb.b_2 selector = cb.b_2.z;
                    lj.k_2 selected = new lj.k_2<>(items, selector);
                    // A null id throws NullPointerException with "element is null" before the
                    // chain is built.
                    Objects.requireNonNull(id, "element is null");
                    fj.a_2.e equalsId = new fj.a_2.e<>(id);
                    lj.c_2 matches = new lj.c_2<>(selected, equalsId);
                    l00 condition = l00.v;
                    mj.a_2 found = new mj.a_2<>(matches, condition);
                    // FALSE is the value used when the lookup produces none.
                    Boolean fallback = Boolean.FALSE;
                    Objects.requireNonNull(fallback, "value is null");
                    mj.c_2 fallbackValue = new mj.c_2<>(fallback);
                    fj.a_2.g fallbackSupplier = new fj.a_2.g<>(fallbackValue);
                    mj.d_2 withFallback = new mj.d_2<>(found, fallbackSupplier);
                    // The found-or-FALSE result passes through the check built from the message,
                    // then c0_2.A, and finally a mapping that also holds the message.
                    o0_2 check = new o0_2(message);
                    mj.b_2 checked = new mj.b_2<>(withFallback, check);
                    c0_2 completion = c0_2.A;
                    kj.f_2 completed = new kj.f_2<>(checked, completion);
                    g0_2 resultMapping = new g0_2(message, 2);
                    result = new kj.n_2<>(completed, resultMapping);
                }
                return result;
            }
        }
    }

    @Override // yi.f_2
    public final void a(yi.e emitter) {
        // Throws NullPointerException when the target's field a is null. The emitter is not used.
        Objects.requireNonNull(((ec.t_2) this.target).a);
    }

    @Override // com.android.billingclient.api.SkuDetailsResponseListener
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        PaymentsActivity paymentsActivity = (PaymentsActivity) this.target;
        Objects.requireNonNull(paymentsActivity);
        // A response code of 0 leads to the product list; any other code shows the close icon and
        // the try-again text.
        if (billingResult.getResponseCode() == 0) {
            // A null or empty list counts as no subscriptions: it shows the premium badge and the
            // no-subscriptions texts.
            if (list == null || list.size() <= 0) {
                paymentsActivity.showProductList(false);
                paymentsActivity.imageView.setImageResource(R.drawable.ic_badge_feature_premium);
                paymentsActivity.titleView.setText(R.string.no_subs_found);
                paymentsActivity.briefView.setText(R.string.no_subs_found_explain);
                return;
            }
            // The first SKU is passed as the initial selection, alongside the full list.
            paymentsActivity.setSkuDetails(list, (SkuDetails) list.get(0));
            paymentsActivity.showProductList(true);
            return;
        }
        paymentsActivity.showProductList(false);
        paymentsActivity.imageView.setImageResource(R.drawable.ic_close);
        paymentsActivity.titleView.setText(R.string.error_ocurred);
        paymentsActivity.briefView.setText(R.string.error_try_again_later);
    }

    @Override // com.parse.livequery.SubscriptionHandling.HandleEventCallback
    public final void onEvent(ParseQuery parseQuery, ParseObject parseObject) {
        LiveBroadcastFragment liveBroadcastFragment = (LiveBroadcastFragment) this.target;
        Streaming streaming = (Streaming) parseObject;
        // Any live-query event reloads the stream list of the active tab (0 popular, 1 nearby, 2
        // following). Other tab values do nothing, and the event object is not read.
        if (liveBroadcastFragment.tabIndex == 0) {
            liveBroadcastFragment.loadPopularStreams(false);
        } else if (liveBroadcastFragment.tabIndex == 1) {
            liveBroadcastFragment.loadNearbyStreams(false);
        } else if (liveBroadcastFragment.tabIndex == 2) {
            liveBroadcastFragment.loadFollowingStreams(false);
        }
    }

    @Override // com.parse.CountCallback
    public final void done(int i, ParseException parseException) {
        WalletActivity walletActivity = (WalletActivity) this.target;
        Objects.requireNonNull(walletActivity);
        // The count is saved only when the query succeeded, and the save runs in the background.
        // On failure nothing is stored.
        if (parseException == null) {
            walletActivity.user.put("live_followers_counter", i);
            walletActivity.user.saveInBackground();
        }
    }

    @Override // k6.b_2.a_2
    public final Object g() {
        // Delegates to the target's a().
        return ((j6.c_2) this.target).a();
    }
}
