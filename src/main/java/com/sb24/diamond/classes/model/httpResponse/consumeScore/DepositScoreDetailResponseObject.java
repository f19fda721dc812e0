/*
 * Holds a deposit-score total and its item list. It extends ServerResponse itself, so it also
 * carries that class's envelope fields.
 */
package com.sb24.diamond.classes.model.httpResponse.consumeScore;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.main.consumeScore.ScoreDepositItem;

import java.util.ArrayList;
import java.util.List;

public class DepositScoreDetailResponseObject extends ServerResponse {

    /**
     * Defaults to 0 if never set; it is stored as given and is not recomputed from the list.
     */
    int SumDepositScore;

    List<ScoreDepositItem> DepositScoreDetailList = new ArrayList<>();

    public int getSumDepositScore() {
        return SumDepositScore;
    }

    public void setSumDepositScore(int sumDepositScore) {
        this.SumDepositScore = sumDepositScore;
    }

    /**
     * Returns DepositScoreDetailList, the live list rather than a copy; setResponse replaces it.
     */
    public List<ScoreDepositItem> getResponse() {
        return DepositScoreDetailList;
    }

    public void setResponse(List<ScoreDepositItem> depositScoreDetailList) {
        this.DepositScoreDetailList = depositScoreDetailList;
    }

}
