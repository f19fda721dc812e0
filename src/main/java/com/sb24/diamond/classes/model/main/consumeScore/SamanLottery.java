/*
 * Models a lottery or voucher offer: identity, cost in points and rials, validity window, sale
 * limits, company data and nested voucher packs. Plain accessors read or assign the public fields.
 * The BySelectedLanguage methods pass values through SamanString.prepareString or prepareDate. The
 * Gregorian methods turn a millisecond timestamp string into MM/dd/yyyy text. getCompanyName and
 * getName map null to an empty string, which shields the helpers built on them; other raw getters
 * return fields unchanged, including null.
 */
package com.sb24.diamond.classes.model.main.consumeScore;

import com.sb24.diamond.classes.utility.SamanString;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SamanLottery {
    public int LotteryID;
    public String Name;
    public int ValuePoint;
    public String LotteryDate;
    public String LogoImagePath;
    public String Bonus;
    public int NotSoldCoupons;
    public int VoucherPackID;
    public String Summery;
    /**
     * Held as text; the Gregorian getters expect it to contain a whole number of milliseconds
     * since the epoch.
     */
    public String ValidityFromDate;
    public String ValidityToDate;
    public String MaxCountSalePerUser;
    private boolean IsLimited;
    private boolean IsActive;
    /**
     * A long here, whereas MyPurchasesItem keeps PayCount as an int.
     */
    public long PayCount;
    public int RialValue;
    public String CompanyName;
    public String VoucherName;
    public int CashID;
    public int CompanyID;
    public String CompanyURL;
    public String CalcPointFromDate;
    public String CalcPointToDate;
    /**
     * Float in this class, though MyPurchasesItem keeps a field of the same name as an int.
     */
    public float AnswerPointCountUser;
    public float AverageScoreRatePoints;
    private boolean IsExpireDate;
    /**
     * May be null until set; getCoupons returns this same array, so writes into it change this
     * object.
     */
    public String[] Coupons;
    public int RemainExpireDay;
    private String valueRialX;
    public int MinimumLadderStep;

    public int getCompanyID() {
        return CompanyID;
    }
    public void setCompanyID(int companyID) {
        CompanyID = companyID;
    }
    public String getCompanyName() {
        // Null becomes "", so callers such as getCompanyNameBySelectedLanguage never pass null
        // onward.
        return (CompanyName == null) ? "" : CompanyName;
    }

    public String getWalletRialValue() {
        return WalletRialValue;
    }

    public void setWalletRialValue(String walletRialValue) {
        WalletRialValue = walletRialValue;
    }

    /**
     * Declared between its accessors, but it is a public String like the other fields.
     */
    public String WalletRialValue;

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    /**
     * Each element is itself a SamanLottery, so packs nest with the same shape and accessors as
     * the parent; the list may be null.
     */
    public List<SamanLottery> VoucherPacks;

    public List<SamanLottery> getVoucherPacks() {
        return VoucherPacks;
    }

    public void setVoucherPacks(List<SamanLottery> voucherPacks) {
        VoucherPacks = voucherPacks;
    }

    public float getAnswerPointCountUser() {
        return AnswerPointCountUser;
    }

    public void setAnswerPointCountUser(float answerPointCountUser) {
        AnswerPointCountUser = answerPointCountUser;
    }

    public float getAverageScoreRatePoints() {
        return AverageScoreRatePoints;
    }

    public void setAverageScoreRatePoints(float averageScoreRatePoints) {
        AverageScoreRatePoints = averageScoreRatePoints;
    }

    public String getVoucherName() {
        return VoucherName;
    }
    /**
     * Appending "" turns a null VoucherName into the four-letter text "null" before it reaches
     * prepareString.
     */
    public String getgetVoucherNameBySelectedLanguage() {
        return SamanString.prepareString(getVoucherName()+"");
    }

    public void setVoucherName(String voucherName) {
        VoucherName = voucherName;
    }

    public String getLotteryDate() {
        return LotteryDate;
    }
    /**
     * Passes LotteryDate as stored, without a null check, straight to SamanString.prepareDate.
     */
    public String getLotteryDateBySelectedLanguage(){
        return SamanString.prepareDate(LotteryDate);
    }
    public String getCompanyNameBySelectedLanguage(){
        return SamanString.prepareString(getCompanyName());
    }
    public String getValidityFromDateBySelectedLanguage(){
        return SamanString.prepareDate(this.ValidityFromDate);
    }
    public String getValidityToDateBySelectedLanguage(){
        return SamanString.prepareDate(this.ValidityToDate);
    }
    public String getValuePointBySelectedLanguage(){
        // getValuePoint already returns the output of addSeparatorX, so prepareString works on
        // that text, not on the bare int.
        return SamanString.prepareString(getValuePoint()+"");
    }
    /**
     * getName never returns null, so the appended "" has no effect here.
     */
    public String getNameBySelectedLanguage(){
        return SamanString.prepareString(getName()+"");
    }

    public String getPayCountBySelectedLanguage(){
        // The long is turned into its decimal text first, for example 1500 becomes "1500", and
        // that text is what prepareString receives.
        return SamanString.prepareString(getPayCount()+"");
    }

    public String getSummeryBySelectedLanguage(){
        // As with the voucher name, a null Summery, or below a null Bonus, reaches prepareString
        // as the text "null".
        return SamanString.prepareString(getSummery()+"");
    }

    public String getBonusBySelectedLanguage(){
        return SamanString.prepareString(getBonus()+"");
    }

    public void setLotteryDate(String lotteryDate) {
        LotteryDate = lotteryDate;
    }

    public String getCalcPointFromDate() {
        return CalcPointFromDate;
    }

    public void setCalcPointFromDate(String calcPointFromDate) {
        CalcPointFromDate = calcPointFromDate;
    }

    public String getCalcPointToDate() {
        return CalcPointToDate;
    }

    public void setCalcPointToDate(String calcPointToDate) {
        CalcPointToDate = calcPointToDate;
    }
    public int getRialValueAsInt(){
        return RialValue;
    }
    public String getRialValue() {
        return SamanString.addSeparatorX((long)RialValue);
    }

    public void setRialValue(int rialValue) {
        RialValue = rialValue;
    }

    public long getPayCount() {
        return PayCount;
    }

    public void setPayCount(long payCount) {
        PayCount = payCount;
    }

    public String getSummery() {
        return Summery;
    }

    public void setSummery(String summery) {
        Summery = summery;
    }

    public String getValidityFromDate() {
        return ValidityFromDate;
    }

    /**
     * Despite its name, returns the stored ValidityFromDate exactly as getValidityFromDate does,
     * with no conversion.
     */
    public String getValidityFromDatePersian() {
        return ValidityFromDate;
    }

    public String getValidityFromDateGregorian() {
        // Creates a new SimpleDateFormat on each call, using the device's default time zone and
        // locale; for a stored value of 0 in a UTC zone the result is 01/01/1970.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        String dates = ValidityFromDate;
        // Long.parseLong throws NumberFormatException when the field is null (seen as the text
        // "null"), empty or not a plain integer. Call this only when the field holds milliseconds.
        long value = Long.parseLong(""+dates);
        Date date = new Date(value);
        String date_ = df.format(date);
        return date_;
    }
    public void setValidityFromDate(String validityFromDate) {
        ValidityFromDate = validityFromDate;
    }

    public String getValidityToDate() {
        return ValidityToDate;
    }

    public void setValidityToDate(String validityToDate) {
        ValidityToDate = validityToDate;
    }

    public String getMaxCountSalePerUser() {
        return MaxCountSalePerUser;
    }

    public void setMaxCountSalePerUser(String maxCountSalePerUser) {
        MaxCountSalePerUser = maxCountSalePerUser;
    }

    public boolean isLimited() {
        return IsLimited;
    }

    public void setLimited(boolean limited) {
        IsLimited = limited;
    }

    public int getLotteryID() {
        return LotteryID;
    }

    public void setLotteryID(int lotteryID) {
        LotteryID = lotteryID;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getLogoImagePath() {
        return LogoImagePath;
    }

    public void setLogoImagePath(String logoImagePath) {
        LogoImagePath = logoImagePath;
    }

    public String getName() {
        // Null and empty names both yield "", so callers always get a non-null String, and only a
        // non-empty name is returned as stored.
        if (Name == null) {
            return "";
        } else if (Name.isEmpty()) {
            return "";
        } else if(Name.length() <=  0) {
            return "";
        }
        else {
            return Name;
        }
    }

    public void setName(String name) {
        Name = name;
    }
    public int getValuePointAsInt(){
        return ValuePoint;
    }
    public String getValuePoint() {
        // Passes the int without the long cast used in getRialValue; use getValuePointAsInt for
        // the raw number.
        return SamanString.addSeparatorX(ValuePoint);
    }

    public void setValuePoint(int valuePoint) {
        ValuePoint = valuePoint;
    }


    public int getCashID() {
        return CashID;
    }

    public void setCashID(int cashID) {
        CashID = cashID;
    }

    public String getBonus() {
        return Bonus;
    }

    public void setBonus(String bonus) {
        Bonus = bonus;
    }

    public int getNotSoldCoupons() {
        return NotSoldCoupons;
    }

    public void setNotSoldCoupons(int notSoldCoupons) {
        NotSoldCoupons = notSoldCoupons;
    }

    public int getVoucherPackID() {
        return VoucherPackID;
    }

    public void setVoucherPackID(int voucherPackID) {
        VoucherPackID = voucherPackID;
    }

    public boolean isExpireDate() {
        return IsExpireDate;
    }

    public void setExpireDate(boolean expireDate) {
        IsExpireDate = expireDate;
    }

    public String[] getCoupons() {
        return Coupons;
    }

    public void setCoupons(String[] coupons) {
        Coupons = coupons;
    }

    public String getCompanyURL() {
        return CompanyURL;
    }

    public void setCompanyURL(String companyURL) {
        CompanyURL = companyURL;
    }

    public String getValidityToDateGregorian() {
        // Same conversion and failure cases as getValidityFromDateGregorian, applied to
        // ValidityToDate.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        String dates = ValidityToDate;
        long value = Long.parseLong(""+dates);
        Date date = new Date(value);
        String date_ = df.format(date);
        return date_;
    }

    public int getRemainExpireDay() {
        return RemainExpireDay;
    }

    public void setRemainExpireDay(int remainExpireDay) {
        RemainExpireDay = remainExpireDay;
    }

    public int getMinimumLadderStep() {
        return MinimumLadderStep;
    }

    public void setMinimumLadderStep(int minimumLadderStep) {
        MinimumLadderStep = minimumLadderStep;
    }
}
