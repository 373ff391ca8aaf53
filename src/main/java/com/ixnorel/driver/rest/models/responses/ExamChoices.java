/*
 * Holds one answer choice's text and tracks whether it is pressed and whether it is correct.
 */
package com.ixnorel.driver.rest.models.responses;

public class ExamChoices {

    /**
     * Only pressed is initialized to false; correct starts as null until setCorrect is called.
     */
    Boolean correct, pressed = false;
    String text;

    public ExamChoices(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Boolean getPressed() {
        return pressed;
    }

    public void setPressed(Boolean pressed) {
        this.pressed = pressed;
    }

    public Boolean getCorrect() {
        return correct;
    }

    public void setCorrect(Boolean correct) {
        this.correct = correct;
    }

    /**
     * Flips pressed; pressed must not be null here, since !pressed unboxes it.
     */
    public void togglePressed() {
        if (!pressed) pressed = true;
        else pressed = false;
    }
}
