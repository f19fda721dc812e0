/*
 * Carries one SamanNotification as the Response payload of a ServerResponse, initialised empty so
 * getResponse starts non-null.
 */
package com.sb24.diamond.classes.model.httpResponse.notification;

import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class NotificationResponse extends ServerResponse {

    SamanNotification Response = new SamanNotification();

    public SamanNotification getResponse() {
        return Response;
    }

    public void setResponse(SamanNotification response) {
        Response = response;
    }
}
