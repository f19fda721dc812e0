/*
 * Describes one survey question: ids, text, logo path, group and spend point name, option and
 * question type codes, a flag for selective comments, a question count, and its list of
 * NazarsanjiQuestionOptionsResponseObject options. It extends ServerResponse, so it also inherits
 * whatever fields that base type holds. All int fields default to 0 and the boolean to false when
 * never set, and SelectiveOptions stays null rather than empty until assigned, so code walking the
 * options must handle null.
 */
package com.sb24.diamond.classes.model.httpResponse.nazarsanji;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

import java.util.List;

public class NazarsanjiQuestionResponseObject extends ServerResponse{

    public int ID;
    public int DetailID;
    public String QuestionText;
    public String LogoImagePath;
    public String GroupCode;
    public String SpendPointName;
    public int SelectiveOptionType;
    public int QuestionTypeCode;
    public boolean IsSelectiveComments;
    public int QuestionCount;
    /**
     * Not initialised, so an unset value is null rather than an empty list.
     */
    public List<NazarsanjiQuestionOptionsResponseObject> SelectiveOptions;
    public int TypeID;

    public int getDetailID() {
        return DetailID;
    }

    public void setDetailID(int detailID) {
        DetailID = detailID;
    }

    public String getGroupCode() {
        return GroupCode;
    }

    public void setGroupCode(String groupCode) {
        GroupCode = groupCode;
    }

    public String getLogoImagePath() {
        return LogoImagePath;
    }

    public void setLogoImagePath(String logoImagePath) {
        LogoImagePath = logoImagePath;
    }

    public String getSpendPointName() {
        return SpendPointName;
    }

    public void setSpendPointName(String spendPointName) {
        SpendPointName = spendPointName;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getSelectiveOptionType() {
        return SelectiveOptionType;
    }

    public void setSelectiveOptionType(int selectiveOptionType) {
        SelectiveOptionType = selectiveOptionType;
    }

    public int getQuestionTypeCode() {
        return QuestionTypeCode;
    }

    public void setQuestionTypeCode(int questionTypeCode) {
        QuestionTypeCode = questionTypeCode;
    }

    /**
     * Reads IsSelectiveComments through a get prefix rather than is, and pairs with
     * setIsSelectiveComments.
     */
    public boolean getIsSelectiveComments() {
        return IsSelectiveComments;
    }

    public void setIsSelectiveComments(boolean selectiveComments) {
        IsSelectiveComments = selectiveComments;
    }

    public List<NazarsanjiQuestionOptionsResponseObject> getSelectiveOptions() {
        return SelectiveOptions;
    }

    public void setSelectiveOptions(List<NazarsanjiQuestionOptionsResponseObject> selectiveOptions) {
        SelectiveOptions = selectiveOptions;
    }

    public String getQuestionText() {
        return QuestionText;
    }

    public void setQuestionText(String questionText) {
        QuestionText = questionText;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }
}
