/*
 * Wraps a maintenance-flag payload in the shared ServerResponse envelope under the field Response.
 */
package com.sb24.diamond.classes.model.httpResponse.config.maintenance;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class MaintenanceModeResponse extends ServerResponse {

    /**
     * Starts null, so callers must check it before reading the flag.
     */
    public MaintenanceModeResponceObject Response;

    public MaintenanceModeResponceObject getResponse() {
        return Response;
    }

    public void setResponse(MaintenanceModeResponceObject response) {
        Response = response;
    }
}
