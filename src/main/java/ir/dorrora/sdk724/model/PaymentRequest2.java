package ir.dorrora.sdk724.model;

/**
 * The fields of the dynamic PIN request.
 */
public class PaymentRequest2 {

    private static PaymentRequest2 instance;
    private String terminalNumber;
    private String amount;
    private String transactionType;
    private String terminalType;
    private String accessAddress;
    private String pan;

    private PaymentRequest2() {
    }

    public static PaymentRequest2 getInstance() {
        if (instance == null)
            instance = new PaymentRequest2();
        return instance;
    }

    public PaymentRequest2 setTerminalNumber(String terminalNumber) {
        this.terminalNumber = terminalNumber;
        return this;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public PaymentRequest2 setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public PaymentRequest2 setTransactionType(String transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public PaymentRequest2 setTerminalType(String terminalType) {
        this.terminalType = terminalType;
        return this;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public PaymentRequest2 setAccessAddress(String accessAddress) {
        this.accessAddress = accessAddress;
        return this;
    }

    public String getAccessAddress() {
        return accessAddress;
    }

    public PaymentRequest2 setPan(String pan) {
        this.pan = pan;
        return this;
    }

    public String getPan() {
        return pan;
    }
}
