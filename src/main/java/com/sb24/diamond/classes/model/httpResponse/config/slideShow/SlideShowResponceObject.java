/*
 * Describes one slide of a slide show: picture URL, display time, type, click target and an
 * attached Action. Each value sits in a public field with a matching getter and setter.
 */
package com.sb24.diamond.classes.model.httpResponse.config.slideShow;

import com.sb24.diamond.classes.model.config.Action;

public class SlideShowResponceObject {

    /**
     * Primitive fields like this stay 0 or false when never set, so a missing value cannot be told
     * apart from a real zero.
     */
    public int ID;

    public boolean IsClickAble;

    public String Name;

    public int SlideShowTime;

    public int SlideShowType;

    public int TargetID;

    public int TargetLinkDetailID;

    public String UrlPicture;

    /**
     * Created eagerly, so getAction returns null only if setAction was given null.
     */
    public Action Action = new Action();

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public boolean isClickAble() {
        return IsClickAble;
    }

    public void setClickAble(boolean clickAble) {
        IsClickAble = clickAble;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getSlideShowTime() {
        return SlideShowTime;
    }

    public void setSlideShowTime(int slideShowTime) {
        SlideShowTime = slideShowTime;
    }

    public int getSlideShowType() {
        return SlideShowType;
    }

    /**
     * The argument is stored in SlideShowType; SlideShowTime is set only by setSlideShowTime.
     */
    public void setSlideShowType(int slideTime) {
        this.SlideShowType = slideTime;
    }

    public int getTargetID() {
        return TargetID;
    }

    public void setTargetID(int targetID) {
        TargetID = targetID;
    }

    public int getTargetLinkDetailID() {
        return TargetLinkDetailID;
    }

    public void setTargetLinkDetailID(int targetLinkDetailID) {
        TargetLinkDetailID = targetLinkDetailID;
    }

    public String getUrlPicture() {
        return UrlPicture;
    }

    /**
     * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
     * field.
     */
    public void setUrlPicture(String UrlPicture) {
        this.UrlPicture = UrlPicture;
    }

    public Action getAction() {
        return this.Action;
    }

    public void setAction(Action action) {
        Action = action;
    }

}
