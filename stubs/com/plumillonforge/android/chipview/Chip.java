// Stand-in for ChipView's Chip (not served here), written from its callers: one chip's label.
package com.plumillonforge.android.chipview;

public interface Chip {

    String getText();
}
