/*
 * Contract for each audit check: a short report tag, a readable message and a pass or fail result.
 */
package ir.dorrora.sdk724.audit.checks;

public interface SecurityCheck {

    public abstract String getTag();

    public abstract String getMessage();

    public abstract boolean isPassed();

}
