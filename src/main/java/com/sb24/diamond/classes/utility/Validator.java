package com.sb24.diamond.classes.utility;

import android.content.Context;
import android.widget.EditText;

import com.oblario.samanium.R;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.main.BankCard;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.utility.DateTime.PersianCalendar1;
import com.sb24.diamond.classes.utility.DateTime.SamanDateTime;

import java.util.Calendar;

import ir.dorrora.sdk724.utils.LuhnValidator;

/**
 * Checks of the user's input. The *Check and *Valid methods that return boolean say whether the
 * input passes; the *Rason / *IsValid / *Check methods that return String give the message to show,
 * or null when the input passes. Persian digits count as digits everywhere.
 */
public class Validator {

    public static final int PASSWORD_MIN_LENGTH = 6;
    private static final String SAMAN_BIN = "621986";
    private static final String SAMAN_IBAN_BANK_CODE = "056";

    private static String text(EditText editText) {
        return editText == null || editText.getText() == null ? "" : editText.getText().toString();
    }

    private static String digits(String text) {
        return text == null ? "" : SamanString.ArabicNumberToEnglishNumbers(text).replaceAll("[^0-9]", "");
    }

    public boolean isNumeric(String text) {
        return text != null && SamanString.ArabicNumberToEnglishNumbers(text.replace(" ", "")).matches("\\d+");
    }

    /**
     * Mobile numbers are 11 digits starting with 09, for example 09121234567.
     */
    public boolean phoneFieldValid(EditText mobileNumber) {
        return SamanString.ArabicNumberToEnglishNumbers(text(mobileNumber).trim()).matches("09\\d{9}");
    }

    /**
     * The national code: ten digits, not all the same, whose last digit checks the first nine
     * (sum of digit times 10..2, modulo 11: a remainder under 2 is the check digit itself,
     * otherwise 11 less it).
     */
    public boolean nationalCodeFieldCheck(EditText nationalCode) {
        String code = SamanString.ArabicNumberToEnglishNumbers(text(nationalCode).trim());
        if (!code.matches("\\d{10}") || code.matches("(\\d)\\1{9}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (code.charAt(i) - '0') * (10 - i);
        }
        int remainder = sum % 11;
        int check = code.charAt(9) - '0';
        return remainder < 2 ? check == remainder : check == 11 - remainder;
    }

    public String nationalCodeFailedRason(Context context, EditText nationalCode) {
        return nationalCodeFieldCheck(nationalCode) ? null : context.getString(R.string.yourInputNotCorrect);
    }

    /**
     * Logging in needs only a password that is not empty.
     */
    public boolean passwordFieldCheckForLogin(EditText password) {
        return text(password).length() > 0;
    }

    public String passwordFailedRason(Context context, EditText password) {
        return passwordFieldCheckForLogin(password) ? null : context.getString(R.string.password_should_not_be_empty);
    }

    /**
     * A new password is at least PASSWORD_MIN_LENGTH characters and its repetition is the same.
     */
    public boolean passwordConfirmFieldCheck(EditText password, EditText passwordConfirm) {
        return passwordConfirmFailedRason(null, password, passwordConfirm) == null;
    }

    public String passwordConfirmFailedRason(Context context, EditText password, EditText passwordConfirm) {
        String first = text(password);
        int error = 0;
        if (first.length() == 0) {
            error = R.string.password_should_not_be_empty;
        } else if (first.length() < PASSWORD_MIN_LENGTH || !first.equals(text(passwordConfirm))) {
            error = R.string.yourInputNotCorrect;
        }
        if (error == 0) {
            return null;
        }
        return context == null ? "" : context.getString(error);
    }

    /**
     * The card number, dashes and spaces aside, is 16 digits of a bank the app knows, with a valid
     * Luhn check digit.
     */
    public String CardNumberValid(Context context, String cardNumber) {
        String number = digits(cardNumber);
        if (number.length() == 16 && CardNumberValid2(context, number) && LuhnValidator.isValidLuhn(number)) {
            return null;
        }
        return context.getString(R.string.yourInputNotCorrect);
    }

    /**
     * Whether the number typed so far can be a supported card: true until six digits are there,
     * then only for the prefix of a bank the app knows.
     */
    public boolean CardNumberValid2(Context context, String cardNumber) {
        String number = digits(cardNumber);
        if (number.length() < 6) {
            return true;
        }
        BankCard bankCard = new BankCard();
        bankCard.setCardNo(number);
        return bankCard.getBankName(context).length() > 0;
    }

    public boolean isSamanBankCard(Context context, String cardNumber) {
        return digits(cardNumber).startsWith(SAMAN_BIN);
    }

    /**
     * The IBAN's digits after IR: two check digits, then the three-digit bank code, 056 for Saman.
     */
    public boolean isSamanBankIBAN(Context context, String iban) {
        String number = digits(iban);
        return number.length() >= 5 && number.substring(2, 5).equals(SAMAN_IBAN_BANK_CODE);
    }

    /**
     * The card's second password: 5 to 12 digits.
     */
    public String passwordBankCardFieldIsValid(Context context, EditText password) {
        String value = SamanString.ArabicNumberToEnglishNumbers(text(password).trim());
        return value.matches("\\d{5,12}") ? null : context.getString(R.string.yourInputNotCorrect);
    }

    public String cvv2BankCardFieldCheck(Context context, EditText cvv2) {
        String value = SamanString.ArabicNumberToEnglishNumbers(text(cvv2).trim());
        return value.matches("\\d{3,4}") ? null : context.getString(R.string.yourInputNotCorrect);
    }

    /**
     * The card's expiry, a two-digit Persian year and a month 1-12, not before this month.
     */
    public String yearAndMonthFieldCheck(Context context, EditText year, EditText month) {
        String y = SamanString.ArabicNumberToEnglishNumbers(text(year).trim());
        String m = SamanString.ArabicNumberToEnglishNumbers(text(month).trim());
        if (y.matches("\\d{2}") && m.matches("\\d{1,2}")) {
            int expiryMonth = Integer.parseInt(m);
            Calendar now = SamanDateTime.getGeorgianCalendar();
            int[] today = PersianCalendar1.gregorianToPersian(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
            int expiry = (1400 + Integer.parseInt(y)) * 12 + expiryMonth;
            if (expiryMonth >= 1 && expiryMonth <= 12 && expiry >= today[0] * 12 + today[1]) {
                return null;
            }
        }
        return context.getString(R.string.yourInputNotCorrect);
    }

    /**
     * Points to transfer (the field's digits, its unit word and separators aside): more than zero and no more than the customer's Saman score.
     */
    public boolean samaniPointIsEnugh(EditText point) {
        try {
            int value = Integer.parseInt(digits(text(point)));
            return value > 0 && value <= Global.customerNew.getScores().getSamanScoreAsInt();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Wallet amount to transfer (the field's digits, its unit word and separators aside): at least the configured minimum, and with the transfer wage
     * within the wallet balance.
     */
    public boolean walletIsEnugh(EditText wallet) {
        try {
            long value = Long.parseLong(digits(text(wallet)));
            long wage = SamaniumApplication.config.getResponse().getSamaniumSetting().getTransferWalletWage();
            long minimum = SamaniumApplication.config.getResponse().getSamaniumSetting().getMinTransferWallet();
            return value >= minimum && value + wage <= Double.parseDouble(Global.customerNew.getWalletInfo().getBalance());
        } catch (Exception e) {
            return false;
        }
    }
}
