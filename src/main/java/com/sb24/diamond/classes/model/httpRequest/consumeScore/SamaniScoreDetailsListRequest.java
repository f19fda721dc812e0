/*
 * Holds paging and filter fields for a score-details list: page size and index, a score date, an
 * id, a card number, a language, a type id and a device code, added to the Request base. The ints
 * start at 0 and the strings at null.
 */
package com.sb24.diamond.classes.model.httpRequest.consumeScore;

import com.sb24.diamond.classes.model.httpRequest.Request;

public class SamaniScoreDetailsListRequest extends Request {

    private int pagesize = 0;
    public int getPagesize(){
        return pagesize;
    }
    public void setPagesize(int pagesize){
        this.pagesize = pagesize;
    }

    private int pageindex = 0;
    public int getPageindex(){
        return pageindex;
    }
    public void setPageindex(int pageindex){
        this.pageindex = pageindex;
    }


    /**
     * ScoreDate is plain text, so no date format is enforced and an unset date stays null.
     */
    private String ScoreDate = null;
    public String getScoreDate(){
        return ScoreDate;
    }
    public void setScoreDate(String scoreDate){
        ScoreDate = scoreDate;
    }

    private String id = null;
    public String getId(){
        return id;
    }
    public void setId(String id){
        this.id = id;
    }

    private String CardNo = null;
    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    private String Language = null;

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String language) {
        Language = language;
    }


    /**
     * TypeId is a primitive int starting at 0, so an unset type cannot be told apart from an
     * explicit 0.
     */
    private int TypeId = 0;
    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    private String DeviceCode = null;

    public String getDeviceCode() {
        return DeviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

}
