/*
 * Shows user-facing error messages and a connection-lost sheet. The static handleServerMessage
 * turns a numeric server code into a string resource named "error_message_" plus the code and
 * shows it in a Snackbar, while handleClientMessage shows a resource id it is given directly. The
 * instance handleServerMessage inspects a ServerResponse and picks one of three messages: the
 * code-based one, a generic not-OK message, or a no-response message. ShowSheetDialog fills a
 * caller-supplied bottom sheet with the connection-lost layout and wires its retry button to the
 * given listener.
 */
package com.oblario.samanium.classes.exception;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.oblario.samanium.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class SamanException extends Exception {

    public SamanException() {
    }
    public SamanException(int code) {

    }


    public static void handleServerMessage(Context context, View view, int code) {
        try {
            // The resource is looked up by name at run time, so code 404 looks for
            // "error_message_404". If no such string exists, getIdentifier returns 0, and the
            // lookup failure that Snackbar.make then hits is caught below.
            int error = context.getResources().getIdentifier("error_message_" + code, "string", context.getPackageName());
            Snackbar.make(view, error, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the string resource it is given (the app's own message, e.g.
     * R.string.error_text_entered_valuse_not_valid), not a server code.
     */
    public static void handleClientMessage(Context context, View view, int code) {

        try {
            Snackbar.make(view, code, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void handleServerMessage(Context context, View view, ServerResponse response) {

        if (response != null) {
            if (response.getException() != null) {
                // When a response carries an exception, its code takes precedence over the generic
                // messages and goes through the name-based lookup above.
                SamanException.this.handleServerMessage(context, view, response.getException().getCode());
            } else {
                if (view != null) {
                    Snackbar.make(view, context.getResources().getString(R.string.server_not_ok), Snackbar.LENGTH_LONG).show();
                }
            }
        } else {
            if (view != null) {
                // A null response means nothing came back, and it gets a short-duration message,
                // unlike the long duration used for the other cases.
                Snackbar.make(view, context.getResources().getString(R.string.server_not_response), Snackbar.LENGTH_SHORT).show();
            }
        }


    }
    public static void ShowSheetDialog(final Context context, final BottomSheetDialog mBottomSheetDialog, View.OnClickListener listener) {
        try {

            // The context must be an Activity to reach its inflater. Any other context raises a
            // ClassCastException, which the empty catch absorbs, so no sheet is shown.
            View sheetView = ((Activity) context).getLayoutInflater().inflate(R.layout.a_b_bottom_sheet_dialog_connection_lost, null);
            mBottomSheetDialog.setContentView(sheetView);

            final Button buttonTryAgain = (Button) sheetView.findViewById(R.id.buttonTryAgain);
            buttonTryAgain.setOnClickListener(listener);
            mBottomSheetDialog.show();
        } catch (Exception e) {
        }
    }

}
