package com.sb24.diamond.classes.model.httpResponse.nazarsanji;

/**
 * A survey answer as the survey screen hands it back: question ID, rate, comment, the
 * customer's CIF and the purchase it rates.
 */
public class UserResponse {

    public int Id;
    public float Rate;
    public String Comment;
    public String Cif;
    public int DetailId;

    public int getId() {
        return Id;
    }

    public float getRate() {
        return Rate;
    }

    public String getComment() {
        return Comment;
    }

    public String getCif() {
        return Cif;
    }

    public void setCif(String value) {
        Cif = value;
    }

    public int getDetailId() {
        return DetailId;
    }
}
