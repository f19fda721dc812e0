package com.sb24.diamond.activities.samanium;

import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;

/**
 * The invite-friends screen (samanium menu, slides, notification action 107). Only the class its
 * callers start is here so far; the invitation itself is the invitations issue's part.
 */
public class InviteFriendsActivity extends SamaniumActivityWithTimer {
}
