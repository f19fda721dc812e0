package com.sb24.diamond.classes.utility.device;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Facts about the device the app reports to the server or lays its screens out by.
 */
public class Device {

    public static String GetAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The installed versionName, or "" when the package cannot be read.
     */
    public static String GetAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The hardware address of the named interface ("wlan0", "eth0") as "AA:BB:CC:DD:EE:FF", or ""
     * when there is no such interface or it has no address.
     */
    public static String getMACAddress(String interfaceName) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (interfaceName != null && !networkInterface.getName().equalsIgnoreCase(interfaceName)) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * {height, width} of the screen in pixels.
     */
    public static int[] getScreenHeightWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.heightPixels, metrics.widthPixels};
    }

    public static boolean isPortrate(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
