/*
 * Request body for a wallet purchase that extends Request with amount, creator, RRN and language
 * strings, all null until set. Its constructor fills two inherited fields with constant strings,
 * so every instance starts with those values already in place.
 */
package com.sb24.diamond.classes.model.httpRequest.consumeWallet;

import com.sb24.diamond.classes.model.httpRequest.Request;

public class WalletPurchaseRequest extends Request {

    private String Amount = null;
    private String CreatedBy = null;
    private String RRN = null;
    private String language = null;

    public WalletPurchaseRequest() {
        // The inherited setters run after the Request constructor, so the constants replace
        // whatever that constructor left in those fields; a caller can still overwrite them
        // afterwards.
        super();
        // Fixed values this request type always carries
        setUb1e6d0e_00d5_4934_bbc1_0de5de92725d("gkYng36R/r8I2WlTfcZQXdSRJHQAL5SPtOP9P9Lm+ukcEyW457s7nCcKlqckreNR");
        setPa369647_2eb2_469d_b894_09ad85a0e347("Iyve4W5M71QTk+8Mrn+Y9UWh08VJ38E21aiwi9ScdpY=");
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String value) {
        this.CreatedBy = value;
    }

    public String getRRN() {
        return RRN;
    }

    public void setRRN(String value) {
        this.RRN = value;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String value) {
        this.Amount = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
