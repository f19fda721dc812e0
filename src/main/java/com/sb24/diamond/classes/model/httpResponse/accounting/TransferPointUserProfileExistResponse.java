/*
 * Reply to a user-profile lookup for point transfer. Response carries the user's avatar URL, Name,
 * Family and UserID, and is null until set.
 */
package com.sb24.diamond.classes.model.httpResponse.accounting;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class TransferPointUserProfileExistResponse extends ServerResponse {
    public TransferPointUserProfileExistResponseObject Response;

    public TransferPointUserProfileExistResponseObject getResponse() {
        return Response;
    }

    public void setResponse(TransferPointUserProfileExistResponseObject response) {
        Response = response;
    }
}
