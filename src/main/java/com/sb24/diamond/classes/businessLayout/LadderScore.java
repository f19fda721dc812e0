/*
 * Plain data holder for a score entry: two integer scores and a date kept as an unparsed string,
 * each set and read through paired accessors with no checks.
 */
package com.sb24.diamond.classes.businessLayout;

public class LadderScore {
    private int SamanScore;
    private int Score;
    private String ScoreDate;


    public int getSamanScore() {
        return SamanScore;
    }

    public void setSamanScore(int samanScore) {
        SamanScore = samanScore;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getScoreDate() {
        return ScoreDate;
    }

    public void setScoreDate(String scoreDate) {
        ScoreDate = scoreDate;
    }
}
