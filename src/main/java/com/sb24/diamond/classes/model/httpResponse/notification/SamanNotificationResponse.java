/*
 * Carries one SamanNotification as the Response payload, exposed through getResoinse and
 * setResoinse. It starts as an empty notification.
 */
package com.sb24.diamond.classes.model.httpResponse.notification;

import com.oblario.samanium.classes.model.notification.SamanNotification;
import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class SamanNotificationResponse extends ServerResponse{

    SamanNotification Response = new SamanNotification();

    public SamanNotification getResoinse() {
        return Response;
    }

    public void setResoinse(SamanNotification response) {
        Response = response;
    }
}
