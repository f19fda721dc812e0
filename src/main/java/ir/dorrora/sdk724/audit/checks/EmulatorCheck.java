/*
 * Reports an emulated environment when the build identity strings or the telephony operator name
 * match emulator markers, and passes only when neither does. The build strings are tested first.
 * The check for the goldfish init file runs only as a fallback, when reading the operator name
 * throws.
 */
package ir.dorrora.sdk724.audit.checks;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * This check verifies that the SDK is loaded on a legitimate Android device.
 * It inspects build properties, the network operator name and a system file in order to detect possible emulation.
 * */
final class EmulatorCheck implements SecurityCheck {

    private Context context;

    EmulatorCheck(Context context){
        this.context = context;
    }

    private static boolean isEmulator(Context context) {
        // Short-circuit evaluation skips the telephony lookup whenever the build properties
        // already match.
        return hasEmulatorBuildProps() || hasEmulatorNetworkName(context);
    }

    private static boolean hasEmulatorNetworkName(Context context) {
        try {
            // If the telephony service or the operator name is null, this chain throws and control
            // moves to the file check below.
            String netName = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase();
            // The name is lowercased first, so an operator shown as "Android" also matches.
            if (netName.equals("android")) {
                return true;
            }
        } catch (Exception e) {
            try {
                if (new File("/init.goldfish.rc").exists()) {
                    return true;
                }
            } catch (Exception e1) { }
        }
        return false;
    }

    private static boolean hasEmulatorBuildProps() {
        // The seven Build fields are joined with no separator and lowercased, so a marker can span
        // the end of one field and the start of the next.
        String buildDetails = (Build.FINGERPRINT + Build.DEVICE + Build.MODEL + Build.BRAND + Build.PRODUCT +
                Build.MANUFACTURER + Build.HARDWARE).toLowerCase();
        // Broad markers such as "sdk", "x86" and "test" match anywhere in the string. For example,
        // a fingerprint ending in "test-keys" makes this return true.
        return buildDetails.contains ("generic") || buildDetails.contains ("unknown") || buildDetails.contains ("UNKNOWN") ||
                buildDetails.contains("google_sdk") || buildDetails.contains ("Emulator") || buildDetails.contains
                ("Android SDK built for x86") || buildDetails.contains ("Genymotion") || buildDetails.contains
                ("sdk_google_phone_x86") || buildDetails.contains ("sdk") || buildDetails.contains ("x86") ||
                buildDetails.contains("sdk_x86") || buildDetails.contains ("goldfish") || buildDetails.contains ("test") ||
                buildDetails.contains ("ranchu");
    }

    @Override
    public String getTag(){
        return "EM|";
    }

    @Override
    public String getMessage(){
        return "Emulated environment is detected. Consider using a legitimate Android device";
    }

    @Override
    public boolean isPassed(){
        return !EmulatorCheck.isEmulator(this.context);
    }

}
