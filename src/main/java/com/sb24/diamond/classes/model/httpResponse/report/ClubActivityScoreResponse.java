/*
 * Carries a list of ClubActivity score entries and prints them in the same line format as the
 * BankCard score responses. toString writes one block per entry.
 */
package com.sb24.diamond.classes.model.httpResponse.report;

import com.sb24.diamond.classes.businessLayout.ClubActivity;
import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

import java.util.List;

public class ClubActivityScoreResponse extends ServerResponse {

    public List<ClubActivity> Response;

    public List<ClubActivity> getResponse() {
        return Response;
    }

    public void setResponse(List<ClubActivity> response) {
        Response = response;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A null Response throws NullPointerException here. An empty list returns an empty string.
        for (ClubActivity obj : Response) {
            sb.append("Score : " + obj.getScore() + "\n");
            sb.append("Score Date : " + obj.getScoreDate() + "\n");
            // The name line is skipped when it is null, so each block has three or four lines.
            if (obj.getScoreName() != null)
                sb.append("Score Name : " + obj.getScoreName() + "\n");
            sb.append("Score Type ID : " + obj.getScoreTypeID() + "\n");

        }
        return sb.toString();
    }

}
