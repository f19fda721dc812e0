/*
 * Bound service that, on every bind, creates a SamaniumAuthenticator around this service and
 * returns that object's binder.
 */
package com.oblario.samanium.classes.account.authentication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sb24.diamond.classes.accounts.authentication.SamaniumAuthenticator;

public class SamaniumAuthenticatorService extends Service{

    @Override
    public IBinder onBind(Intent intent) {
        return new SamaniumAuthenticator(this).getIBinder();
    }

}
