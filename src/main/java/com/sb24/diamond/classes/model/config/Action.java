/*
 * Plain holder pairing an action ID and name with a key ID; the fields are public and also
 * reachable through the getters and setters, so both paths read the same state.
 */
package com.sb24.diamond.classes.model.config;

public class Action {
           public int ActionID;
           public String ActionName;
           public int KeyID;

    public int getActionID() {
        return ActionID;
    }

    public void setActionID(int actionID) {
        ActionID = actionID;
    }

    public String getActionName() {
        return ActionName;
    }

    public void setActionName(String actionName) {
        ActionName = actionName;
    }

    public int getKeyID() {
        return KeyID;
    }

    public void setKeyID(int keyID) {
        KeyID = keyID;
    }
}
