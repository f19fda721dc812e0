/*
 * Holds ladder score data: the last calculated values LastCalcSamanScore and LastCalcScore, kept
 * as strings, and a list of LadderScore entries in ListScores.
 */
package com.sb24.diamond.classes.model.httpResponse.report;

import com.sb24.diamond.classes.businessLayout.LadderScore;
import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

import java.util.List;

public class LadderScoreResponseObject extends ServerResponse {

    /**
     * Both last-calculated scores are text, so callers must parse them before doing arithmetic.
     * Like the list, they are null until set.
     */
    public String LastCalcSamanScore;
    public String LastCalcScore;
    public List<LadderScore> ListScores;

    public String getLastCalcSamanScore() {
        return LastCalcSamanScore;
    }

    public void setLastCalcSamanScore(String lastCalcSamanScore) {
        LastCalcSamanScore = lastCalcSamanScore;
    }

    public String getLastCalcScore() {
        return LastCalcScore;
    }

    public void setLastCalcScore(String lastCalcScore) {
        LastCalcScore = lastCalcScore;
    }

    public List<LadderScore> getListScores() {
        return ListScores;
    }

    public void setListScores(List<LadderScore> listScores) {
        ListScores = listScores;
    }
}
