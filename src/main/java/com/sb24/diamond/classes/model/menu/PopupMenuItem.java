package com.sb24.diamond.classes.model.menu;

/**
 * One entry of a popup menu: its text, its icon (a character of the icon font), and whether it
 * can be chosen (inactive entries are drawn grey).
 */
public class PopupMenuItem {

    private final String text;
    private final String icon;
    public boolean isActive;

    public PopupMenuItem(String text, String icon, boolean isActive) {
        this.text = text;
        this.icon = icon;
        this.isActive = isActive;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }
}
