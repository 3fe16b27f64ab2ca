// Stand-in for the LiveQuery client library (not served): a small working client of the Parse
// Server's LiveQuery over OkHttp's WebSocket. It sends "connect" (application id, client key and
// the current user's session token) and "subscribe"/"unsubscribe" (requestId, {className, where}),
// and turns the server's "subscribed", "unsubscribed", "error" and create/enter/update/leave/delete
// messages into the SubscriptionHandling callbacks, run on the main thread. After a lost
// connection, the next connectIfNeeded() or subscribe() connects again and subscribes anew.
package com.parse.livequery;

import android.os.Handler;
import android.os.Looper;

import com.parse.LiveQueryHelper;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Every field is guarded by the instance lock: calls from the app and OkHttp's socket callbacks
 * both go through synchronized methods. Each socket callback is dropped unless it belongs to the
 * current webSocket, so an old socket cannot change the state of a newer one. subscriptions keeps
 * live requests in the order of their ids, and unsubscribing keeps requests that wait for the
 * server's "unsubscribed".
 */
public class ParseLiveQueryClient {

    public static final class Factory {
        private static final Map<URI, ParseLiveQueryClient> CLIENTS = new HashMap<>();

        private Factory() {
        }

        /** One client per server URI, so screens that ask again share its connection. */
        public static synchronized ParseLiveQueryClient getClient(URI uri) {
            // The real library's getClient(URI) returns a new client on each call; this stub keeps
            // one client per URI and returns that same client each time.
            ParseLiveQueryClient client = CLIENTS.get(uri);
            if (client == null) {
                client = new ParseLiveQueryClient(uri);
                CLIENTS.put(uri, client);
            }
            return client;
        }
    }

    private final URI uri;
    private final OkHttpClient httpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, SubscriptionHandling<?>> subscriptions = new LinkedHashMap<>();
    private final Map<Integer, SubscriptionHandling<?>> unsubscribing = new HashMap<>();
    private int nextRequestId = 1;
    private WebSocket webSocket;
    private boolean connected;

    private ParseLiveQueryClient(URI uri) {
        this.uri = uri;
    }

    /** Opens the connection unless one is open or opening. */
    public synchronized void connectIfNeeded() {
        if (webSocket == null) {
            connected = false;
            webSocket = httpClient.newWebSocket(
                    new Request.Builder().url(uri.toString()).build(), new SocketListener());
        }
    }

    public synchronized <T extends ParseObject> SubscriptionHandling<T> subscribe(ParseQuery<T> query) {
        SubscriptionHandling<T> handling = new SubscriptionHandling<>(query, nextRequestId++);
        subscriptions.put(handling.requestId, handling);
        if (connected) {
            sendSubscribe(handling);
        } else {
            // Sent once the server answers "connected".
            connectIfNeeded();
        }
        return handling;
    }

    /**
     * Ends the subscription that handling stands for (with a null handling, every subscription of
     * that query). Its unsubscribe callbacks run once the server confirms, or at once when no
     * connection holds it.
     */
    public synchronized <T extends ParseObject> void unsubscribe(ParseQuery<T> query, SubscriptionHandling<T> handling) {
        Iterator<SubscriptionHandling<?>> it = subscriptions.values().iterator();
        while (it.hasNext()) {
            final SubscriptionHandling<?> subscription = it.next();
            if (handling != null ? subscription != handling : subscription.query != query) {
                continue;
            }
            it.remove();
            if (connected) {
                unsubscribing.put(subscription.requestId, subscription);
                JSONObject message = new JSONObject();
                try {
                    message.put("op", "unsubscribe");
                    message.put("requestId", subscription.requestId);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                webSocket.send(message.toString());
            } else {
                mainHandler.post(subscription::didUnsubscribe);
            }
        }
    }

    private static String sessionToken() {
        ParseUser user = ParseUser.getCurrentUser();
        return user != null ? user.getSessionToken() : null;
    }

    private void sendSubscribe(SubscriptionHandling<?> handling) {
        JSONObject message = new JSONObject();
        try {
            message.put("op", "subscribe");
            message.put("requestId", handling.requestId);
            message.put("query", LiveQueryHelper.queryJSON(handling.query));
            String token = sessionToken();
            if (token != null) {
                message.put("sessionToken", token);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        webSocket.send(message.toString());
    }

    private synchronized void onOpen(WebSocket socket) {
        if (socket != webSocket) {
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("op", "connect");
            message.put("applicationId", LiveQueryHelper.applicationId());
            String clientKey = LiveQueryHelper.clientKey();
            if (clientKey != null) {
                message.put("clientKey", clientKey);
            }
            String token = sessionToken();
            if (token != null) {
                message.put("sessionToken", token);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        socket.send(message.toString());
    }

    private synchronized void onMessage(WebSocket socket, String text) throws JSONException {
        if (socket != webSocket) {
            return;
        }
        JSONObject message = new JSONObject(text);
        String op = message.optString("op");
        final SubscriptionHandling<?> handling = subscriptions.get(message.optInt("requestId", -1));
        switch (op) {
            case "connected":
                connected = true;
                for (SubscriptionHandling<?> subscription : subscriptions.values()) {
                    sendSubscribe(subscription);
                }
                break;
            case "subscribed":
                if (handling != null) {
                    mainHandler.post(handling::didSubscribe);
                }
                break;
            case "unsubscribed":
                final SubscriptionHandling<?> ended = unsubscribing.remove(message.optInt("requestId", -1));
                if (ended != null) {
                    mainHandler.post(ended::didUnsubscribe);
                }
                break;
            case "error":
                LiveQueryException error = new LiveQueryException(message.optInt("code", -1), message.optString("error"));
                if (handling != null) {
                    postError(handling, error);
                } else {
                    for (SubscriptionHandling<?> subscription : subscriptions.values()) {
                        postError(subscription, error);
                    }
                }
                break;
            case "create":
            case "enter":
            case "update":
            case "leave":
            case "delete":
                if (handling != null) {
                    final SubscriptionHandling.Event event = SubscriptionHandling.Event.valueOf(op.toUpperCase(java.util.Locale.US));
                    final ParseObject object = LiveQueryHelper.decodeObject(
                            message.getJSONObject("object"), handling.query.getClassName());
                    mainHandler.post(() -> handling.didReceiveEvent(event, object));
                }
                break;
            default:
                break;
        }
    }

    private void postError(final SubscriptionHandling<?> handling, final LiveQueryException error) {
        mainHandler.post(() -> handling.didReceiveError(error));
    }

    private synchronized void onClosed(WebSocket socket, Throwable failure) {
        if (socket != webSocket) {
            return;
        }
        webSocket = null;
        connected = false;
        // Unsubscribes still waiting for their answer are done: the server dropped them too.
        for (SubscriptionHandling<?> ended : new ArrayList<>(unsubscribing.values())) {
            mainHandler.post(ended::didUnsubscribe);
        }
        unsubscribing.clear();
        if (failure != null) {
            LiveQueryException error = new LiveQueryException("LiveQuery connection failed", failure);
            for (SubscriptionHandling<?> subscription : subscriptions.values()) {
                postError(subscription, error);
            }
        }
    }

    private final class SocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            ParseLiveQueryClient.this.onOpen(socket);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            try {
                ParseLiveQueryClient.this.onMessage(socket, text);
            } catch (JSONException e) {
                socket.close(1002, "bad message");
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            ParseLiveQueryClient.this.onClosed(socket, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            ParseLiveQueryClient.this.onClosed(socket, t);
        }
    }
}
