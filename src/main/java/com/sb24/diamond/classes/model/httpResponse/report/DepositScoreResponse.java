/*
 * Holds its score entries as BankCard objects and prints them as text. toString emits, per entry,
 * a score line, a date line, an optional name line and a type line.
 */
package com.sb24.diamond.classes.model.httpResponse.report;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.main.BankCard;

import java.util.List;

public class DepositScoreResponse extends ServerResponse {

    public List<BankCard> Response;

    public List<BankCard> getResponse() {
        return Response;
    }

    public void setResponse(List<BankCard> response) {
        Response = response;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Response must be non-null, or this loop throws NullPointerException. An empty list
        // yields an empty string.
        for (BankCard obj : Response) {
            sb.append("Score : " + obj.getScore() + "\n");
            sb.append("Score Date : " + obj.getScoreDate() + "\n");
            // The name line appears only when getScoreName is non-null.
            if (obj.getScoreName() != null)
                sb.append("Score Name : " + obj.getScoreName() + "\n");
            sb.append("Score Type ID : " + obj.getScoreTypeID() + "\n");
        }
        return sb.toString();
    }

}
