/*
 * Adapts a connectivity change callback to one of two static handlers chosen by kind, passing the
 * captured queue along with the Context and Intent received.
 */
package com.parse;

import android.content.Context;
import android.content.Intent;

public final class m2_2 implements ConnectivityNotifier.ConnectivityListener {
    public final int a;
    public final Object b;

    /**
     * The queue is stored as Object and cast in the callback: kind 0 needs a ParseCommandCache,
     * and any other kind needs a ParsePinningEventuallyQueue.
     */
    public m2_2(ParseEventuallyQueue queue, int kind) {
        a = kind;
        b = queue;
    }

    @Override
    public final void networkConnectivityStatusChanged(Context context, Intent intent) {
        switch (a) {
            case 0:
                ParseCommandCache.a((ParseCommandCache) b, context, intent);
                break;
            default:
                ParsePinningEventuallyQueue.h((ParsePinningEventuallyQueue) b, context, intent);
                break;
        }
    }
}
