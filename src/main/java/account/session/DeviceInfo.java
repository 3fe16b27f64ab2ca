/*
 * Holds the OS release string and the device model, read once when the class loads.
 */
package account.session;

import android.os.Build;

/**
 * 系统版本号
 * 设备型号
 */
public final class DeviceInfo {

    public static String release = Build.VERSION.RELEASE;
    public static String model = Build.MODEL;
}
