/*
 * Models a bank card that is also a Request. One object mixes card data, the score fields that the
 * score responses print, and a selection flag. getCardNoByStar and getBankName both read CardNo,
 * and each needs enough digits in it or substring throws. outPutBankCardString is static, so it
 * can mask any card string, not only this card's number.
 */
package com.sb24.diamond.classes.model.main;

import android.content.Context;

import com.oblario.samanium.R;
import com.sb24.diamond.classes.model.httpRequest.Request;

public class BankCard extends Request {

    /**
     * ScoreName may be null; the score responses' toString methods skip it in that case. Score is
     * a float, so it prints in decimal form, for example 12.0.
     */
    private String LogoURL, ScoreDate, ScoreName;
    private float Score;
    private int ScoreTypeID;


    /**
     * Card details are kept as strings, so leading zeros in the number, month or year are kept.
     * CardNo and cardNumber are separate fields with separate accessors.
     */
    private String title, text, CifNo, CardNo, Pin, MonthExpired, YearExpired, CVV2,cardNumber;
    /**
     * DiscountRequestStatusID is 0 until it is set.
     */
    private int id, DiscountRequestStatusID;
    /**
     * Selection flag; it is false until setSelected is called.
     */
    private boolean isSelected;

    public String getLogoURL() {
        return LogoURL;
    }

    public void setLogoURL(String logoURL) {
        LogoURL = logoURL;
    }

    public float getScore() {
        return Score;
    }

    public void setScore(float score) {
        Score = score;
    }

    public String getScoreDate() {
        return ScoreDate;
    }

    public void setScoreDate(String scoreDate) {
        ScoreDate = scoreDate;
    }

    public String getScoreName() {
        return ScoreName;
    }

    public void setScoreName(String scoreName) {
        ScoreName = scoreName;
    }

    public int getScoreTypeID() {
        return ScoreTypeID;
    }

    public void setScoreTypeID(int scoreTypeID) {
        ScoreTypeID = scoreTypeID;
    }

    /**
     * Leaves every field at its default: null for strings, 0 for numbers and false for the flag.
     */
    public BankCard() {
    }

    /**
     * Sets only id, title and text; every other field keeps its default.
     */
    public BankCard(int id, String title, String text) {
        super();
        this.id = id;
        this.title = title;
        this.text = text;
    }

    /**
     * Returns the title alone, which is null if no title was given.
     */
    @Override
    public String toString() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCifNo() {
        return CifNo;
    }

    public void setCifNo(String cifNo) {
        CifNo = cifNo;
    }

    public String getMonthExpired() {
        return MonthExpired;
    }

    public void setMonthExpired(String monthExpired) {
        MonthExpired = monthExpired;
    }

    public String getYearExpired() {
        return YearExpired;
    }

    public void setYearExpired(String yearExpired) {
        YearExpired = yearExpired;
    }

    public String getPin() {
        return Pin;
    }

    public void setPin(String pin) {
        Pin = pin;
    }

    public String getCVV2() {
        return CVV2;
    }

    public void setCVV2(String CVV2) {
        this.CVV2 = CVV2;
    }

    public String getCardNo() {
        return CardNo;
    }

    /**
     * Delegates to outPutBankCardString, so it throws if CardNo is null or shorter than 16
     * characters.
     */
    public String getCardNoByStar() {
        return outPutBankCardString(CardNo);
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    /**
     * Public, and also reachable through getType and setType; it defaults to 0.
     */
    public int Type;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    // Resolves the issuing bank from the first six digits of the card number
    public String getBankName(Context context) {
        // Starting as an empty string means a prefix that matches no case returns "" rather than
        // null.
        String bankName = "";
        // getCardNo must be non-null and at least six characters long, or this call throws.
        // Several banks are listed under two prefixes, and 636795 and 599999 both lead to
        // bank_markazi. Names are read from the context's string resources, so the result follows
        // the app's current locale.
        switch (getCardNo().substring(0, 6)) {
            case "627961":
                bankName = context.getString(R.string.bank_sanatOmadan);
                break;
            case "603769":
                bankName = context.getString(R.string.bank_saderat);
                break;
            case "505785":
                bankName = context.getString(R.string.bank_iranzamin);
                break;
            case "502908":
                bankName = context.getString(R.string.bank_tavon);
                break;
            case "505416":
                bankName = context.getString(R.string.bank_gardesh);
                break;
            case "505809":
                bankName = context.getString(R.string.bank_khavaremiane);
                break;
            case "504172":
                bankName = context.getString(R.string.bank_resalat);
                break;
            case "502229":
            case "639347":
                bankName = context.getString(R.string.bank_pasargad);
                break;
            case "622106":
            case "627884":
                bankName = context.getString(R.string.bank_parsian);
                break;
            case "502938":
                bankName = context.getString(R.string.bank_day);
                break;
            case "628023":
                bankName = context.getString(R.string.bank_maskan);
                break;
            case "603770":
            case "639217":
                bankName = context.getString(R.string.bank_keshavarzi);
                break;
            case "589210":
                bankName = context.getString(R.string.bank_sepah);
                break;
            case "627760":
                bankName = context.getString(R.string.bank_post);
                break;
            case "589463":
                bankName = context.getString(R.string.bank_refah);
                break;
            case "627412":
                bankName = context.getString(R.string.bank_eghtesadnovin);
                break;
            case "627648":
            case "207177":
                bankName = context.getString(R.string.bank_tosesaderat);
                break;
            case "627353":
                bankName = context.getString(R.string.bank_tejarat);
                break;
            case "610433":
            case "991975":
                bankName = context.getString(R.string.bank_mellat);
                break;
            case "628157":
                bankName = context.getString(R.string.bank_tose);
                break;
            case "621986":
                bankName = context.getString(R.string.bank_saman);
                break;
            case "639346":
                bankName = context.getString(R.string.bank_sina);
                break;
            case "636949":
                bankName = context.getString(R.string.bank_hekmat);
                break;
            case "936450":
                bankName = context.getString(R.string.bank_sorosh);
                break;
            case "606373":
                bankName = context.getString(R.string.bank_mehr);
                break;
            case "627381":
                bankName = context.getString(R.string.bank_ansar);
                break;
            case "636214":
            case "636212":
                bankName = context.getString(R.string.bank_ayande);
                break;
            case "627488":
                bankName = context.getString(R.string.bank_karafarin);
                break;
            case "636795":
                bankName = context.getString(R.string.bank_markazi);
                break;
            case "170019":
            case "603799":
                bankName = context.getString(R.string.bank_meli);
                break;
            case "639607":
                bankName = context.getString(R.string.bank_sarmaye);
                break;
            case "502806":
            case "504706":
                bankName = context.getString(R.string.bank_shahr);
                break;
            case "599999":
                bankName = context.getString(R.string.bank_markazi);
                break;
        }

        return bankName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getDiscountRequestStatusID() {
        return DiscountRequestStatusID;
    }

    public void setDiscountRequestStatusID(int discountRequestStatusID) {
        DiscountRequestStatusID = discountRequestStatusID;
    }

    /**
     * The mask is built from fixed positions: digits one to four, a space, digits five and six,
     * then "** **** " and digits thirteen to sixteen. Input shorter than 16 characters throws
     * StringIndexOutOfBoundsException, and characters after the sixteenth are dropped.
     */
    public static String outPutBankCardString(String cardNo) {
        StringBuilder result = new StringBuilder();
        result.append(cardNo.substring(12, 16)).append("******").append(cardNo.substring(0, 6).toString());
        // Worked example: "1234567890123456" gives "1234 56** **** 3456".
        return cardNo.substring(0, 4).toString() + " " + cardNo.substring(4, 6).toString() + "** **** " + cardNo.substring(12, 16);
    }

}
