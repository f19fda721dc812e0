package ir.dorrora.sdk724.model;

/**
 * The payment message sent with the payment call (card or wallet, see LogFormatter).
 */
public class ExtraInfoBuilder {

    private static ExtraInfoBuilder instance;
    private String payload = "NA";

    private ExtraInfoBuilder() {
    }

    public static ExtraInfoBuilder getInstance() {
        if (instance == null)
            instance = new ExtraInfoBuilder();
        return instance;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void addInfo(String payload) {
        setPayload(payload);
    }

    @Override
    public String toString() {
        return payload;
    }
}
