/*
 * Describes one ladder step: a name, a code, the step number, and a score range from MinScore to
 * MaxScore.
 */
package com.sb24.diamond.classes.model.httpResponse.ladderSteps;

public class LadderStepInfoResponse {

    public String Name;
    public String Code;
    /**
     * Boxed Integers stay null when unset, and unboxing a null Step, MinScore or MaxScore into an
     * int throws NullPointerException.
     */
    public Integer Step;
    public Integer MinScore;
    public Integer MaxScore;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public Integer getStep() {
        return Step;
    }

    public void setStep(Integer step) {
        Step = step;
    }

    public Integer getMinScore() {
        return MinScore;
    }

    public void setMinScore(Integer minScore) {
        MinScore = minScore;
    }

    public Integer getMaxScore() {
        return MaxScore;
    }

    public void setMaxScore(Integer maxScore) {
        MaxScore = maxScore;
    }
}
