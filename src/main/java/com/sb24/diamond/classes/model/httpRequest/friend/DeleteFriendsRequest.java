/*
 * Adds no fields or behaviour to SamanFriend, so a delete-friends payload carries exactly the
 * inherited data.
 */
package com.sb24.diamond.classes.model.httpRequest.friend;

import com.sb24.diamond.classes.model.main.SamanFriend;

public class DeleteFriendsRequest extends SamanFriend {

    public DeleteFriendsRequest() {
        super();
    }
}
