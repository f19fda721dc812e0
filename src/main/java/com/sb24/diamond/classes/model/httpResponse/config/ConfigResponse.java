/*
 * Configuration reply wrapping a ConfigResponseObject that is created eagerly. getResponse
 * therefore returns an object, but its three settings are still null.
 */
package com.sb24.diamond.classes.model.httpResponse.config;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class ConfigResponse extends ServerResponse {
    public ConfigResponseObject Response = new ConfigResponseObject();

    public ConfigResponseObject getResponse() {
        return Response;
    }

    public void setResponse(ConfigResponseObject response) {
        Response = response;
    }
}
