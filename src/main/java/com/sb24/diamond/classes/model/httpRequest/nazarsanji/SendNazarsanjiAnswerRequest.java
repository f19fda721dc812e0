package com.sb24.diamond.classes.model.httpRequest.nazarsanji;

import com.sb24.diamond.classes.model.httpRequest.Request;

/**
 * The customer's answer to a survey question: the chosen rate and comment, and for a
 * purchase survey the purchase and its group.
 */
public class SendNazarsanjiAnswerRequest extends Request {

    private int id;
    private float point;
    private String cifno;
    private String comment;
    private String operatorname;
    private String DetailId;
    private String GroupCode;
    private int SpendPointTypeId;
    private String MobileNo;

    public void setId(int value) {
        id = value;
    }

    public void setPoint(float value) {
        point = value;
    }

    public void setCifno(String value) {
        cifno = value;
    }

    public void setComment(String value) {
        comment = value;
    }

    public void setOperatorname(String value) {
        operatorname = value;
    }

    public void setDetailId(String value) {
        DetailId = value;
    }

    public void setGroupCode(String value) {
        GroupCode = value;
    }

    public void setSpendPointTypeId(int value) {
        SpendPointTypeId = value;
    }

    public void setMobileNo(String value) {
        MobileNo = value;
    }
}
