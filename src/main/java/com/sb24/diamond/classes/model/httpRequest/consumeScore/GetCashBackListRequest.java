/*
 * Extends SamanFriend with paging, filter and language fields for a cash-back list request.
 * pagesize, pageindex, UserGroupID and typeID start at 0, IsActive at true and every string at
 * null, so a request built without setters carries exactly these defaults.
 */
package com.sb24.diamond.classes.model.httpRequest.consumeScore;

import com.sb24.diamond.classes.model.main.SamanFriend;

public class GetCashBackListRequest extends SamanFriend {

    private int pagesize = 0;
    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    private int pageindex = 0;
    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }


    private String Name = null;
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }


    private int UserGroupID = 0;
    public int getUserGroupID() {
        return UserGroupID;
    }

    public void setUserGroupID(int userGroupID) {
        UserGroupID = userGroupID;
    }


    /**
     * IsActive is a boxed Boolean, so besides true and false it can hold null, and unboxing a null
     * result of getIsActive() throws a NullPointerException.
     */
    private Boolean IsActive = true;
    public Boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(Boolean isActive) {
        IsActive = isActive;
    }


    private String language = null;
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }


    private int typeID = 0;
    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }




    /**
     * lang and language are separate fields with no link between them; setting one leaves the
     * other unchanged.
     */
    private String lang = null;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }



    private String CompanyID = null;

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        this.CompanyID = companyID;
    }

}
