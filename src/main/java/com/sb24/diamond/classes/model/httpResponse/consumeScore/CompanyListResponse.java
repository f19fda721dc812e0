/*
 * Carries a list of CompanyItem entries inside the ServerResponse envelope.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeScore;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.main.consumeScore.CompanyItem;

import java.util.ArrayList;
import java.util.List;

public class CompanyListResponse extends ServerResponse {
    /**
     * Starts as an empty list, so a read before any set yields no items rather than null. The
     * getter hands out this same list, so changes made through it show here.
     */
    List<CompanyItem> Response = new ArrayList<>();

    public List<CompanyItem> getResponse() {
        return Response;
    }

    public void setResponse(List<CompanyItem> response) {
        Response = response;
    }
}
