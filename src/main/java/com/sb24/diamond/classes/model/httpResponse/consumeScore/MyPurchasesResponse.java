/*
 * Carries a list of MyPurchasesItem entries inside the ServerResponse envelope.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeScore;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.main.consumeScore.MyPurchasesItem;

import java.util.ArrayList;
import java.util.List;

public class MyPurchasesResponse extends ServerResponse {
    /**
     * Begins as an empty list, so callers can iterate it without a null check unless setResponse
     * is given null.
     */
    List<MyPurchasesItem> Response = new ArrayList<>();

    public List<MyPurchasesItem> getResponse() {
        return Response;
    }

    public void setResponse(List<MyPurchasesItem> response) {
        Response = response;
    }
}
