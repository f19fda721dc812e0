/*
 * Wraps the slides, held as an array, in the ServerResponse envelope.
 */
package com.sb24.diamond.classes.model.httpResponse.config.slideShow;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class SlideShowResponse extends ServerResponse {

    /**
     * Null until set and possibly empty, so code that iterates it must check for null first.
     */
    public SlideShowResponceObject[] Response;

    public SlideShowResponceObject[] getResponse() {
        return Response;
    }

    public void setResponse(SlideShowResponceObject[] response) {
        Response = response;
    }
}
