/*
 * Holds one score history record with name, date, score, device name, wallet rial value and two
 * separate int type fields, Type and Typex, each with its own accessors. Every accessor only reads
 * or assigns its public field, and unset ints read as 0.
 */
package com.sb24.diamond.classes.model.main.consumeScore;

import java.util.List;

public class ScoreSamaniItem {


    public int Id;
    public String Name;
    public String ScoreDate;
    public int Score;
    public int Type;
    public int Typex;
    public String DeviceName;
    /**
     * An int here, while MyPurchasesItem and SamanLottery keep WalletRialValue as a String.
     */
    public int WalletRialValue;

    /**
     * May be null; getTags hands back this same list rather than a copy.
     */
    public List<Tag> tags;

    public int getWalletRialValue() {
        return WalletRialValue;
    }

    public void setWalletRialValue(int walletRialValue) {
        WalletRialValue = walletRialValue;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String DeviceName) {
        this.DeviceName = DeviceName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getScoreDate() {
        return ScoreDate;
    }

    public void setScoreDate(String scoreDate) {
        ScoreDate = scoreDate;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public int getTypex() {
        return Typex;
    }

    public void setTypex(int typex) {
        Typex = typex;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
