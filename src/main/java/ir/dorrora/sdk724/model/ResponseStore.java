package ir.dorrora.sdk724.model;

/**
 * The answer to the payment call.
 */
public class ResponseStore {

    private static ResponseStore instance;
    private int responseCode = -1;
    private String description;
    private int sm;
    private int ti;
    private String message;
    private String st;
    private ReceiptInfo receiptInfo;

    private ResponseStore() {
    }

    public static ResponseStore getInstance() {
        if (instance == null)
            instance = new ResponseStore();
        return instance;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setSm(int sm) {
        this.sm = sm;
    }

    public void setTi(int ti) {
        this.ti = ti;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getTimestamp() {
        return st;
    }

    public void setReceiptInfo(ReceiptInfo receiptInfo) {
        this.receiptInfo = receiptInfo;
    }

    public ReceiptInfo getReceiptInfo() {
        return receiptInfo;
    }

    public void reset() {
        instance = new ResponseStore();
    }
}
