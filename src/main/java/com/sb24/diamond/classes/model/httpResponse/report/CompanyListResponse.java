/*
 * Pairs the inherited ServerResponse fields with a list of CompanyItem entries in Response. The
 * list is public and stays null until it is set.
 */
package com.sb24.diamond.classes.model.httpResponse.report;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.main.consumeScore.CompanyItem;

import java.util.List;

public class CompanyListResponse extends ServerResponse {

    public List<CompanyItem> Response;

    public List<CompanyItem> getResponse() {
        return Response;
    }

    public void setResponse(List<CompanyItem> response) {
        Response = response;
    }

}
