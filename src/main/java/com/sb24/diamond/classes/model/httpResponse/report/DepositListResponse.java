/*
 * Pairs the inherited ServerResponse fields with a list of Deposit entries in Response. The list
 * is public and stays null until set.
 */
package com.sb24.diamond.classes.model.httpResponse.report;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.main.Deposit;

import java.util.List;

public class DepositListResponse extends ServerResponse {

    public List<Deposit> Response;

    public List<Deposit> getResponse() {
        return Response;
    }

    public void setResponse(List<Deposit> response) {
        Response = response;
    }

}
