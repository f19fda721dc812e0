/*
 * Maps four font styles to integer codes and back, with unknown codes falling back to REGULAR.
 */
package io.github.taldenor.typeface;

public enum FontType
        {
            REGULAR(0),
            SEMI_BOLD(1),
            BOLD(2),
            ITALIC(3);

    int value;

    FontType(int v)
    {
        this.value = v;
    }
    /**
     * Returns the first constant whose current value matches; setValue changes this shared
     * mapping.
     */
    public static FontType getType(int v)
    {
        for (FontType f : values())
            if (f.value == v)
                return f;
        return REGULAR;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
