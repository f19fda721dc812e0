/*
 * Carries a single boxed maintenance flag, exposed both as a public field and through a getter and
 * setter.
 */
package com.sb24.diamond.classes.model.httpResponse.config.maintenance;

public class MaintenanceModeResponceObject {

    public Boolean IsMaintenance;

    public Boolean getMaintenance() {
        return IsMaintenance;
    }

    public void setMaintenance(Boolean maintenance) {
        IsMaintenance = maintenance;
    }
}
