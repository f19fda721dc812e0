/*
 * Describes a point transfer between two users: sending and receiving user ids plus an amount and
 * a score. All four are strings, so numeric values are not parsed or range-checked here, and each
 * stays null until its setter runs.
 */
package com.sb24.diamond.classes.model.httpRequest.accounting;

import com.sb24.diamond.classes.model.httpRequest.Request;

import java.io.Serializable;

public class TransferPointRequest extends Request implements Serializable {


    private String Amount;
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String pAmount) {
        Amount = pAmount;
    }



    private String UserIdFrom;
    public String getUserIdFrom() {
        return UserIdFrom;
    }

    public void setUserIdFrom(String pUserIdFrom) {
        UserIdFrom = pUserIdFrom;
    }


    private String UserIdTo;
    public String getUserIdTo() {
        return UserIdTo;
    }

    public void setUserIdTo(String userIdTo) {
        UserIdTo = userIdTo;
    }



    private String Score;
    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }
}
