/*
 * Describes one banking device entry: an ID, the text fields Name, Modal, Description, FontCode
 * and ScoreTypeName, a numeric DeviceIsoCode and a list of TransactionTypes. Every field is public
 * and also has a getter and setter, so callers can use either path. The strings and the list stay
 * null, and the numbers stay 0, until they are set.
 */
package com.sb24.diamond.classes.model.main;

import com.sb24.diamond.classes.model.config.scoreInfo.TransactionTypes;

import java.util.List;

public class BankingDevice {

    public int ID;
    public String Name, Modal, Description, FontCode, ScoreTypeName;
    public int DeviceIsoCode;
    /**
     * The field has the same name as its element type. Java tells them apart by context, so the
     * generic argument still refers to the class.
     */
    public List<TransactionTypes> TransactionTypes;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getFontCode() {
        return FontCode;
    }

    public void setFontCode(String fontCode) {
        FontCode = fontCode;
    }

    public String getScoreTypeName() {
        return ScoreTypeName;
    }

    public void setScoreTypeName(String scoreTypeName) {
        ScoreTypeName = scoreTypeName;
    }

    public List<TransactionTypes> getTransactionTypes() {
        return TransactionTypes;
    }

    public void setTransactionTypes(List<TransactionTypes> transactionTypes) {
        TransactionTypes = transactionTypes;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getModal() {
        return Modal;
    }

    public void setModal(String modal) {
        Modal = modal;
    }

    public int getDeviceIsoCode() {
        return DeviceIsoCode;
    }

    public void setDeviceIsoCode(int deviceIsoCode) {
        DeviceIsoCode = deviceIsoCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
