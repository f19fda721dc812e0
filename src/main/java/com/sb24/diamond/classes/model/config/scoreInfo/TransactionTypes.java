package com.sb24.diamond.classes.model.config.scoreInfo;

/**
 * One transaction type that earns points on a bank device.
 */
public class TransactionTypes {

    public String TransactionTypeName;
    public String Modal;
    public String FontCode;
    public String Description;

    public String getTransactionTypeName() {
        return TransactionTypeName;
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
