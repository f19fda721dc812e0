/*
 * Server reply wrapping a list of history items next to the Exception status inherited from
 * ServerResponse.
 */
package com.sb24.diamond.classes.model.httpResponse;

import com.sb24.diamond.classes.model.main.HistoryItem;

import java.util.ArrayList;
import java.util.List;

public class HistoryListResponse  extends ServerResponse {
    /**
     * Starts as an empty list, so readers get null only if setResponse is passed null.
     */
    List<HistoryItem> Response = new ArrayList<>();

    public List<HistoryItem> getResponse() {
        return Response;
    }

    public void setResponse(List<HistoryItem> response) {
        Response = response;
    }
}
