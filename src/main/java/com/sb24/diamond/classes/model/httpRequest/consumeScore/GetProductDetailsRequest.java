/*
 * Extends SamanFriend with the ids that pick out one product: lottery, cash, voucher-pack and
 * user-group ids, all strings starting null. Here UserGroupID is a String, whereas the list
 * requests hold it as an int.
 */
package com.sb24.diamond.classes.model.httpRequest.consumeScore;

import com.sb24.diamond.classes.model.main.SamanFriend;

public class GetProductDetailsRequest extends SamanFriend {

    private String LotteryID = null;

    public String getLotteryID() {
        return LotteryID;
    }

    public void setLotteryID(String lotteryID) {
        LotteryID = lotteryID;
    }



    private String UserGroupID = null;
    public String getUserGroupID() {
        return UserGroupID;
    }

    public void setUserGroupID(String userGroupID) {
        UserGroupID = userGroupID;
    }


    private String CashID = null;
    public String getCashID() {
        return CashID;
    }

    public void setCashID(String cashID) {
        CashID = cashID;
    }


    private String VoucherPackID = null;
    public String getVoucherPackID() {
        return VoucherPackID;
    }

    public void setVoucherPackID(String voucherPackID) {
        VoucherPackID = voucherPackID;
    }



    /**
     * Lang and language are independent; each setter writes only its own field, so filling one
     * leaves the other null.
     */
    private String Lang = null;

    public String getLang() {
        return Lang;
    }

    public void setLang(String lang) {
        Lang = lang;
    }



    private String language = null;
    public String getLanguage(){
        return language;
    }

    public void setLanguage(String language){
        this.language = language;
    }

}
