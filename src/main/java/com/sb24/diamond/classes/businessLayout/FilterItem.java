package com.sb24.diamond.classes.businessLayout;

import android.view.View;

/**
 * One choice of a filter sheet: its title, its icon (a character of the icon font, may be null)
 * and what a tap on it does.
 */
public class FilterItem {

    private int id;
    private String title;
    private String image;
    public View.OnClickListener onClickListener;

    public FilterItem() {
    }

    public FilterItem(int id, String title, String image, View.OnClickListener onClickListener) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.onClickListener = onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }
}
