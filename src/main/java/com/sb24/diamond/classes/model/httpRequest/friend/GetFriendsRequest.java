package com.sb24.diamond.classes.model.httpRequest.friend;

import com.sb24.diamond.classes.model.httpRequest.Request;

/**
 * One page of the friends the customer invited.
 */
public class GetFriendsRequest extends Request {

    private int pagesize;
    private int pageindex;

    public void setPagesize(int value) {
        pagesize = value;
    }

    public void setPageindex(int value) {
        pageindex = value;
    }
}
