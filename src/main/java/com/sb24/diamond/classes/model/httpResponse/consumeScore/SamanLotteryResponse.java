/*
 * Carries a list of SamanLottery entries inside the ServerResponse envelope.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeScore;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;

import java.util.ArrayList;
import java.util.List;

public class SamanLotteryResponse extends ServerResponse {
    /**
     * Empty rather than null from the start; the getter returns this same list, so edits made
     * through it land here.
     */
    List<SamanLottery> Response = new ArrayList<>();

    public List<SamanLottery> getResponse() {
        return Response;
    }

    public void setResponse(List<SamanLottery> response) {
        Response = response;
    }
}
