/*
 * Describes one entry of a branch list: approved amount, branch code and name, card number,
 * description and status, plus a separate integer Code and Name pair. All fields are public, so
 * they can be read and written directly as well as through the accessors. branchListResponse
 * carries a list of these, and CreditCardResponseObject repeats most of the same fields without
 * sharing a base type.
 */
package com.sb24.diamond.classes.model.httpResponse.creditCard;

public class BranchResponseObject {

    public String ApproveAmount;
    public String BranchCode;
    public String BranchName;
    public String CardNo;
    public String Description;
    /**
     * As a primitive it reads 0 when never set, which cannot be told apart from a real status of
     * 0.
     */
    public int StatusId;
    public String StatusValue;

    /**
     * Code is an int, distinct from the String BranchCode, and likewise defaults to 0 when never
     * set.
     */
    public int Code;
    public String Name;

    public String getApproveAmount() {
        return ApproveAmount;
    }
    public void setApproveAmount(String approveAmount) {
        ApproveAmount = approveAmount;
    }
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

    public int getCode() {
        return Code;
    }
    public void setCode(int code) {
        Code = code;
    }
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
}
