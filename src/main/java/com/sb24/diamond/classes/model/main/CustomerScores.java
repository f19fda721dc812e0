/*
 * Holds a customer's Score, SamanScore and StarScore. The two int scores are returned as strings
 * produced by SamanString.addSeparatorX, while getScoreAsInt and getSamanScoreAsInt give the raw
 * values for arithmetic.
 */
package com.sb24.diamond.classes.model.main;

import com.sb24.diamond.classes.utility.SamanString;

public class CustomerScores {

    private int id, Score, SamanScore;
    private double StarScore;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns text, not a number, even though the setter takes an int, so the getter and setter
     * types differ.
     */
    public String getSamanScore() {
       return SamanString.addSeparatorX(SamanScore);
    }

    public int getSamanScoreAsInt() {
        return SamanScore;
    }

    public void setSamanScore(int samanScore) {
        SamanScore = samanScore;
    }

    public String getScore() {
       return SamanString.addSeparatorX(Score);
    }

    public int getScoreAsInt() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public double getStarScore() {
        return StarScore;
    }

    public void setStarScore(double starScore) {
        StarScore = starScore;
    }

}
