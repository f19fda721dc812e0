package ir.dorrora.sdk724.model;

/**
 * The outcome of the payment session, shown on the receipt and handed back to the host app.
 */
public class ResultStore {

    private static ResultStore instance;
    private boolean success;
    private int resultCode;
    private String message;
    private String mrn;
    private String urn;
    private String additionalData;
    private String timestamp;
    private long amount;
    private String customer;
    private String terminalId;
    private String cardNumber;
    private String referenceNumber;

    private ResultStore() {
    }

    public static ResultStore getInstance() {
        if (instance == null)
            instance = new ResultStore();
        return instance;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isSuccessful() {
        return success;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResultMessage() {
        return message;
    }

    public String getDescription() {
        return message;
    }

    /**
     * The merchant side reference (retrieval number).
     */
    public void setMrn(String mrn) {
        this.mrn = mrn;
    }

    public String getMerchantRefNum() {
        return mrn;
    }

    public String getRetrievalNumber() {
        return mrn;
    }

    /**
     * The user side reference (trace number).
     */
    public void setUrn(String urn) {
        this.urn = urn;
    }

    public String getUserRefNum() {
        return urn;
    }

    public String getTraceNumber() {
        return urn;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDateTime() {
        return timestamp;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getPhoneNumber() {
        return customer;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    /**
     * The card the payment was made with; empty for a wallet payment.
     */
    public void setReceiptUrl(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getPan() {
        return cardNumber;
    }

    /**
     * Digits 7 to 12 of a full card number are hidden; other values are returned as they are.
     */
    public String getMaskedPan() {
        if (cardNumber == null || cardNumber.length() < 13)
            return cardNumber;
        return cardNumber.substring(0, 6) + "******" + cardNumber.substring(12);
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void reset() {
        instance = new ResultStore();
    }

    public void clear() {
        reset();
    }
}
