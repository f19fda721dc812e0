package com.sb24.diamond.classes.model.httpRequest.consumeScore;

import com.sb24.diamond.classes.model.httpRequest.Request;

/**
 * One page of the score ledger of a deposit, from a score date.
 */
public class DepositScoreDetailsListRequest extends Request {

    private String DepositNum;
    private String ScoreDate;
    private int pagesize;
    private int pageindex;

    public void setDepositNum(String value) {
        DepositNum = value;
    }

    public void setScoreDate(String value) {
        ScoreDate = value;
    }

    public void setPagesize(int value) {
        pagesize = value;
    }

    public void setPageindex(int value) {
        pageindex = value;
    }
}
