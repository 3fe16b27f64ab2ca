/*
 * Shared instance that serves as an OkHttp cookie jar and keeps no cookies: loadForRequest always
 * returns an empty list, and saveFromResponse discards whatever it receives. zza_3 returns an int
 * read from kb_2.x, boxed as an Integer.
 */
package account.session;

import java.util.List;

import k8.kb_2;

public final class NetworkSingleton implements okhttp3.CookieJar, t8.o1_2 {

    public static final NetworkSingleton INSTANCE = new NetworkSingleton();
    public static media.CallbackAdapter sharedStore;

    @Override
    public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
        return java.util.Collections.emptyList();
    }

    @Override
    public Object zza_3() {
        t8.p1_2 value = t8.q1_2.b;
        return Integer.valueOf((int)kb_2.x.zza_7().zzb());
    }

    @Override
    public void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> list) {
    }
}
