/*
 * User profile made of AvatarUrl, Name, Family and UserID, all strings that stay null until their
 * setters run.
 */
package com.sb24.diamond.classes.model.httpResponse.accounting;

public class TransferPointUserProfileExistResponseObject {
    /**
     * Stored as plain text; nothing here checks that it is a well-formed URL.
     */
    public String AvatarUrl;
    public String Family;
    public String Name;
    public String UserID;

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }

    public String getFamily() {
        return Family;
    }

    public void setFamily(String family) {
        Family = family;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
