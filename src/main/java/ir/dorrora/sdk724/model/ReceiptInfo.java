package ir.dorrora.sdk724.model;

/**
 * The merchant and user reference numbers of a payment.
 */
public class ReceiptInfo {

    private String mrn;
    private String urn;

    public void setMrn(String mrn) {
        this.mrn = mrn;
    }

    public String getMrn() {
        return mrn;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public String getUrn() {
        return urn;
    }
}
