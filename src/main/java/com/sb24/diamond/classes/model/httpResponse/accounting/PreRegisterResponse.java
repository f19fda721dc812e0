/*
 * Pre-registration reply wrapping one PreRegisterResponseObject in Response, which is null until
 * set.
 */
package com.sb24.diamond.classes.model.httpResponse.accounting;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class PreRegisterResponse extends ServerResponse {
    /**
     * Public, so code may read or assign it directly without the setter.
     */
    public PreRegisterResponseObject Response;

    public PreRegisterResponseObject getResponse() {
        return Response;
    }

    public void setResponse(PreRegisterResponseObject response) {
        Response = response;
    }
}
