/*
 * Models one purchase record in a single flat shape covering names, company, codes, values,
 * expiry, counts, survey state and tags. Most accessors read or assign a public field directly.
 * The exceptions are getRialValue and getValuePoint, which return text produced by
 * SamanString.addSeparatorX. For arithmetic or comparison, getRialValueAsInt and
 * getValuePointAsInt give the raw numbers. tags holds a list of Tag objects.
 */
package com.sb24.diamond.classes.model.main.consumeScore;

import com.sb24.diamond.classes.utility.SamanString;

import java.util.List;

public class MyPurchasesItem {
    /**
     * Row-kind codes: the first three use 1 to 3, while EMPTY_ROW and FILTER_ROW sit at 100 and
     * 101, so a new code added below 100 cannot collide with them. None of them is referenced
     * inside this class.
     */
    public static final int LOTTERY_ROW = 1;
    public static final int CACHE_BACK_ROW = 2;
    public static final int VOCHER_ROW = 3;
    public static final int EMPTY_ROW = 100;
    public static final int FILTER_ROW = 101;
    public int AnswerPointCountUser;
    public float AverageScoreRatePoints;
    public int ID;
    public String DetailID;
    public String Name;
    public String CompanyID;
    public String CompanyName;
    public String VoucherName;
    public String GroupCode;
    public String LogoImagePath;
    public String PackageName;
    public String DiscountCode;
    /**
     * Kept as a String here, whereas ScoreSamaniItem stores the field of the same name as an int.
     */
    public String WalletRialValue;
    public int RialValue;
    public int ValuePoint;
    public int RemainExpireDay;
    public int TypeID;
    public int PayCount;
    /**
     * May be null until set; getTags returns this same list object, so changes made through it
     * alter this item.
     */
    public List<Tag> tags;
    public int SpendPointId;
    public boolean IsSubmitSurvey;
    public int MinimumLadderStep;

    public String getWalletRialValue() {
        return WalletRialValue;
    }

    public void setWalletRialValue(String walletRialValue) {
        WalletRialValue = walletRialValue;
    }

    public int getSpendPointId() {
        return SpendPointId;
    }

    public void setSpendPointId(int spendPointId) {
        SpendPointId = spendPointId;
    }

    public String getDiscountCode() {
        return DiscountCode;
    }

    public void setDiscountCode(String discountCode) {
        DiscountCode = discountCode;
    }

    public String getLogoImagePath() {
        return LogoImagePath;
    }

    public void setLogoImagePath(String logoImagePath) {
        LogoImagePath = logoImagePath;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    /**
     * Returns text, not a number: the int is widened to long with no loss and handed to
     * SamanString.addSeparatorX. Use getRialValueAsInt when the value must be compared or summed.
     */
    public String getRialValue() {
        return SamanString.addSeparatorX((long)RialValue);
    }

    public int getRialValueAsInt(){
        return RialValue;
    }


    public String getDetailID() {
        return DetailID;
    }

    public void setDetailID(String detailID) {
        DetailID = detailID;
    }

    public String getGroupCode() {
        return GroupCode;
    }

    public void setGroupCode(String groupCode) {
        GroupCode = groupCode;
    }

    public int getAnswerPointCountUser() {
        return AnswerPointCountUser;
    }

    public void setAnswerPointCountUser(int answerPointCountUser) {
        AnswerPointCountUser = answerPointCountUser;
    }

    /**
     * Float here, while AnswerPointCountUser is an int, so the two cannot be mixed without a
     * conversion.
     */
    public float getAverageScoreRatePoints() {
        return AverageScoreRatePoints;
    }
    public boolean isSubmitSurvey() {
        return IsSubmitSurvey;
    }

    public void setSubmitSurvey(boolean submitSurvey) {
        IsSubmitSurvey = submitSurvey;
    }

    public void setAverageScoreRatePoints(float averageScoreRatePoints) {
        AverageScoreRatePoints = averageScoreRatePoints;
    }

    /**
     * Takes an int even though getRialValue returns a String, so a value read through that getter
     * cannot be passed back in; read getRialValueAsInt instead.
     */
    public void setRialValue(int mRialValue) {
        this.RialValue = mRialValue;
    }

    public int getRemainExpireDay() {
        return RemainExpireDay;
    }

    public void setRemainExpireDay(int remainExpireDay) {
        RemainExpireDay = remainExpireDay;
    }

    /**
     * Same pattern as getRialValue: this returns the addSeparatorX text, and getValuePointAsInt
     * returns the stored int.
     */
    public String getValuePoint() {
        return SamanString.addSeparatorX((long)ValuePoint);
    }


    public int getValuePointAsInt(){
        return ValuePoint;
    }





    public void setValuePoint(int valuePoint) {
        ValuePoint = valuePoint;
    }

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getVoucherName() {
        return VoucherName;
    }

    public void setVoucherName(String voucherName) {
        VoucherName = voucherName;
    }

    public int getPayCount() {
        return PayCount;
    }

    public void setPayCount(int payCount) {
        PayCount = payCount;
    }

    public int getMinimumLadderStep() {
        return MinimumLadderStep;
    }

    public void setMinimumLadderStep(int minimumLadderStep) {
        MinimumLadderStep = minimumLadderStep;
    }
}
