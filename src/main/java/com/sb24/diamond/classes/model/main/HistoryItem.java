/*
 * Holds one history row as five strings: Date, OperationName, MandeAmount, BedeAmount and
 * BesAmount. The fields are public and also have getters and setters. Nothing is parsed or
 * formatted here, so each value keeps exactly the text that was stored, and stays null until set.
 */
package com.sb24.diamond.classes.model.main;

public class HistoryItem {

    public String Date, OperationName, MandeAmount, BedeAmount, BesAmount;

    public String getMandeAmount() {
        return MandeAmount;
    }

    public void setMandeAmount(String mandeAmount) {
        MandeAmount = mandeAmount;
    }

    public String getBedeAmount() {
        return BedeAmount;
    }

    public void setBedeAmount(String bedeAmount) {
        BedeAmount = bedeAmount;
    }

    public String getBesAmount() {
        return BesAmount;
    }

    public void setBesAmount(String besAmount) {
        BesAmount = besAmount;
    }

    public String getOperationName() {
        return OperationName;
    }

    public void setOperationName(String operationName) {
        OperationName = operationName;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

}
