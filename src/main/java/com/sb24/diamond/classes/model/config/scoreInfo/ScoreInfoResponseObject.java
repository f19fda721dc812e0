package com.sb24.diamond.classes.model.config.scoreInfo;

/**
 * The two score-rate tables; either may be null when the server leaves it out.
 */
public class ScoreInfoResponseObject {

    public SamanScore SamaniScore;
    public DepositScore DepositScore;

    public SamanScore getSamaniScore() {
        return SamaniScore;
    }

    public DepositScore getDepositScore() {
        return DepositScore;
    }
}
