/*
 * Carries a list of BranchResponseObject entries as the Response payload of a ServerResponse, one
 * object per branch.
 */
package com.sb24.diamond.classes.model.httpResponse.creditCard;

import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

import java.util.ArrayList;
import java.util.List;

public class branchListResponse extends ServerResponse {

    /**
     * Starts as an empty ArrayList, so iterating a fresh response loops zero times instead of
     * failing.
     */
    public List<BranchResponseObject> Response = new ArrayList<BranchResponseObject>();

    public List<BranchResponseObject> getResponse() {
        return Response;
    }

    public void setResponse(List<BranchResponseObject> response) {
        Response = response;
    }
}
