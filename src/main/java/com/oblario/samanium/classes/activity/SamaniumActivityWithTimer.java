/*
 * Base activity for screens tied to a session: onCreate creates the shared Global.sessionBusiness
 * if it is missing and calls its update, and each onResume redirects to login when the
 * application's start type has mustLogin set.
 */
package com.oblario.samanium.classes.activity;

import android.os.Bundle;

import com.oblario.samanium.classes.businessLayout.application.session.SessionBusiness3;
import com.oblario.samanium.classes.navigate.Navigate;
import com.sb24.diamond.classes.Global;

public class SamaniumActivityWithTimer extends SamaniumActivity {

    //<editor-fold desc="event ">

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only built when no instance exists yet; later activities reuse the same one.
        if (Global.sessionBusiness == null) Global.sessionBusiness = new SessionBusiness3(getActivity());
        if (Global.sessionBusiness != null)Global.sessionBusiness.update();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(Global.application != null && Global.application.applicationStartType != null && Global.application.applicationStartType.mustLogin)
            Navigate.redirectToLogin(getContext());
    }

    //</editor-fold>

}
