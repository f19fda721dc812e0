/*
 * Carries a WalletInfoResponseObject as the Response payload of a ServerResponse, so the wallet
 * itself is reached through getResponse().getWalletInfo().
 */
package com.sb24.diamond.classes.model.httpResponse.consumeWallet;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class ConsumeWalletResponse extends ServerResponse {
    /**
     * Starts as an empty object, so callers reading a fresh instance get non-null nested accessors
     * until setResponse is given null.
     */
    WalletInfoResponseObject Response = new WalletInfoResponseObject();

    public WalletInfoResponseObject getResponse() {
        return Response;
    }

    public void setResponse(WalletInfoResponseObject response) {
        Response = response;
    }
}
