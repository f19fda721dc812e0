package com.sb24.diamond.classes.model.httpRequest;

/**
 * Asks whether the named application is in maintenance; sent before any sign-in.
 */
public class MaintenanceModeRequest extends RequestWithoutUserID {

    private String ApplicationName;

    public void setApplicationName(String value) {
        ApplicationName = value;
    }
}
