/*
 * Mutable holder for an app-store entry's title, icon and URL strings, each read and written only
 * through its getter and setter; every field starts as null.
 */
package com.sb24.diamond.classes.businessLayout;

public class AppStore {
    private String Icon;
    private String URL;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
    private String Title;

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
