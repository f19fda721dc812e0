package com.sb24.diamond.classes.model.config.scoreInfo;

import java.util.List;

/**
 * Score types earned on deposits.
 */
public class DepositScore {

    public List<DepositScoreTransactionItem> ScoreTypes;

    public List<DepositScoreTransactionItem> getScoreTypes() {
        return ScoreTypes;
    }
}
