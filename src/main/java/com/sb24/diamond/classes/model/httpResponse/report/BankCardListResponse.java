/*
 * Pairs the inherited ServerResponse fields with a list of BankCard entries in Response. The list
 * is public and stays null until it is set.
 */
package com.sb24.diamond.classes.model.httpResponse.report;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.main.BankCard;

import java.util.List;

public class BankCardListResponse extends ServerResponse {

    public List<BankCard> Response;

    public List<BankCard> getResponse() {
        return Response;
    }

    public void setResponse(List<BankCard> response) {
        Response = response;
    }
}
