package com.sb24.diamond.classes.model.config.scoreInfo;

/**
 * One deposit type that earns points, with its rule text.
 */
public class DepositScoreTransactionItem {

    public int ID;
    public String ScoreTypeName;
    public String DepositName;
    public String Modal;
    public String FontCode;
    public String Description;

    public int getID() {
        return ID;
    }

    public String getScoreTypeName() {
        return ScoreTypeName;
    }

    public String getDepositName() {
        return DepositName;
    }

    public String getModal() {
        return Modal;
    }

    public String getFontCode() {
        return FontCode;
    }

    public String getDescription() {
        return Description;
    }
}
