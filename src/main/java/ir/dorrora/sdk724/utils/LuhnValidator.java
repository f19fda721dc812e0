/*
 * Checks a 16-digit card number against the Luhn checksum. Digits at even indices 0 to 14 are
 * doubled and reduced, the digits at odd indices are added unchanged, and the total must be a
 * multiple of 10. Null, empty, non-digit input and any other length return false.
 */
package ir.dorrora.sdk724.utils;

import android.text.TextUtils;

public class LuhnValidator {

    /**
     * Callers check that the input is digits only first, so parseInt gets a single digit here.
     */
    private static int digitValue(char c) {
        return Integer.parseInt(String.valueOf(c));
    }

    /**
     * Subtracting 9 equals adding the digits of the product: 7 becomes 14, and 14 - 9 = 5 = 1 + 4.
     */
    private static int doubleAndReduce(int val) {
        val = val * 2;
        if (val > 9)
            val = val - 9;
        return val;
    }

    public static boolean isValidLuhn(String cardNum) {
        if (TextUtils.isEmpty(cardNum))
            return false;
        if (!TextUtils.isDigitsOnly(cardNum) || cardNum.length() != 16)
            return false;
        int[] oddDoubleAndReduced = new int[8];
        int[] evenSummed = new int[8];
        // With 16 digits the check digit sits at index 15, so counting every second digit from it
        // means doubling starts at index 0.
        oddDoubleAndReduced[0] = doubleAndReduce(digitValue(cardNum.charAt(0)));
        oddDoubleAndReduced[1] = doubleAndReduce(digitValue(cardNum.charAt(2)));
        oddDoubleAndReduced[2] = doubleAndReduce(digitValue(cardNum.charAt(4)));
        oddDoubleAndReduced[3] = doubleAndReduce(digitValue(cardNum.charAt(6)));
        oddDoubleAndReduced[4] = doubleAndReduce(digitValue(cardNum.charAt(8)));
        oddDoubleAndReduced[5] = doubleAndReduce(digitValue(cardNum.charAt(10)));
        oddDoubleAndReduced[6] = doubleAndReduce(digitValue(cardNum.charAt(12)));
        oddDoubleAndReduced[7] = doubleAndReduce(digitValue(cardNum.charAt(14)));

        evenSummed[0] = digitValue(cardNum.charAt(1));
        evenSummed[1] = digitValue(cardNum.charAt(3));
        evenSummed[2] = digitValue(cardNum.charAt(5));
        evenSummed[3] = digitValue(cardNum.charAt(7));
        evenSummed[4] = digitValue(cardNum.charAt(9));
        evenSummed[5] = digitValue(cardNum.charAt(11));
        evenSummed[6] = digitValue(cardNum.charAt(13));
        evenSummed[7] = digitValue(cardNum.charAt(15));

        int sum = 0;
        for (int i = 0; i < 8; i++) {
            sum += oddDoubleAndReduced[i];
        }

        int sum2 = 0;
        for (int i = 0; i < 8; i++) {
            sum2 += evenSummed[i];
        }
        // Example "4111111111111111": doubled digits give 8 + 7×2 = 22, the others give 8×1 = 8,
        // and the total of 30 is valid.
        final int res = sum + sum2;
        return res % 10 == 0;
    }
}
