package ir.dorrora.sdk724.model;

import java.util.ArrayList;

/**
 * The session data ("rd") the gateway returns when a payment session starts.
 */
public class TransactionResult {

    private String token;
    private ArrayList<CardInfo> payList = new ArrayList<>();
    private String verifyUrl;
    private String merchantName;
    private String textA;
    private String textB;
    private ArrayList<CardBankInfo> bankList = new ArrayList<>();
    private String referenceNumber;
    private long amount;
    private String title = "";
    private boolean ldc;
    private String website = "";
    private boolean dp;
    private boolean fm;
    private boolean sm;
    private boolean tm;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setPayList(ArrayList<CardInfo> payList) {
        this.payList = payList;
    }

    public ArrayList<CardInfo> getPayList() {
        return payList;
    }

    public void setVerifyUrl(String verifyUrl) {
        this.verifyUrl = verifyUrl;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setTextA(String textA) {
        this.textA = textA;
    }

    public String getTextA() {
        return textA;
    }

    public void setTextB(String textB) {
        this.textB = textB;
    }

    public String getTextB() {
        return textB;
    }

    public void setBankList(ArrayList<CardBankInfo> bankList) {
        this.bankList = bankList;
    }

    public ArrayList<CardBankInfo> getBankList() {
        return bankList;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLdc(boolean ldc) {
        this.ldc = ldc;
    }

    public boolean isLdc() {
        return ldc;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWebsite() {
        return website;
    }

    public void setDp(boolean dp) {
        this.dp = dp;
    }

    public boolean isDp() {
        return dp;
    }

    public void setFm(boolean fm) {
        this.fm = fm;
    }

    public boolean isFm() {
        return fm;
    }

    public void setSm(boolean sm) {
        this.sm = sm;
    }

    public boolean isSm() {
        return sm;
    }

    public void setTm(boolean tm) {
        this.tm = tm;
    }

    public boolean isTm() {
        return tm;
    }

    /**
     * The customer is the mobile number the host app sent.
     */
    public String getCustomer() {
        return MerchantConfig.getInstance().getSecondaryId();
    }

    /**
     * The address the gateway gave for verifying this session.
     */
    public String getAccessAddress() {
        return verifyUrl;
    }
}
