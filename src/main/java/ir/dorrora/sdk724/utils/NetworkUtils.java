/*
 * Reports whether the active network is a connected, available mobile or Wi-Fi link. It reaches
 * the system service through the SDK's current activity.
 */
package ir.dorrora.sdk724.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ir.dorrora.sdk724.facade.Sdk724;

public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        try
        {
            // A null SDK activity or any other failure falls through to false.
            ConnectivityManager connmgr = (ConnectivityManager) Sdk724.instance().getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            int[] cNetTypes = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};
            // Checks the same active network against each type in turn. Any other active type,
            // such as Ethernet or VPN, gives false.
            for (int cNetType : cNetTypes) {
                NetworkInfo networkInfo = connmgr.getActiveNetworkInfo();
                if (networkInfo != null &&
                        networkInfo.getType() == cNetType &&
                        networkInfo.isAvailable() &&
                        networkInfo.isConnected()) {
                    return true;
                }
            }
        }
        catch (Exception ignored) {}
        return false;
    }
}
