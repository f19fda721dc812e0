/*
 * Wraps one CipherText string, which is null until set; ConfigEnResponse holds an instance.
 */
package com.sb24.diamond.classes.model.config;

public class EnResponseObject {
    String CipherText;

    public String getCipherText() {
        return CipherText;
    }

    public void setCipherText(String cipherText) {
        CipherText = cipherText;
    }
}
