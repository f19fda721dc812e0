/*
 * Describes one friend entry with an acceptance flag, names, phone, photo and avatar fields, and
 * extends Request so it can be passed wherever that type is expected. Only the acceptance flag is
 * private; the other fields are public and their accessors only read or assign them.
 */
package com.sb24.diamond.classes.model.main;

import com.sb24.diamond.classes.model.httpRequest.Request;

public class SamanFriend extends Request {
    /**
     * Defaults to false, so a new instance counts as not accepted until setAccepted(true) is
     * called.
     */
    private boolean IsAccept;
    public String id;
    public String FullName;
    public String MobileNo;
    public String photo;
    public String FriendID;
    public String AvatarURL;

    public boolean isAccepted() {
        return IsAccept;
    }

    public void setAccepted(boolean accepted) {
        IsAccept = accepted;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getFriendID() {
        return FriendID;
    }

    public void setFriendID(String friendID) {
        FriendID = friendID;
    }

    public String getAvatarURL() {
        return AvatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        AvatarURL = avatarURL;
    }

    /**
     * Returns null for every instance, whatever the fields hold.
     */
    @Override
    public String tojson() {
        return null;
    }
}
