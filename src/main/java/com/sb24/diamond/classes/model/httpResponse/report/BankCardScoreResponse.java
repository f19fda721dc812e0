/*
 * Carries a list of BankCard score entries and turns them into readable text. toString writes one
 * block of lines per card, reading each card's score, date, optional name and score type.
 */
package com.sb24.diamond.classes.model.httpResponse.report;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;
import com.sb24.diamond.classes.model.main.BankCard;

import java.util.List;

public class BankCardScoreResponse extends ServerResponse {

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
        // Response must be non-null, or the loop throws NullPointerException. An empty list gives
        // an empty string.
        for (BankCard obj : Response) {
            sb.append("Score : " + obj.getScore() + "\n");
            sb.append("Score Date : " + obj.getScoreDate() + "\n");
            // The Score Name line is left out when the name is null, so a block has either three
            // or four lines.
            if (obj.getScoreName() != null)
                sb.append("Score Name : " + obj.getScoreName() + "\n");
            sb.append("Score Type ID : " + obj.getScoreTypeID() + "\n");

        }
        return sb.toString();
    }

}
