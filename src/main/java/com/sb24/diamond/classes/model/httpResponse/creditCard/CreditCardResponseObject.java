/*
 * Holds a credit card request's branch, card number, description and status fields, matching
 * BranchResponseObject minus ApproveAmount, Code and Name. It does not share a type with that
 * class, so any change to a field here must be repeated there by hand.
 */
package com.sb24.diamond.classes.model.httpResponse.creditCard;

public class CreditCardResponseObject {

    public String BranchCode;
    public String BranchName;
    public String CardNo;
    public String Description;
    /**
     * Primitive int, so an unset status reads as 0.
     */
    public int StatusId;
    public String StatusValue;

    public String getBranchCode() {
        return BranchCode;
    }
    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
    }
    public String getBranchName() {
        return BranchName;
    }
    public void setBranchName(String branchName) {
        BranchName = branchName;
    }
    public String getCardNo() {
        return CardNo;
    }
    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }
    public String getDescription() {
        return Description;
    }
    public void setDescription(String description) {
        Description = description;
    }
    public int getStatusId() {
        return StatusId;
    }
    public void setStatusId(int statusId) {
        StatusId = statusId;
    }
    public String getStatusValue() {
        return StatusValue;
    }
    public void setStatusValue(String statusValue) {
        StatusValue = statusValue;
    }
}
