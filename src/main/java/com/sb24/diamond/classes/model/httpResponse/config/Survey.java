/*
 * Survey part of a batch reply, holding QuestionCount as an int that defaults to 0.
 */
package com.sb24.diamond.classes.model.httpResponse.config;

public class Survey {
    public int QuestionCount;

    public Survey() {

    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }
}
