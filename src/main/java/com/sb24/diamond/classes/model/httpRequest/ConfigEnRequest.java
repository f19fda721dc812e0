package com.sb24.diamond.classes.model.httpRequest;

/**
 * Request of the score-rate, ladder-step and barcode calls; the language goes out under both
 * names the server reads.
 */
public class ConfigEnRequest extends Request {

    private String Text;
    private int FundType;
    private String Language;
    private String Lang;

    public void setText(String value) {
        Text = value;
    }

    public void setFundType(int value) {
        FundType = value;
    }

    public void setLanguage(String value) {
        Language = value;
    }

    public void setLang(String value) {
        Lang = value;
    }
}
