/*
 * Holds one score entry tied to a deposit: the amount and deposit number as text, the score, type
 * codes, date and tags. All accessors are plain except the two amount getters, which parse Amount.
 */
package com.sb24.diamond.classes.model.main.consumeScore;

import com.sb24.diamond.classes.utility.SamanString;

import java.util.List;

public class ScoreDepositItem {
    public int ID;
    public String Amount;
    public String DepositNum;
    public int Score;
    public int Type;
    public String ScoreDate;
    public int TypeId;

    public List<Tag> tags;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Returns a long despite the name, so amounts beyond the int range parse without overflow;
     * null, empty or non-digit text throws NumberFormatException.
     */
    public long getAmountAsInt(){
        return Long.parseLong(Amount);
    }

    public String getAmount() {
        // Parses and then formats through SamanString.addSeparatorX, so it fails on the same
        // inputs as getAmountAsInt.
        return SamanString.addSeparatorX(Long.parseLong(Amount));
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDepositNum() {
        return DepositNum;
    }

    public void setDepositNum(String depositNum) {
        DepositNum = depositNum;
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

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }
}
