// Stand-in for the LiveQuery client library's subscription (not served): one subscription of a
// ParseLiveQueryClient, holding the callbacks for its events. Callbacks run on the main thread.
package com.parse.livequery;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Callbacks are added through the chained handle methods, and the client fires them through the
 * package-private did methods. Each dispatch loops over a copy of its list, so a callback that
 * adds another callback does not break the loop. An event reaches the callbacks for that event
 * first and the handleEvents callbacks after them.
 */
public class SubscriptionHandling<T extends ParseObject> {

    /** The LiveQuery event ops: "create", "enter", "update", "leave", "delete". */
    public enum Event {
        CREATE, ENTER, UPDATE, LEAVE, DELETE
    }

    public interface HandleEventCallback<T extends ParseObject> {
        void onEvent(ParseQuery<T> query, T object);
    }

    public interface HandleEventsCallback<T extends ParseObject> {
        void onEvents(ParseQuery<T> query, Event event, T object);
    }

    public interface HandleErrorCallback<T extends ParseObject> {
        void onError(ParseQuery<T> query, LiveQueryException exception);
    }

    public interface HandleSubscribeCallback<T extends ParseObject> {
        void onSubscribe(ParseQuery<T> query);
    }

    public interface HandleUnsubscribeCallback<T extends ParseObject> {
        void onUnsubscribe(ParseQuery<T> query);
    }

    final ParseQuery<T> query;
    final int requestId;

    private final Map<Event, List<HandleEventCallback<T>>> eventCallbacks = new EnumMap<>(Event.class);
    private final List<HandleEventsCallback<T>> eventsCallbacks = new ArrayList<>();
    private final List<HandleErrorCallback<T>> errorCallbacks = new ArrayList<>();
    private final List<HandleSubscribeCallback<T>> subscribeCallbacks = new ArrayList<>();
    private final List<HandleUnsubscribeCallback<T>> unsubscribeCallbacks = new ArrayList<>();

    SubscriptionHandling(ParseQuery<T> query, int requestId) {
        this.query = query;
        this.requestId = requestId;
    }

    public SubscriptionHandling<T> handleEvent(Event event, HandleEventCallback<T> callback) {
        List<HandleEventCallback<T>> list = eventCallbacks.get(event);
        if (list == null) {
            list = new ArrayList<>();
            eventCallbacks.put(event, list);
        }
        list.add(callback);
        return this;
    }

    public SubscriptionHandling<T> handleEvents(HandleEventsCallback<T> callback) {
        eventsCallbacks.add(callback);
        return this;
    }

    public SubscriptionHandling<T> handleError(HandleErrorCallback<T> callback) {
        errorCallbacks.add(callback);
        return this;
    }

    public SubscriptionHandling<T> handleSubscribe(HandleSubscribeCallback<T> callback) {
        subscribeCallbacks.add(callback);
        return this;
    }

    public SubscriptionHandling<T> handleUnsubscribe(HandleUnsubscribeCallback<T> callback) {
        unsubscribeCallbacks.add(callback);
        return this;
    }

    @SuppressWarnings("unchecked")
    void didReceiveEvent(Event event, ParseObject object) {
        T typed = (T) object;
        List<HandleEventCallback<T>> list = eventCallbacks.get(event);
        if (list != null) {
            for (HandleEventCallback<T> callback : new ArrayList<>(list)) {
                callback.onEvent(query, typed);
            }
        }
        for (HandleEventsCallback<T> callback : new ArrayList<>(eventsCallbacks)) {
            callback.onEvents(query, event, typed);
        }
    }

    void didReceiveError(LiveQueryException exception) {
        for (HandleErrorCallback<T> callback : new ArrayList<>(errorCallbacks)) {
            callback.onError(query, exception);
        }
    }

    void didSubscribe() {
        for (HandleSubscribeCallback<T> callback : new ArrayList<>(subscribeCallbacks)) {
            callback.onSubscribe(query);
        }
    }

    void didUnsubscribe() {
        for (HandleUnsubscribeCallback<T> callback : new ArrayList<>(unsubscribeCallbacks)) {
            callback.onUnsubscribe(query);
        }
    }
}
