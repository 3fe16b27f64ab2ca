/*
 * Holds a target and an argument, set in the constructor. It either asks the owner's c.N0 about a
 * context, or stores a wrapped non-null item in the client's field c.
 */
package app.tasks;

import cc.g1_2;
import cc.i1_2;

import java.util.Objects;

public final class SubscribeTask implements k6.b_2.a_2, dj.a_2 {
    public final Object target, argument;

    public SubscribeTask(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override // k6.b_2.a_2
    public Object g() {
        i6.q owner = (i6.q) this.target;
        c6.q context = (c6.q) this.argument;

        return owner.c.N0(context);
    }

    @Override // dj.a_2
    public void run() {
        i1_2 client = (i1_2) this.target;
        g1_2 item = (g1_2) this.argument;
        Objects.requireNonNull(client);
        // A null item throws NullPointerException with "item is null" before client.c changes.
        Objects.requireNonNull(item, "item is null");
        client.c = sj.a_2.b(new kj.m_2<>(item));
    }
}
