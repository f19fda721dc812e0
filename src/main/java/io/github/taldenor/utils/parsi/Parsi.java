/*
 * Turns Persian and Arabic letters into Unicode presentation forms so they can be drawn without a
 * shaping engine. Convert walks the string once and gives each letter one of the four forms in
 * glyphTable, chosen by whether the letter before it and the letter after it join. It then merges
 * lam-alef pairs into ligatures and turns ZWNJ into spaces. ConvertForDrawOnBitmap also reverses
 * the shaped text for right-to-left drawing while keeping digit runs in reading order.
 * ConvertToRealFarsi uses the same table to map shaped glyphs back to base letters. The static
 * flag isFarsiConversionNeeded can make Convert return its input unchanged.
 */
package io.github.taldenor.utils.parsi;

/**
 * Shapes Persian and Arabic text into Unicode presentation forms for display.
 */
public final class Parsi {

    /**
     * Shaped initial lam followed by final alef, which is what Convert produces for a lam-alef
     * pair with nothing joining before it.
     */
    private static final String lamAlefInitial = Character.toString('\uFEDF') + Character.toString('\uFE8E');
    /**
     * Shaped medial lam followed by final alef, which is what Convert produces when a joining
     * letter precedes the lam-alef pair.
     */
    private static final String lamAlefMedial = Character.toString('\uFEE0') + Character.toString('\uFE8E');
    private static final String lamAlefIsolated = Character.toString('\uFEFB');
    private static final String lamAlefFinal = Character.toString('\uFEFC');

    private static final String legacyLamAlefIsolated = Character.toString('á') + Character.toString('»');
    private static final String legacyLamAlefFinal = Character.toString('\u0090') + Character.toString('»');

    private static final String questionMarkReplacement = Character.toString('Ù');
    private static final String questionMarkReplacementAlt = Character.toString('Ù');
    /**
     * decides whether conversion is needed or not. true by default
     */
    public static boolean isFarsiConversionNeeded = true;

    /**
     * here are defined all of 43 characters with their final, initial,
     * medial and isolated forms
     */
    static GlyphForms[] glyphTable = new GlyphForms[]
            {
                    new GlyphForms('\u0630', '\uFEAC', '\uFEAB', '\uFEAC', '\uFEAB'),
                    new GlyphForms('\u062F', '\uFEAA', '\uFEA9', '\uFEAA', '\uFEA9'),
                    new GlyphForms('\u062C', '\uFE9E', '\uFE9F', '\uFEA0', '\uFE9D'),
                    new GlyphForms('\u062D', '\uFEA2', '\uFEA3', '\uFEA4', '\uFEA1'),
                    new GlyphForms('\u062E', '\uFEA6', '\uFEA7', '\uFEA8', '\uFEA5'),
                    new GlyphForms('\u0647', '\uFEEA', '\uFEEB', '\uFEEC', '\uFEE9'),
                    new GlyphForms('\u0639', '\uFECA', '\uFECB', '\uFECC', '\uFEC9'),
                    new GlyphForms('\u063A', '\uFECE', '\uFECF', '\uFED0', '\uFECD'),
                    new GlyphForms('\u0641', '\uFED2', '\uFED3', '\uFED4', '\uFED1'),
                    new GlyphForms('\u0642', '\uFED6', '\uFED7', '\uFED8', '\uFED5'),
                    new GlyphForms('\u062B', '\uFE9A', '\uFE9B', '\uFE9C', '\uFE99'),
                    new GlyphForms('\u0635', '\uFEBA', '\uFEBB', '\uFEBC', '\uFEB9'),
                    new GlyphForms('\u0636', '\uFEBE', '\uFEBF', '\uFEC0', '\uFEBD'),
                    new GlyphForms('\u0637', '\uFEC2', '\uFEC3', '\uFEC4', '\uFEC1'),
                    new GlyphForms('\u0643', '\uFEDA', '\uFEDB', '\uFEDC', '\uFED9'),
                    new GlyphForms('\u0645', '\uFEE2', '\uFEE3', '\uFEE4', '\uFEE1'),
                    new GlyphForms('\u0646', '\uFEE6', '\uFEE7', '\uFEE8', '\uFEE5'),
                    new GlyphForms('\u062A', '\uFE96', '\uFE97', '\uFE98', '\uFE95'),
                    new GlyphForms('\u0627', '\uFE8E', '\uFE8D', '\uFE8E', '\uFE8D'),
                    new GlyphForms('\u0644', '\uFEDE', '\uFEDF', '\uFEE0', '\uFEDD'),
                    new GlyphForms('\u0628', '\uFE90', '\uFE91', '\uFE92', '\uFE8F'),
                    new GlyphForms('\u064A', '\uFEF2', '\uFEF3', '\uFEF4', '\uFEF1'),
                    new GlyphForms('\u0633', '\uFEB2', '\uFEB3', '\uFEB4', '\uFEB1'),
                    new GlyphForms('\u0634', '\uFEB6', '\uFEB7', '\uFEB8', '\uFEB5'),
                    new GlyphForms('\u0638', '\uFEC6', '\uFEC7', '\uFEC8', '\uFEC5'),
                    new GlyphForms('\u0632', '\uFEB0', '\uFEAF', '\uFEB0', '\uFEAF'),
                    new GlyphForms('\u0648', '\uFEEE', '\uFEED', '\uFEEE', '\uFEED'),
                    new GlyphForms('\u0629', '\uFE94', '\uFE93', '\uFE93', '\uFE93'),
                    new GlyphForms('\u0649', '\uFEF0', '\uFEEF', '\uFEF0', '\uFEEF'),
                    new GlyphForms('\u0631', '\uFEAE', '\uFEAD', '\uFEAE', '\uFEAD'),
                    new GlyphForms('\u0624', '\uFE86', '\uFE85', '\uFE86', '\uFE85'),
                    new GlyphForms('\u0621', '\uFE80', '\uFE80', '\uFE80', '\uFE80'),
                    new GlyphForms('\u0626', '\uFE8A', '\uFE8B', '\uFE8C', '\uFE89'),
                    new GlyphForms('\u0623', '\uFE84', '\uFE83', '\uFE84', '\uFE83'),
                    new GlyphForms('\u0622', '\uFE82', '\uFE81', '\uFE82', '\uFE81'),
                    new GlyphForms('\u0625', '\uFE88', '\uFE87', '\uFE88', '\uFE87'),
                    new GlyphForms('\u067E', '\uFB57', '\uFB58', '\uFB59', '\uFB56'),
                    new GlyphForms('\u0686', '\uFB7B', '\uFB7C', '\uFB7D', '\uFB7A'),
                    new GlyphForms('\u0698', '\uFB8B', '\uFB8A', '\uFB8B', '\uFB8A'),
                    new GlyphForms('\u06A9', '\uFB8F', '\uFB90', '\uFB91', '\uFB8E'),
                    new GlyphForms('\u06AF', '\uFB93', '\uFB94', '\uFB95', '\uFB92'),
                    new GlyphForms('\u06CC', '\uFBFD', '\uFEF3', '\uFEF4', '\uFBFC'),
                    new GlyphForms('\u06C0', '\uFBA5', '\uFBA4', '\uFBA5', '\uFBA4')
            };
    /**
     * Converts the Persian and Arabic letters of a string to their contextual forms
     *
     * @param st given string
     * @return a string with arabic characters converted to presentation glyphs
     */
    public static final String Convert(String st) {
        // With the flag off the input is returned as is, even null. With the flag on, a null input
        // throws inside the try and yields an empty string.
        if (!isFarsiConversionNeeded)
            return st;

        try {
            // Shaping is one char in, one char out, so the length stays equal to the input until
            // the lam-alef replacement.
            char[] output = new char[st.length()];
            char[] outputKeepNums = new char[st.length()];

            char[] chars = st.toCharArray();
            char[] charsKeepNums = st.toCharArray();

            for (int i = 0; i < st.length(); i++) {
                // Persian or Arabic letter?
                if (chars[i] >= '\u0621' && chars[i] <= '\u064A' ||
                        chars[i] == '\u067E' ||
                        chars[i] == '\u0686' ||
                        chars[i] == '\u0698' ||
                        chars[i] == '\u06A9' ||
                        chars[i] == '\u06AF' ||
                        chars[i] == '\u06CC' ||
                        chars[i] == '\u06C0') {

                    // stays at the table length when the letter has no glyph entry
                    int index = glyphTable.length;

                    // which glyph is this?
                    for (int j = 0; j < glyphTable.length; j++) {
                        if (glyphTable[j].letter == chars[i]) {
                            index = j;
                            break;
                        }
                    }

                    // is C the final letter?
                    int len = st.length();
                    // Here isLast means C takes no connection forward. It becomes false only when
                    // the next non-diacritic char appears in joinsToNext or isNonJoining. The last
                    // index, a following digit, space or ZWNJ, or only diacritics afterwards all
                    // leave it true.
                    boolean isLast = true;
                    if (i != len - 1) {
                        for (int k = i + 1; k < st.length(); k++) {
                            if (!isErab(chars[k])) {
                                if (joinsToNext(chars[k]) || isNonJoining(chars[k]))
                                    isLast = false;
                                else isLast = true;
                                break;
                            }
                        }
                    }

                    // does the previous letter join to C?
                    boolean isFirst = (i == 0);
                    if (i != 0) {
                        int kl;
                        if (chars[i - 1] >= '\u064B' && chars[i - 1] <= '\u065E') {
                            kl = i - 2;
                            if (kl < 0) isFirst = false;
                            else isFirst = joinsToNext(chars[i - 2]);
                        } else isFirst = joinsToNext(chars[i - 1]);
                    } else isFirst = false;

                    if (index < glyphTable.length) {
                        if (isFirst && !isLast)
                            output[i] = glyphTable[index].medialForm;
                        if (isFirst && isLast)
                            output[i] = glyphTable[index].finalForm;
                        if (!isFirst && !isLast)
                            output[i] = glyphTable[index].initialForm;
                        if (!isFirst && isLast)
                            output[i] = glyphTable[index].isolatedForm;
                    } else {
                        output[i] = chars[i];
                    }

                } else {
                    output[i] = chars[i];
                }
            }

            // Rebuilds a String from the shaped char array by appending one char at a time.
            String output2 = "";

            for (int i = 0; i < output.length; i++) {
                output2 += output[i];
            }

            // result is not used here; ConvertForDrawOnBitmap applies it
            fixNumbersInRtl(output2);

            // The space replaces ZWNJ only after shaping. Because ZWNJ is in neither join list,
            // the letter before it has already taken a final or isolated form.
            output2 = output2.replace('\u200C', ' ');

            output2 = output2.replace(lamAlefInitial, lamAlefIsolated);
            output2 = output2.replace(lamAlefMedial, lamAlefFinal);

            return output2;

        } catch (Exception e) {
            // Any exception during shaping is swallowed and yields an empty string.
            return "";
        }
    }

    /**
     * Shapes the text first, then reverses it for left-to-right drawing, with the digit runs
     * turned back to reading order.
     */
    public static final String ConvertForDrawOnBitmap(String st) {
        return fixNumbersInRtl(Convert(st));
    }

    /**
     * Does the reverse of Convert
     *
     * @param st converted string to real string
     * @return the original letters of a string shaped by Parsi::Convert()
     */
    public static final String ConvertToRealFarsi(String st) {
        String output = "";
        char[] output2 = new char[st.length()];
        char[] chars = st.toCharArray();

        for (int i = 0; i < st.length(); i++) {
            boolean found = false;
            for (int j = 0; j < glyphTable.length; j++) {
                if (chars[i] == glyphTable[j].medialForm || chars[i] == glyphTable[j].initialForm ||
                        chars[i] == glyphTable[j].finalForm || chars[i] == glyphTable[j].isolatedForm) {
                    output += glyphTable[j].letter;
                    found = true;
                    break;
                }
            }

            if (!found) // not a shaped glyph: keep it
                output += chars[i];
        }

        // The ligatures are not in glyphTable, so the loop passes them through unchanged. They are
        // expanded here into lam plus alef, which makes the string one char longer per ligature.
        output = output.replace(lamAlefIsolated, "\u0644\u0627");
        output = output.replace(lamAlefFinal, "\u0644\u0627");
        return output;
    }

    /**
     * Reverses the whole string, then reverses back each run that starts with a digit and
     * continues through digits and '/'. For example, "ab12/3" reverses to "3/21ba". The run "3/21"
     * becomes "12/3", which gives "12/3ba".
     */
    private static final String fixNumbersInRtl(String st) {
        try {
            String output = "";
            char[] output2 = new char[st.length()];
            char[] chars = st.toCharArray();

            st = reverse(st);
            chars = st.toCharArray();

            int i = 0;

            while (i < st.length()) {
                if (chars[i] >= '0' && chars[i] <= '9') {
                    String number = "";

                    // The bound is checked again because a digit run can reach the end of the
                    // string.
                    while (i < st.length() && ((chars[i] >= '0' && chars[i] <= '9') || chars[i] == '/')) {
                        number += chars[i];
                        i++;
                    }

                    number = reverse(number);
                    output += number;
                }
                else {
                    output += chars[i];
                    i++;
                }
            }

            return output;

        } catch (Exception e) {
            return st;
        }
    }

    /**
     * Letters that connect to the letter after them. Convert uses this list to decide whether the
     * previous letter joins into C, and counts these letters as a joining follower when it decides
     * isLast.
     */
    private static final boolean joinsToNext(char c) {
        char[] koochaks = new char[]
                {
                        '\u062C', '\u062D', '\u062E', '\u0647', '\u0639', '\u063A', '\u0641', '\u0642', '\u062B', '\u0635',
                        '\u0636', '\u0637', '\u0643', '\u0645', '\u0646', '\u062A', '\u0644', '\u0628', '\u064A', '\u0633',
                        '\u0634', '\u0638', '\u067E', '\u0686', '\u06A9', '\u06AF', '\u06CC', '\u0626'
                };

        for (int i = 0; i < koochaks.length; i++)
            if (c == koochaks[i])
                return true;

        return false;
    }

    /**
     * Letters that are absent from joinsToNext but still count as a following letter when Convert
     * decides whether C is last.
     */
    private static final boolean isNonJoining(char c) {
        char[] nonJoiners = new char[]
                {
                        '\u0627', '\u0623', '\u0625', '\u0622', '\u062F', '\u0630', '\u0631', '\u0632', '\u0648', '\u0624',
                        '\u0629', '\u0649', '\u0698', '\u06C0'
                };

        for (int i = 0; i < nonJoiners.length; i++)
            if (c == nonJoiners[i])
                return true;

        return false;
    }

    public static boolean isErab(char c) {
        return (c >= '\u064B' && c <= '\u065E');
    }

    /**
     * Appends chars from last to first. An empty input gives an empty output.
     */
    private static final String reverse(String str) {
        char[] chars = str.toCharArray();
        String output = "";

        for (int i = str.length() - 1; i >= 0; i--)
            output += chars[i];

        return output;
    }

    /**
     * One table row: a base letter with its final, initial, medial and isolated presentation
     * forms, read by Convert and ConvertToRealFarsi.
     */
    private static final class GlyphForms {
        public char letter;
        public char finalForm;
        public char initialForm;
        public char medialForm;
        public char isolatedForm;

        /**
         * Simple constructor!
         * just fills the members of Class :GlyphForms
         *
         * @param lett base character
         * @param fin  final form of "lett"
         * @param ini  initial form of "lett"
         * @param med  medial form of "lett"
         * @param iso  isolated form of "lett"
         */
        public GlyphForms(char lett, char fin, char ini, char med, char iso) {
            this.letter = lett;
            this.finalForm = fin;
            this.initialForm = ini;
            this.medialForm = med;
            this.isolatedForm = iso;
        }
    }
}
