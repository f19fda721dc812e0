/*
 * Server reply listing voucher packs, each a GetVoucherPackUserBySuggestionResponseObject with its
 * id, logo path, name and two values.
 */
package com.sb24.diamond.classes.model.httpResponse.accounting;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

import java.util.List;

public class GetVoucherPackUserBySuggestionResponse extends ServerResponse {
    /**
     * No initializer, so this list is null until setResponse runs.
     */
    public List<GetVoucherPackUserBySuggestionResponseObject> Response;

    public List<GetVoucherPackUserBySuggestionResponseObject> getResponse() {
        return Response;
    }

    public void setResponse(List<GetVoucherPackUserBySuggestionResponseObject> response) {
        Response = response;
    }
}
