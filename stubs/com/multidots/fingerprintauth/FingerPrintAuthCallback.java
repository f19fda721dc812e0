// Stand-in for the fingerprint helper's callback (not served here), written from its callers.
package com.multidots.fingerprintauth;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerPrintAuthCallback {

    void onNoFingerPrintHardwareFound();

    void onNoFingerPrintRegistered();

    void onBelowMarshmallow();

    void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject);

    void onAuthFailed(int errorCode, String errorMessage);
}
