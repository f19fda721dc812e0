package ir.dorrora.sdk724.model;

/**
 * The status of the last dynamic PIN request ("Success" or "Fail").
 */
public class StatusStore {

    private static StatusStore instance;
    private String status;

    private StatusStore() {
    }

    public static StatusStore getInstance() {
        if (instance == null)
            instance = new StatusStore();
        return instance;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
