package com.sb24.diamond.classes.model.httpRequest;

/**
 * Deposit report of a customer by CIF number, or of one deposit.
 */
public class ReportRequest extends Request {

    private String CifNo;
    private String DepositNo;

    public void setCifNo(String value) {
        CifNo = value;
    }

    public void setDepositNo(String value) {
        DepositNo = value;
    }
}
