/*
 * Server reply whose Response holds a list of tag strings. The field has no initializer, so
 * getResponse returns null until setResponse is called.
 */
package com.sb24.diamond.classes.model.httpRequest.tag;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

import java.util.List;

public class TagsResponse extends ServerResponse {
    public List<String> Response;

    public List<String> getResponse() {
        return Response;
    }

    public void setResponse(List<String> response) {
        Response = response;
    }
}
