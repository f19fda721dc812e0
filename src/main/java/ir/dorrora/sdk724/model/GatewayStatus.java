package ir.dorrora.sdk724.model;

/**
 * The status part that every gateway answer carries: its code (rc), description (ds), sm, the
 * gateway's id (ti), message (m) and time (st).
 */
public abstract class GatewayStatus {

    private int responseCode = -1;
    private String description;
    private int sm;
    private int ti;
    private String message;
    private String st;

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setSm(int sm) {
        this.sm = sm;
    }

    public void setTi(int ti) {
        this.ti = ti;
    }

    protected int getTi() {
        return ti;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSt(String st) {
        this.st = st;
    }

    /**
     * The gateway's time of the answer.
     */
    public String getTimestamp() {
        return st;
    }

    /**
     * Back to no answer yet.
     */
    protected void clearStatus() {
        responseCode = -1;
        description = null;
        sm = 0;
        ti = 0;
        message = null;
        st = null;
    }
}
