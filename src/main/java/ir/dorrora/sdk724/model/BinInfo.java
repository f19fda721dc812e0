package ir.dorrora.sdk724.model;

/**
 * A bank of the logo list: its card prefix (BIN), name and logo address.
 */
public class BinInfo {

    private String bin;
    private String bankName;
    private String logoUrl;

    public void setBin(String bin) {
        this.bin = bin;
    }

    public String getBin() {
        return bin;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }
}
