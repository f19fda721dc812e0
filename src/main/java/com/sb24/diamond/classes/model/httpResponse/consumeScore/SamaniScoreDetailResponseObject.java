/*
 * Holds a list of ScoreSamaniItem entries with a summed score and a last date. It extends
 * ServerResponse, so it also carries that envelope's fields.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeScore;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.main.consumeScore.ScoreSamaniItem;

import java.util.ArrayList;
import java.util.List;

public class SamaniScoreDetailResponseObject extends ServerResponse{
    /**
     * Empty, not null, at the start; the getter returns this list itself.
     */
    List<ScoreSamaniItem> SamaniScoreDetailList = new ArrayList<>();
    /**
     * Kept as text and null until set.
     */
    String LastDate;
    /**
     * Stored as given, 0 by default, and never derived from the list.
     */
    int SumSamaniScore;

    public List<ScoreSamaniItem> getSamaniScoreDetailList() {
        return SamaniScoreDetailList;
    }

    public void setSamaniScoreDetailList(List<ScoreSamaniItem> samaniScoreDetailList) {
        SamaniScoreDetailList = samaniScoreDetailList;
    }

    public int getSumSamaniScore() {
        return SumSamaniScore;
    }

    public void setSumSamaniScore(int sumSamaniScore) {
        SumSamaniScore = sumSamaniScore;
    }

    public String getLastDate() {
        return LastDate;
    }

    public void setLastDate(String lastDate) {
        LastDate = lastDate;
    }
}
