package app.proto;

import android.app.Activity;

import java.util.concurrent.Executor;

import app.flow.Callback;

/** Stand-in for the library task whose result ResultCache keeps and hands to a later caller. */
public interface CachedTask {
    void deliver(Callback callback, Activity activity, Executor executor, String query);
}
