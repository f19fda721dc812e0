/*
 * Pairs the inherited ServerResponse fields with a list of BankingDevice entries in Response. The
 * list is public and stays null until it is set.
 */
package com.sb24.diamond.classes.model.httpResponse.report;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.main.BankingDevice;

import java.util.List;

public class BankingDeviceListResponse extends ServerResponse {

    public List<BankingDevice> Response;

    public List<BankingDevice> getResponse() {
        return Response;
    }

    public void setResponse(List<BankingDevice> response) {
        Response = response;
    }

}
