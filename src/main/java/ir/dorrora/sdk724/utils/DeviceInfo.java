/*
 * Lazily created singleton that gathers device, app and signing details as strings for the request
 * bodies built in ReceiptJson. setContext must be called first: network info, signature hashes and
 * package name fall back to "NA" without a context, but the Android ID and version getters read it
 * with no null check. reset clears both the context and the singleton, so the next getInstance
 * needs setContext again.
 */
package ir.dorrora.sdk724.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeviceInfo {

    private static DeviceInfo instance;
    private Context context;

    private DeviceInfo() {

    }

    public static DeviceInfo getInstance() {
        if (instance == null)
            instance = new DeviceInfo();
        return instance;
    }

    /**
     * Integer.toHexString sign-extends negative bytes, so byte -1 gives "ffffffff"; that is why
     * only the last two characters are kept. Single characters are zero-padded (10 becomes "0a").
     * For bytes {0x0A, 0xFF} the result is "0A:FF".
     */
    private String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i]);
            int l = hex.length();
            if (l == 1)
                hex = "0" + hex;
            if (l > 2)
                hex = hex.substring(l - 2, l);
            sb.append(hex.toUpperCase());
            if (i < bytes.length - 1)
                sb.append(':');
        }
        return sb.toString();
    }

    /**
     * Returns "NA" when there is no context or any call throws; otherwise it returns whatever
     * WifiInfo reports, unchecked.
     */
    private String getMacAddress2() {
        String mac = "NA";
        try {
            if (context != null) {
                WifiManager wm = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wm.getConnectionInfo();
                mac = wifiInfo.getMacAddress();
            }
        } catch (Exception ex) {

        }

        return mac;
    }


    /**
     * Fixed coordinates; this is the second part of the getNetworkInfo value.
     */
    private String getLocation() {
        return "0,0";
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns "versionCode;580". If the package lookup throws, extra has not been assigned yet, so
     * it becomes "NA" and the result is "NA;NA".
     */
    public String getAppVersionInfo() {
        String extra = "";
        try{
            String version = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            extra = String.valueOf(580);
            return version + ";"+ extra;
        }catch (PackageManager.NameNotFoundException e){
            if(TextUtils.isEmpty(extra))
                extra = "NA";
        }
        return "NA" + ";"+ extra;
    }

    /**
     * Looks up the package through getPackageName, so a missing context yields the name "NA", the
     * lookup fails, and the method returns "NA".
     */
    public String getAppVersionName() {
        try{
            return String.valueOf(context.getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        }catch (PackageManager.NameNotFoundException e){
            return "NA";
        }
    }

    public String getSdkVersion(){
        return String.valueOf(580);
    }

    /**
     * Produces "mac;0,0", for example "NA;0,0" when reading the MAC fails, or just "NA" without a
     * context.
     */
    String getNetworkInfo() {
        String mac = "";
        if (context != null) {
            String loc = getLocation();
            mac = getMacAddress2() + ";" + loc;
            return mac;
        } else
            return "NA";
    }

    String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Joins thirteen Build fields with "|" in a fixed order.
     */
    String getDeviceModel() {
        return Build.MODEL +
                "|" + Build.BRAND +
                "|" + Build.VERSION.SDK_INT +
                "|" + Build.VERSION.CODENAME +
                "|" + Build.PRODUCT +
                "|" + Build.BOOTLOADER +
                "|" + Build.BOARD +
                "|" + Build.DEVICE +
                "|" + Build.FINGERPRINT +
                "|" + Build.ID +
                "|" + Build.HARDWARE +
                "|" + Build.TAGS +
                "|" + Build.MANUFACTURER;
    }

    @SuppressLint("SimpleDateFormat")
    String getTimestamp() {
        // The z pattern appends the short zone name, such as "GMT+03:30". Removing "GMT" leaves
        // the bare offset "+03:30", while the "EST" and "EDT" names are removed outright with
        // nothing left.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.ENGLISH);
        String formattedDate = sdf.format(new Date());
        formattedDate = formattedDate.replace("GMT", "");
        formattedDate = formattedDate.replace("EST", "");
        formattedDate = formattedDate.replace("EDT", "");
        return formattedDate;
    }

    /**
     * Takes a SHA-1 digest of each whole encoded signing certificate and writes it as
     * colon-separated hex with a trailing "|". defaultStr is replaced only after the loop
     * finishes, so any exception yields "NA" and no partial result.
     */
    String getSignatureHashes() {
        String defaultStr = "NA";
        StringBuilder sb = new StringBuilder();
        try {
            if (context == null || context.getPackageManager() == null)
                return defaultStr;

            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                byte[] signatureBytes = signature.toByteArray();

                InputStream input = new ByteArrayInputStream(signatureBytes);

                CertificateFactory cf = CertificateFactory.getInstance("X509");
                X509Certificate c = (X509Certificate) cf.generateCertificate(input);

                MessageDigest md = MessageDigest.getInstance("SHA1");
                byte[] publicKey = md.digest(c.getEncoded());

                String fh = toHexString(publicKey);
                sb.append(fh).append("|");

            }
            defaultStr = sb.toString();
        } catch (Exception ex) {

        }

        return defaultStr;
    }

    /**
     * Returns "NA" for a null context, an empty package name, or any exception.
     */
    public String getPackageName(){
        String defaultValue = "NA";
        try{
            if (context != null && !TextUtils.isEmpty(context.getPackageName()))
                return context.getPackageName();
        }catch (Exception ex){

        }
        return defaultValue;
    }

    public void reset() {
        context = null;
        instance = null;
    }
}
