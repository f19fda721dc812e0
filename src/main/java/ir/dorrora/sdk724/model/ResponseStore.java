package ir.dorrora.sdk724.model;

/**
 * The answer to the payment call.
 */
public class ResponseStore extends GatewayStatus {

    private static ResponseStore instance;
    private ReceiptInfo receiptInfo;

    private ResponseStore() {
    }

    public static ResponseStore getInstance() {
        if (instance == null)
            instance = new ResponseStore();
        return instance;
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
