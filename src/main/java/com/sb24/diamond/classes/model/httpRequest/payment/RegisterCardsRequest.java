/*
 * Request subclass carrying a list of card strings.
 */
package com.sb24.diamond.classes.model.httpRequest.payment;

import com.sb24.diamond.classes.model.httpRequest.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegisterCardsRequest extends Request implements Serializable {

    public RegisterCardsRequest() {
        super();
    }

    /**
     * Starts as an empty ArrayList, so getCards returns non-null until setCards assigns another
     * list; the list is stored and returned as is.
     */
    List<String> Cards = new ArrayList<>();

    public List<String> getCards() {
        return Cards;
    }

    public void setCards(List<String> value) {
        this.Cards = value;
    }
}
