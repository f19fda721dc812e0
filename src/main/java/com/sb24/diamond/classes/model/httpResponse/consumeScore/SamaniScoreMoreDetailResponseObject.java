/*
 * Holds the details of one score entry: card, plan, date, score, transaction figures and names,
 * mostly as plain fields with getters and setters. Two getters add display forms. One passes the
 * card number to BankCard and the other passes the amount to SamanString. Both are computed anew
 * on each call from the raw field. The class extends ServerResponse, so it also carries that
 * envelope's fields.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeScore;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.classes.utility.SamanString;

public class SamaniScoreMoreDetailResponseObject extends ServerResponse{

    String Name;
    /**
     * Raw card number: getCardNo returns it as stored, while getCardNoByStar returns the BankCard
     * display form.
     */
    String CardNo;
    String PlanName;
    String ScoreDate;
    /**
     * Primitive fields such as this, DebitType, TransactionCount and RialValue default to 0 when
     * never set.
     */
    int Score;
    int DebitType;
    /**
     * Kept as text, unlike the numeric RialValue, so it can be passed straight to the separator
     * formatter.
     */
    String TransactionAmount;
    int TransactionCount;
    long RialValue;
    String UserName;
    String CompanyName;

    public String getCardNo() {
        return CardNo;
    }

    /**
     * Nothing is cached; if CardNo was never set, null is what reaches outPutBankCardString.
     */
    public String getCardNoByStar(){
        return BankCard.outPutBankCardString(CardNo);
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getDebitType() {
        return DebitType;
    }

    public void setDebitType(int debitType) {
        DebitType = debitType;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getScoreDate() {
        return ScoreDate;
    }

    public void setScoreDate(String scoreDate) {
        ScoreDate = scoreDate;
    }

    public String getTransactionAmount() {
        return TransactionAmount;
    }

    /**
     * Formats on every call; the stored TransactionAmount itself is left unchanged.
     */
    public String getTransactionAmountBySeperator(){
        // Any size of amount, decimals kept; text that is not a number is shown as it came.
        return SamanString.addSeparatorX(TransactionAmount);
    }


    public void setTransactionAmount(String transactionAmount) {
        TransactionAmount = transactionAmount;
    }

    public int getTransactionCount() {
        return TransactionCount;
    }

    public void setTransactionCount(int transactionCount) {
        TransactionCount = transactionCount;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public long getRialValue() {
        return RialValue;
    }

    public void setRialValue(long rialValue) {
        RialValue = rialValue;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }
}
