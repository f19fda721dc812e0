package ir.dorrora.sdk724.model;

/**
 * What the merchant summary and details show: the amount, the merchant, the payment title and
 * the host app.
 */
public class ClientInfoStore {

    private static ClientInfoStore instance;
    private long amount;
    private String packageName;
    private String appVersionName;
    private String sdkVersion;
    private String customer;
    private String title;
    private String accessAddress;
    private String merchantName;

    private ClientInfoStore() {
    }

    public static ClientInfoStore getInstance() {
        if (instance == null)
            instance = new ClientInfoStore();
        return instance;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCustomer() {
        return customer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The payment's description is its title.
     */
    public String getPaymentDesc() {
        return title == null ? "" : title;
    }

    public void setAccessAddress(String accessAddress) {
        this.accessAddress = accessAddress;
    }

    public String getAccessAddress() {
        return accessAddress;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return merchantName;
    }
}
