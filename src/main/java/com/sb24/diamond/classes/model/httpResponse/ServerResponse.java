/*
 * Base of the reply types shown here, holding a ServerStatus in Exception that stays null until
 * setException assigns one.
 */
package com.sb24.diamond.classes.model.httpResponse;

public class ServerResponse {
    public ServerStatus Exception;

    public ServerResponse() {
    }

    public ServerStatus getException() {
        return Exception;
    }

    public void setException(ServerStatus exception) {
        Exception = exception;
    }
}
