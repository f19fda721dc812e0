/*
 * Extends SamanFriend with paging and filter fields for a list request, matching
 * GetCashBackListRequest field for field except that it has no separate lang field. pagesize,
 * pageindex, UserGroupID and typeID start at 0, IsActive at true and the strings at null.
 */
package com.sb24.diamond.classes.model.httpRequest.consumeScore;

import com.sb24.diamond.classes.model.main.SamanFriend;

public class GetUserBugthLatarysRequest extends SamanFriend {

    /**
     * Nothing here rejects a zero or negative page size or index, so any paging bounds are left to
     * the code that reads these values.
     */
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
     * As a boxed Boolean it can be set to null, and unboxing that through getIsActive() throws a
     * NullPointerException.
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



    private String CompanyID = null;

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        this.CompanyID = companyID;
    }

}
