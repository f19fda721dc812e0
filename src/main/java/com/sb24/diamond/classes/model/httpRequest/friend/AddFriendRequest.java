/*
 * Adds no fields or behaviour to SamanFriend, so an add-friend payload carries exactly the
 * inherited data.
 */
package com.sb24.diamond.classes.model.httpRequest.friend;

import com.sb24.diamond.classes.model.main.SamanFriend;

public class AddFriendRequest extends SamanFriend {

    public AddFriendRequest() {
        super();
    }
}
