/*
 * Server reply wrapping a list of SamanFriend entries. It starts empty, so getResponse returns an
 * empty list rather than null before any set.
 */
package com.sb24.diamond.classes.model.httpResponse;

import com.sb24.diamond.classes.model.main.SamanFriend;

import java.util.ArrayList;
import java.util.List;

public class SamanFriendResponse extends ServerResponse {
    List<SamanFriend> Response = new ArrayList<>();

    public List<SamanFriend> getResponse() {
        return Response;
    }

    public void setResponse(List<SamanFriend> response) {
        Response = response;
    }
}
