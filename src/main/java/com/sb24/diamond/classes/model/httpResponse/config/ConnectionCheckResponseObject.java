/*
 * Holds two strings, PKDBClient and NewPKDBClient, both null until their setters run.
 */
package com.sb24.diamond.classes.model.httpResponse.config;

public class ConnectionCheckResponseObject {
    public String NewPKDBClient;
    public String PKDBClient;

    public ConnectionCheckResponseObject() {

    }

    public String getNewPKDBClient() {
        return NewPKDBClient;
    }

    public void setNewPKDBClient(String newPKDBClient) {
        NewPKDBClient = newPKDBClient;
    }

    public String getPKDBClient() {
        return PKDBClient;
    }

    /**
     * The parameter shares the field's name, so this.PKDBClient is needed to assign the field
     * rather than the parameter.
     */
    public void setPKDBClient(String PKDBClient) {
        this.PKDBClient = PKDBClient;
    }
}
