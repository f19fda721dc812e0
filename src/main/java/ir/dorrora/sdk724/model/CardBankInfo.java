package ir.dorrora.sdk724.model;

/**
 * A bank rule of the session: the card prefix it applies to, the payment type it allows (5: PIN
 * only, 59: PIN, CVV2 and expiry) and the amounts it accepts.
 */
public class CardBankInfo {

    private String code;
    private int type;
    private long minAmount;
    private long maxAmount;

    public CardBankInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public String getCode() {
        return code;
    }

    public CardBankInfo setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    public CardBankInfo setMinAmount(long minAmount) {
        this.minAmount = minAmount;
        return this;
    }

    public long getMinAmount() {
        return minAmount;
    }

    public CardBankInfo setMaxAmount(long maxAmount) {
        this.maxAmount = maxAmount;
        return this;
    }

    public long getMaxAmount() {
        return maxAmount;
    }
}
