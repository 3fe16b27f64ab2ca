/*
 * Stores string values in a private SharedPreferences file and encrypts them with a cipher keyed
 * to this installation and app. The constructor reads or creates a random installation ID in the
 * same file, encodes it, combines it with the app's label and builds the KeyedCipher from the
 * result. The key therefore stays the same across launches for as long as the ID entry survives.
 * writeSecure encrypts before saving and readSecure decrypts what it reads, and both use the file
 * named by prefsName.
 */
package account.session;

import app.component.Encoding;
import app.component.Keys;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Shared Preferences wrapper
 */
public class AppPreferences {

    /**
     * Built once in the constructor; readSecure and writeSecure cast it back to KeyedCipher to
     * reach encrypt and decrypt.
     */
    public final StringCipher cipher;
    public final Context context;
    public final String prefsName;

    public AppPreferences(Context context, String prefsName, Encoding encoding) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        this.context = context;
        this.prefsName = prefsName;
        // getInstallationId may write to the preferences here, so the first construction saves a
        // new ID before the key is derived from it.
        String k = Encoding.encode(getInstallationId());
        String app = getAppName();
        cipher = new KeyedCipher(Keys.combine(k, app));
    }

    /**
     * Decrypt and return shared preference's value by key
     *
     * @param key preference key
     * @return decrypted value
     */
    public final String readSecure(String key) {
        return ((KeyedCipher) cipher).decrypt(context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE).getString(key, null));
    }

    /**
     * Encrypt and put shared preference's value by key
     *
     * @param key preference key
     * @param value plain value to store
     */
    public final void writeSecure(String key, String value) {

        SharedPreferences prefs = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key, ((KeyedCipher) cipher).encrypt(value));

        editor.commit();
    }


    public final int getPhoneType2() {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getPhoneType();
    }

    public final String getAppName() {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            String appName = pi.applicationInfo.loadLabel(pm).toString();
            return appName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    public final String getInstallationId() {
        // check if exists
        SharedPreferences prefs = context
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // A missing entry gives null, and that is what triggers generation of a new ID below.
        String installationId = prefs.getString("InstallationGUID", null);

        if (installationId != null){
            // found
            return installationId;
        }

        // generate new GUID
        installationId = UUID.randomUUID().toString();

        // save into application's shared preferences
        SharedPreferences.Editor editor = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE).edit();

        editor.putString("InstallationGUID", installationId);
        // commit writes synchronously, so the ID is saved before any key built from it is used;
        // its boolean result is ignored.
        editor.commit();

        return installationId;
    }
}
