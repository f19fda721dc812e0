package com.sb24.diamond.classes.businessLayout;

/**
 * One club activity the customer scored for, as the score report sends it.
 */
public class ClubActivity {

    public int Score;
    public String ScoreDate;
    public String ScoreName;
    public int ScoreTypeID;

    public int getScore() {
        return Score;
    }

    public String getScoreDate() {
        return ScoreDate;
    }

    public String getScoreName() {
        return ScoreName;
    }

    public int getScoreTypeID() {
        return ScoreTypeID;
    }
}
