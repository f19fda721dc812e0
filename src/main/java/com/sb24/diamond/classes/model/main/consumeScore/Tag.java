/*
 * A chip label for the chipview library: getText supplies the name the Chip interface declares,
 * and getType returns an int kind that defaults to 0. The no-argument constructor leaves the name
 * null.
 */
package com.sb24.diamond.classes.model.main.consumeScore;

import com.plumillonforge.android.chipview.Chip;

public class Tag implements Chip {
    private int mType = 0;
    private String mName;
    public Tag() {
    }

    public Tag(String text) {
        mName = text;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public Tag(String text, int type) {
        this(text);
        mType = type;
    }

    @Override
    public String getText() {
        return mName;
    }

    public int getType() {
        return mType;
    }
}
