package com.sb24.diamond.classes.model.config.scoreInfo;

import com.sb24.diamond.classes.model.main.BankingDevice;

import java.util.List;

/**
 * Score types earned on bank devices, each with its transaction types.
 */
public class SamanScore {

    public List<BankingDevice> ScoreTypes;

    public List<BankingDevice> getScoreTypes() {
        return ScoreTypes;
    }
}
