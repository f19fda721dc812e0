/*
 * Wraps a single SamanLottery, used here as product details, in the ServerResponse envelope.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeScore;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.main.consumeScore.SamanLottery;

public class SamanProductDetailsResponse extends ServerResponse {

    /**
     * Pre-built, so getResponse returns null only if setResponse was given null.
     */
    SamanLottery Response = new SamanLottery();

    public SamanLottery getResponse() {
        return Response;
    }

    public void setResponse(SamanLottery response) {
        Response = response;
    }
}
