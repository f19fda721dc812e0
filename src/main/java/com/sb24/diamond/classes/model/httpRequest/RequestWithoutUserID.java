package com.sb24.diamond.classes.model.httpRequest;

/**
 * Request sent before a customer is signed in, or by a class that holds its own UserID
 * (CustomerNew): the two credential fields and the language, without a user.
 */
public class RequestWithoutUserID {

    private String Ub1e6d0e_00d5_4934_bbc1_0de5de92725d;
    private String Pa369647_2eb2_469d_b894_09ad85a0e347;
    private String Language;

    public void setUb1e6d0e_00d5_4934_bbc1_0de5de92725d(String value) {
        Ub1e6d0e_00d5_4934_bbc1_0de5de92725d = value;
    }

    public void setPa369647_2eb2_469d_b894_09ad85a0e347(String value) {
        Pa369647_2eb2_469d_b894_09ad85a0e347 = value;
    }

    public void setLanguage(String language) {
        Language = language;
    }
}
