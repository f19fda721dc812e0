package com.sb24.diamond.classes.model.spinner;

/**
 * One row of a spinner: its text, and the bank (card prefix) whose logo goes with it, or null.
 */
public class ItemData {

    private final String text;
    private final String imageId;

    public ItemData(String text, String imageId) {
        this.text = text;
        this.imageId = imageId;
    }

    public String getText() {
        return text;
    }
}
