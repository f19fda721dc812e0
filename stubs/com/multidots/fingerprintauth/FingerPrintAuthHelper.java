// Stand-in for the fingerprint helper library (not served here). The finger reader is a device,
// so this is a plain stand-in: by default the device has no reader. A run says which reader the
// device has (setReader) and touches it (touchReader); only then does a listening helper report a
// success or a failure. Nothing passes by itself.
package com.multidots.fingerprintauth;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FingerPrintAuthHelper {

    private static final int CANNOT_RECOGNIZE = 1;

    private static boolean hasReader = false;
    private static boolean hasFingerprint = false;
    private static final List<FingerPrintAuthHelper> listening = new ArrayList<>();

    private final FingerPrintAuthCallback callback;

    private FingerPrintAuthHelper(FingerPrintAuthCallback callback) {
        this.callback = callback;
    }

    /**
     * A helper for this screen. When the device can't read fingers, the callback hears why at
     * once.
     */
    public static FingerPrintAuthHelper getHelper(Context context, FingerPrintAuthCallback callback) {
        FingerPrintAuthHelper helper = new FingerPrintAuthHelper(callback);
        helper.canRead();
        return helper;
    }

    /** Listens for a finger on the reader, when the device can read one. */
    public boolean startAuth() {
        if (!canRead()) return false;
        synchronized (listening) {
            if (!listening.contains(this)) listening.add(this);
        }
        return true;
    }

    public void stopAuth() {
        synchronized (listening) {
            listening.remove(this);
        }
    }

    private boolean canRead() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onBelowMarshmallow();
            return false;
        }
        if (!hasReader) {
            callback.onNoFingerPrintHardwareFound();
            return false;
        }
        if (!hasFingerprint) {
            callback.onNoFingerPrintRegistered();
            return false;
        }
        return true;
    }

    /** What the device's reader is: present or not, and whether a fingerprint is enrolled. */
    public static void setReader(boolean reader, boolean fingerprintEnrolled) {
        hasReader = reader;
        hasFingerprint = reader && fingerprintEnrolled;
    }

    /**
     * A finger on the reader: a known one or not. Every listening helper hears the result on
     * the main thread; returns false when none is listening.
     */
    public static boolean touchReader(final boolean knownFinger) {
        final List<FingerPrintAuthHelper> helpers;
        synchronized (listening) {
            helpers = new ArrayList<>(listening);
        }
        for (final FingerPrintAuthHelper helper : helpers) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (knownFinger) helper.callback.onAuthSuccess(null);
                    else helper.callback.onAuthFailed(CANNOT_RECOGNIZE, "Fingerprint not recognised");
                }
            });
        }
        return !helpers.isEmpty();
    }
}
