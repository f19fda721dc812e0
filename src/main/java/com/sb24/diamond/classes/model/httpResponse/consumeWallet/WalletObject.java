/*
 * Reuses every field and formatter of ConsumeWalletResponseObject unchanged under a separate type
 * name.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeWallet;

public class WalletObject extends  ConsumeWalletResponseObject {
}
