/*
 * Wraps one survey question as the Response payload, with accessors named getResponseObject and
 * setResponseObject.
 */
package com.sb24.diamond.classes.model.httpResponse.nazarsanji;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class GetNazarsanjiQuestionResponse extends ServerResponse {

    /**
     * Unlike the sibling response classes this starts null, so callers must check it before use.
     */
    public NazarsanjiQuestionResponseObject Response;

    public NazarsanjiQuestionResponseObject getResponseObject() {
        return Response;
    }

    public void setResponseObject(NazarsanjiQuestionResponseObject responseObject) {
        Response = responseObject;
    }

}
