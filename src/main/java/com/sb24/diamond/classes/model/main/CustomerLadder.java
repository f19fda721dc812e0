/*
 * Describes one step of a customer ladder: an id, a step code, a colour, ladder and step names,
 * bonus text, a score range from MinScore to MaxScore, and a MaxDailyTransferWallet value. Apart
 * from getMaxScoreBySelectedLanguage, which turns MaxScore into text and passes it to
 * SamanString.prepareString, the class is plain storage.
 */
package com.sb24.diamond.classes.model.main;

import com.sb24.diamond.classes.utility.SamanString;

public class CustomerLadder {

    private int id;
    /**
     * Defaults to 10, not 0, so a step whose code was never set reports 10.
     */
    private int LadderStepCode = 10;
    private String ColorLadderStep, LadderName, LadderStepName, Bonus;
    /**
     * Both bounds are 0.0 until set. Nothing here checks that MinScore is at most MaxScore.
     */
    private double MaxScore, MinScore;
    /**
     * Public, and also exposed through its getter and setter; it is 0 until set.
     */
    public int MaxDailyTransferWallet;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColorLadderStep() {
        return ColorLadderStep;
    }

    public void setColorLadderStep(String colorLadderStep) {
        ColorLadderStep = colorLadderStep;
    }

    public double getMaxScore() {
        return MaxScore;
    }

    /**
     * Concatenating the double produces Java's decimal form, so 1500 becomes "1500.0" before
     * prepareString receives it. Callers who need the number should use getMaxScore.
     */
    public String getMaxScoreBySelectedLanguage() {
        return SamanString.prepareString(getMaxScore() + "");
    }

    public void setMaxScore(double maxScore) {
        MaxScore = maxScore;
    }

    public double getMinScore() {
        return MinScore;
    }

    public void setMinScore(double minScore) {
        MinScore = minScore;
    }

    public String getLadderName() {
        return LadderName;
    }

    public void setLadderName(String ladderName) {
        LadderName = ladderName;
    }

    public String getLadderStepName() {
        return LadderStepName;
    }

    public void setLadderStepName(String ladderStepName) {
        LadderStepName = ladderStepName;
    }

    public int getLadderStepCode() {
        return LadderStepCode;
    }

    public void setLadderStepCode(int ladderStepCode) {
        LadderStepCode = ladderStepCode;
    }

    public int getMaxDailyTransferWallet() {
        return MaxDailyTransferWallet;
    }

    public void setMaxDailyTransferWallet(int maxDailyTransferWallet) {
        MaxDailyTransferWallet = maxDailyTransferWallet;
    }

    public String getBonus() {
        return Bonus;
    }

    public void setBonus(String bonus) {
        Bonus = bonus;
    }

}
