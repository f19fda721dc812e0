package com.sb24.diamond.classes.model.httpResponse.nazarsanji;

/**
 * One option of a survey question; IsSelected and Comment are set on the device.
 */
public class NazarsanjiQuestionOptionsResponseObject {

    public int Id;
    public String Text;
    public boolean IsSelected;
    public String Comment;

    public int getId() {
        return Id;
    }

    public String getText() {
        return Text;
    }

    public boolean isSelected() {
        return IsSelected;
    }

    public void setSelected(boolean value) {
        IsSelected = value;
    }

    public void setComment(String value) {
        Comment = value;
    }
}
