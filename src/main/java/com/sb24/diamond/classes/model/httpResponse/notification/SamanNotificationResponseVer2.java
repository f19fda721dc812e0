/*
 * Carries a list of SamanNotification objects as the Response payload, one entry per notification.
 */
package com.sb24.diamond.classes.model.httpResponse.notification;

import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

import java.util.ArrayList;
import java.util.List;

public class SamanNotificationResponseVer2 extends ServerResponse {

    /**
     * Starts as an empty ArrayList, so a fresh instance reports zero notifications instead of
     * null.
     */
    List<SamanNotification> Response = new ArrayList<>();

    public List<SamanNotification> getResponse() {
        return Response;
    }

    public void setResponse(List<SamanNotification> response) {
        Response = response;
    }


}
