/*
 * Holds one URL string, null until setURL assigns it.
 */
package com.sb24.diamond.classes.model.httpResponse.config;

public class BankInfoResponseObject {
    public String URL;

    public BankInfoResponseObject() {

    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
