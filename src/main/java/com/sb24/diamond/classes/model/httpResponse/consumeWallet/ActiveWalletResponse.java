/*
 * Wraps a single WalletObject as the Response payload on a ServerResponse; it starts as an empty
 * WalletObject rather than null.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeWallet;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class ActiveWalletResponse extends ServerResponse{

    WalletObject Response = new WalletObject();

    public WalletObject getResponse() {
        return Response;
    }

    public void setResponse(WalletObject response) {
        Response = response;
    }
}
