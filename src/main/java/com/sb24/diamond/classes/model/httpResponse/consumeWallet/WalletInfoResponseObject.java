/*
 * Nests one WalletObject under WalletInfo, initialised empty so getWalletInfo is non-null until
 * replaced.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeWallet;

public class WalletInfoResponseObject {
    WalletObject WalletInfo = new WalletObject();

    public WalletObject getWalletInfo() {
        return WalletInfo;
    }

    public void setWalletInfo(WalletObject walletInfo) {
        WalletInfo = walletInfo;
    }
}
