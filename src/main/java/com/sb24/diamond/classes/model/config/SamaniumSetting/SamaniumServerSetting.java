/*
 * Settings object with public fields for session timeout, survey groups, language, the login list,
 * discount, wallet and transaction limits, fees and feature flags. Every field also has a getter
 * and setter that read or write that same field, so both access paths share the same state. No
 * method computes or checks anything, so the limits and flags mean only what callers make of them.
 * Integer fields default to 0, and Boolean and reference fields default to null until assigned.
 */
package com.sb24.diamond.classes.model.config.SamaniumSetting;

import java.util.List;

public class SamaniumServerSetting {
    /**
     * An int here, while Device stores its session timeout as a String, so moving the value
     * between them needs a conversion.
     */
    public int SessionTimeOut;
    /**
     * SurvayGroup is a String, while CashSurveyGroup, LotterySurveyGroup and
     * VoucherPackSurveyGroup below are ints.
     */
    public String SurvayGroup;
    public String SurvayPublicCif;
    public String Language;
    /**
     * Stored by reference: setUsersLogin keeps the given list and getUsersLogin returns that same
     * list.
     */
    public List<String> UsersLogin;
    /**
     * The amount, limit and fee fields are ints, so their values cannot exceed 2,147,483,647, and
     * a missing value reads as 0 rather than null.
     */
    public int DiscountCardRial;
    public int DiscountCardSamani;
    /**
     * Boxed Booleans such as this one can be null. Unboxing a getter result into a boolean then
     * throws NullPointerException, so check for null first or compare with Boolean.TRUE.
     */
    public Boolean IsDiscountActivity;
    public Boolean IsSamanimuWalletActive;
    public int MaxDailyTran;
    public int MaxMonthlyTran;
    public int TransferWalletWage;
    public int MinTransferWallet;
    public int MaxDailyTransferWallet;
    public int MaxMonthlyTransferWallet;
    public int PurchaseWalletWage;
    public int RegisterWalletPayment;
    public int ReChargeWalletWage;
    public int ChangeMobileNoWage;
    public int ChargeWalletWage;
    public int MinimumLadderStepWallet;
    public Boolean IsExistSurveyQuestion;
    public Boolean IsActiveSurvey;
    public int MinimumSamanScoreWallet;
    public int CashSurveyGroup;
    public int LotterySurveyGroup;
    public int VoucherPackSurveyGroup;
    public int RegisterCardPayment;

    public Boolean IsSendMessage;
    public Boolean IsPaymentRegisterCard;

    /**
     * Getter names drop the Is prefix, so getActiveSurvey reads IsActiveSurvey and
     * getExistSurveyQuestion reads IsExistSurveyQuestion.
     */
    public Boolean getActiveSurvey() {
        return IsActiveSurvey;
    }

    public void setActiveSurvey(Boolean activeSurvey) {
        IsActiveSurvey = activeSurvey;
    }

    public Boolean getExistSurveyQuestion() {
        return IsExistSurveyQuestion;
    }

    public void setExistSurveyQuestion(Boolean existSurveyQuestion) {
        IsExistSurveyQuestion = existSurveyQuestion;
    }

    public int getRegisterCardPayment() {
        return RegisterCardPayment;
    }

    public void setRegisterCardPayment(int registerCardPayment) {
        RegisterCardPayment = registerCardPayment;
    }

    public int getCashSurveyGroup() {
        return CashSurveyGroup;
    }

    public void setCashSurveyGroup(int cashSurveyGroup) {
        CashSurveyGroup = cashSurveyGroup;
    }

    public int getLotterySurveyGroup() {
        return LotterySurveyGroup;
    }

    public void setLotterySurveyGroup(int lotterySurveyGroup) {
        LotterySurveyGroup = lotterySurveyGroup;
    }

    public int getVoucherPackSurveyGroup() {
        return VoucherPackSurveyGroup;
    }

    public void setVoucherPackSurveyGroup(int voucherPackSurveyGroup) {
        VoucherPackSurveyGroup = voucherPackSurveyGroup;
    }

    public int getMinTransferWallet() {
        return MinTransferWallet;
    }

    public void setMinTransferWallet(int minTransferWallet) {
        MinTransferWallet = minTransferWallet;
    }

    public int getChargeWalletWage() {
        return ChargeWalletWage;
    }

    public void setChargeWalletWage(int chargeWalletWage) {
        ChargeWalletWage = chargeWalletWage;
    }

    public int getMaxDailyTransferWallet() {
        return MaxDailyTransferWallet;
    }

    public void setMaxDailyTransferWallet(int maxDailyTransferWallet) {
        MaxDailyTransferWallet = maxDailyTransferWallet;
    }

    public int getMaxMonthlyTransferWallet() {
        return MaxMonthlyTransferWallet;
    }

    public void setMaxMonthlyTransferWallet(int maxMonthlyTransferWallet) {
        MaxMonthlyTransferWallet = maxMonthlyTransferWallet;
    }

    public int getPurchaseWalletWage() {
        return PurchaseWalletWage;
    }

    public void setPurchaseWalletWage(int purchaseWalletWage) {
        PurchaseWalletWage = purchaseWalletWage;
    }

    public int getReChargeWalletWage() {
        return ReChargeWalletWage;
    }

    public void setReChargeWalletWage(int reChargeWalletWage) {
        ReChargeWalletWage = reChargeWalletWage;
    }

    public int getChangeMobileNoWage() {
        return ChangeMobileNoWage;
    }

    public void setChangeMobileNoWage(int changeMobileNoWage) {
        ChangeMobileNoWage = changeMobileNoWage;
    }

    public int getTransferWalletWage() {
        return TransferWalletWage;
    }

    public void setTransferWalletWage(int transferWalletWage) {
        TransferWalletWage = transferWalletWage;
    }

    public int getSessionTimeOut() {
        return SessionTimeOut;
    }

    public void setSessionTimeOut(int sessionTimeOut) {
        SessionTimeOut = sessionTimeOut;
    }

    public String getSurvayGroup() {
        return SurvayGroup;
    }

    public void setSurvayGroup(String survayGroup) {
        SurvayGroup = survayGroup;
    }

    public String getSurvayPublicCif() {
        return SurvayPublicCif;
    }

    public void setSurvayPublicCif(String survayPublicCif) {
        SurvayPublicCif = survayPublicCif;
    }

    public List<String> getUsersLogin() {
        return UsersLogin;
    }

    /**
     * Unlike the other getters, this one keeps the Is prefix as getIsSendMessage, while Device
     * names its matching accessor getSendMessage.
     */
    public Boolean getIsSendMessage() {
        return IsSendMessage;
    }

    public void setIsSendMessage(Boolean sendMessage) {
        IsSendMessage = sendMessage;
    }

    public void setUsersLogin(List<String> usersLogin) {
        UsersLogin = usersLogin;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public int getDiscountCardRial() {
        return DiscountCardRial;
    }

    public void setDiscountCardRial(int discountCardRial) {
        DiscountCardRial = discountCardRial;
    }

    public int getDiscountCardSamani() {
        return DiscountCardSamani;
    }

    public void setDiscountCardSamani(int discountCardSamani) {
        DiscountCardSamani = discountCardSamani;
    }

    public int getMaxDailyTran() {
        return MaxDailyTran;
    }

    public void setMaxDailyTran(int maxDailyTran) {
        MaxDailyTran = maxDailyTran;
    }

    public int getMaxMonthlyTran() {
        return MaxMonthlyTran;
    }

    public void setMaxMonthlyTran(int maxMonthlyTran) {
        MaxMonthlyTran = maxMonthlyTran;
    }

    public Boolean getDiscountActivity() {
        return IsDiscountActivity;
    }

    public void setDiscountActivity(Boolean discountActivity) {
        IsDiscountActivity = discountActivity;
    }

    public Boolean getSamanimuWalletActive() {
        return IsSamanimuWalletActive;
    }

    public void setSamanimuWalletActive(Boolean samanimuWalletActive) {
        IsSamanimuWalletActive = samanimuWalletActive;
    }

    public int getRegisterWalletPayment() {
        return RegisterWalletPayment;
    }

    public void setRegisterWalletPayment(int registerWalletPayment) {
        RegisterWalletPayment = registerWalletPayment;
    }

    public int getMinimumLadderStepWallet() {
        return MinimumLadderStepWallet;
    }

    public void setMinimumLadderStepWallet(int minimumLadderStepWallet) {
        MinimumLadderStepWallet = minimumLadderStepWallet;
    }

    public int getMinimumSamanScoreWallet() {
        return MinimumSamanScoreWallet;
    }

    public void setMinimumSamanScoreWallet(int minimumSamanScoreWallet) {
        MinimumSamanScoreWallet = minimumSamanScoreWallet;
    }

    /**
     * Reads IsPaymentRegisterCard, which has no default and stays null until set;
     * RegisterCardPayment above is a separate int field.
     */
    public Boolean getPaymentRegisterCard() {
        return IsPaymentRegisterCard;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is needed for the
     * assignment to reach the field.
     */
    public void setPaymentRegisterCard(Boolean IsPaymentRegisterCard) {
        this.IsPaymentRegisterCard = IsPaymentRegisterCard;
    }
}
