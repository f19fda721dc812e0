package com.oblario.samanium.classes;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.oblario.samanium.classes.exception.SamanException;
import com.sb24.diamond.classes.model.httpResponse.ServerStatus;

/**
 * Shows the server's error for a reply status on the current screen, by its code, the same way
 * SamanException.handleServerMessage does for a given view.
 */
public class SamanError {

    public static void handle(Context context, ServerStatus status) {
        if (status == null) {
            return;
        }
        View view = context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content) : null;
        SamanException.handleServerMessage(context, view, status.getCode());
    }
}
