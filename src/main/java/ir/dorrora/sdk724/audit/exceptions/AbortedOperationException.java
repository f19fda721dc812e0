/*
 * Unchecked state exception; ApiClient throws it when TLS trust setup cannot be completed.
 */
package ir.dorrora.sdk724.audit.exceptions;

public class AbortedOperationException extends IllegalStateException {

    public AbortedOperationException(String msg){
        super(msg);
    }

}
