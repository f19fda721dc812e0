/*
 * Holds a customer's profile, login, score, ladder, wallet and bank data on top of the
 * RequestWithoutUserID base type. Almost every member is a getter or setter that reads or writes
 * one field with no checks, so nulls and any values pass through unchanged. Object-typed fields
 * start as null, primitive fields start as 0, the two lists start empty, and IsWalletRegistered
 * starts true.
 */
package com.oblario.samanium.classes.model.main;

import com.sb24.diamond.classes.model.httpRequest.RequestWithoutUserID;
import com.sb24.diamond.classes.model.httpResponse.consumeWallet.WalletObject;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.classes.model.main.CustomerLadder;
import com.sb24.diamond.classes.model.main.CustomerScores;
import com.sb24.diamond.classes.model.main.Deposit;

import java.util.ArrayList;
import java.util.List;

public class CustomerNew extends RequestWithoutUserID {

    /**
     * Password and CustomerPassword are separate fields with their own accessors. Setting one
     * never changes the other.
     */
    private String Password;
    private String CustomerPassword;
    private Long LastLogin;
    private String MobileNo;
    private String AvatarURL;
    private String UserID;
    private String UserGroupID;
    /**
     * Boolean wrapper flags such as this one stay null until set. Unboxing a null getter result
     * into a boolean throws a NullPointerException.
     */
    private Boolean IsBirthday;
    private String Name;
    private String Family;
    private String UserGroupName;
    private String CustomerUsername;
    private String AccountTypeID;
    /**
     * CountUsers, MaxUserScore and MinUserScore are Long wrappers, so they are null rather than 0
     * until set.
     */
    private Long CountUsers;
    private Long MaxUserScore;
    private String Token;
    private Long MinUserScore;
    private String CifNo;
    /**
     * Gender and RegisterCardPayment are primitive ints and read as 0 when never set.
     */
    private int Gender;
    private Long Rate;
    private String InvitedBy;
    private Boolean IsSendMessage;
    private String RegisterCode;
    private String BirthDay;
    private String NationalCode;
    private Boolean IsProfileComplete;
    private Boolean IsValidNationalCode;
    private CustomerLadder LadderInfo;
    private Boolean IsCardRegistered;
    private int RegisterCardPayment;
    private CustomerScores Scores;
    /**
     * SessionID is public, so it can be written directly as well as through setSessionID.
     */
    public String SessionID;
    /**
     * Both lists start non-null and empty, but their setters accept any list, null included. The
     * getters return the stored list itself, so a caller's changes show up here.
     */
    private List<Deposit> depositList = new ArrayList<>();
    private List<BankCard> bankCards = new ArrayList<>();
    /**
     * This is the one flag that defaults to true, and as a primitive it can never be null.
     */
    private boolean IsWalletRegistered = true;

    public WalletObject getWalletInfo() {
        return WalletInfo;
    }

    public void setWalletInfo(WalletObject walletInfo) {
        WalletInfo = walletInfo;
    }

    /**
     * WalletInfo stays null until setWalletInfo is called.
     */
    private WalletObject WalletInfo;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getAvatarURL() {
        return AvatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        AvatarURL = avatarURL;
    }

    public String getCifNo() {
        return CifNo;
    }

    public void setCifNo(String cifNo) {
        CifNo = cifNo;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getInvitedBy() {
        return InvitedBy;
    }

    /**
     * This getter drops the "Is" prefix of its field, and it can return null.
     */
    public Boolean getSendMessage() {
        return IsSendMessage;
    }

    public void setSendMessage(Boolean sendMessage) {
        IsSendMessage = sendMessage;
    }

    /**
     * This getter is named isIsWalletRegistered because its field already starts with "Is".
     */
    public boolean isIsWalletRegistered() {
        return IsWalletRegistered;
    }

    public void setIsWalletRegistered(boolean isWalletRegistered) {
        IsWalletRegistered = isWalletRegistered;
    }

    public void setInvitedBy(String invitedBy) {
        InvitedBy = invitedBy;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public Boolean getIsBirthday() {
        return IsBirthday;
    }

    public void setIsBirthday(Boolean isBirthday) {
        IsBirthday = isBirthday;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFamily() {
        return Family;
    }

    public void setFamily(String family) {
        Family = family;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getCustomerUsername() {
        return CustomerUsername;
    }

    public void setCustomerUsername(String customerUsername) {
        CustomerUsername = customerUsername;
    }

    public String getCustomerPassword() {
        return CustomerPassword;
    }

    public void setCustomerPassword(String customerPassword) {
        CustomerPassword = customerPassword;
    }

    public String getUserGroupID() {
        return UserGroupID;
    }

    public void setUserGroupID(String userGroupID) {
        UserGroupID = userGroupID;
    }

    public String getUserGroupName() {
        return UserGroupName;
    }

    public void setUserGroupName(String userGroupName) {
        UserGroupName = userGroupName;
    }

    public String getAccountTypeID() {
        return AccountTypeID;
    }

    public void setAccountTypeID(String accountTypeID) {
        AccountTypeID = accountTypeID;
    }

    public Long getLastLogin() {
        return LastLogin;
    }

    public void setLastLogin(Long lastLogin) {
        LastLogin = lastLogin;
    }

    public Long getCountUsers() {
        return CountUsers;
    }

    public void setCountUsers(Long countUsers) {
        CountUsers = countUsers;
    }

    public Long getMaxUserScore() {
        return MaxUserScore;
    }

    public void setMaxUserScore(Long maxUserScore) {
        MaxUserScore = maxUserScore;
    }

    public Long getMinUserScore() {
        return MinUserScore;
    }

    public void setMinUserScore(Long minUserScore) {
        MinUserScore = minUserScore;
    }

    public Long getRate() {
        return Rate;
    }

    public void setRate(Long rate) {
        Rate = rate;
    }

    public int getRegisterCardPayment() {
        return RegisterCardPayment;
    }

    public void setRegisterCardPayment(int registerCardPayment) {
        RegisterCardPayment = registerCardPayment;
    }

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public CustomerScores getScores() {
        return Scores;
    }

    public void setScores(CustomerScores scores) {
        Scores = scores;
    }

    public CustomerLadder getLadderInfo() {
        return LadderInfo;
    }

    public void setLadderInfo(CustomerLadder ladderInfo) {
        LadderInfo = ladderInfo;
    }

    /**
     * This getter returns the Boolean wrapper and can be null when the server never set it.
     */
    public Boolean getCardRegistered() {
        return IsCardRegistered;
    }

    public void setCardRegistered(Boolean cardRegistered) {
        IsCardRegistered = cardRegistered;
    }

    public Boolean getProfileComplete() {
        return IsProfileComplete;
    }

    public void setProfileComplete(Boolean profileComplete) {
        IsProfileComplete = profileComplete;
    }

    public Boolean getValidNationalCode() {
        return IsValidNationalCode;
    }

    public void setValidNationalCode(Boolean validNationalCode) {
        IsValidNationalCode = validNationalCode;
    }

    /**
     * All fields keep their declared defaults.
     */
    public CustomerNew() {
    }

    /**
     * setUserId writes the same UserID field as setUserID, so the last call to either one wins.
     */
    public void setUserId(String userId) {
        UserID = userId;
    }

    public String getRegisterCode() {
        return RegisterCode;
    }

    public void setRegisterCode(String registerCode) {
        RegisterCode = registerCode;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public String getNationalCode() {
        return NationalCode;
    }

    public void setNationalCode(String nationalCode) {
        NationalCode = nationalCode;
    }

    public List<Deposit> getDepositList() {
        return depositList;
    }

    public void setDepositList(List<Deposit> depositList) {
        this.depositList = depositList;
    }

    public List<BankCard> getBankCards() {
        return bankCards;
    }

    public void setBankCards(List<BankCard> bankCards) {
        this.bankCards = bankCards;
    }
}
