package com.sb24.diamond.classes.utility.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's network: its address and the kind of connection, as reported to the server.
 */
public class Network {

    /**
     * The first address of the device that is not a loopback one, IPv4 or IPv6 as asked; "" when
     * there is none.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress() || (address instanceof Inet4Address) != useIPv4) {
                        continue;
                    }
                    String text = address.getHostAddress();
                    // An IPv6 address may carry its zone, as in "fe80::1%wlan0".
                    int zone = text.indexOf('%');
                    return zone < 0 ? text : text.substring(0, zone);
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * "WIFI", "2G", "3G", "4G" or "5G" for the active connection, "-" without one or when it
     * cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkClass(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "-";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return "-";
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5G";
                default:
                    return "3G";
            }
        } catch (Exception e) {
            return "-";
        }
    }
}
