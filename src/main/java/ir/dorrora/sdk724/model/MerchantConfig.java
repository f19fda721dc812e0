package ir.dorrora.sdk724.model;

/**
 * The host app's request for one payment, as handed to the facade: the merchant pin (mPin), the
 * customer's mobile number (msisdn), the payment parameters ("type|...") and the additional data
 * returned to the host with the result.
 */
public final class MerchantConfig {

    private static MerchantConfig instance;
    private String mpin;
    private String msisdn;
    private String additionalData;
    private String paymentParams;
    private boolean nightMode;

    private MerchantConfig() {
    }

    public static MerchantConfig getInstance() {
        if (instance == null)
            instance = new MerchantConfig();
        return instance;
    }

    public MerchantConfig setMpin(String mpin) {
        this.mpin = mpin;
        return this;
    }

    public MerchantConfig setMsisdn(String msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    public MerchantConfig setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
        return this;
    }

    public MerchantConfig setPaymentParams(String paymentParams) {
        this.paymentParams = paymentParams;
        return this;
    }

    public MerchantConfig setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        return this;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    /**
     * The payment parameters, pipe separated with the type first, e.g. "0|150000".
     */
    public String getPaymentData() {
        return paymentParams;
    }

    public String getTerminalData() {
        return paymentParams;
    }

    /**
     * The merchant is identified by its pin, which is also its terminal.
     */
    public String getMerchantId() {
        return mpin;
    }

    public String getTerminalId() {
        return mpin;
    }

    public String getPrimaryId() {
        return mpin;
    }

    /**
     * The customer is identified by the mobile number.
     */
    public String getSecondaryId() {
        return msisdn;
    }

    public String getToken() {
        return msisdn;
    }

    public String getReference() {
        return msisdn;
    }
}
