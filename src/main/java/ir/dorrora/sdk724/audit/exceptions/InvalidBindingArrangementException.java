/*
 * Unchecked state exception that carries only a message string.
 */
package ir.dorrora.sdk724.audit.exceptions;

public class InvalidBindingArrangementException extends IllegalStateException {

    public InvalidBindingArrangementException(String msg){
        super(msg);
    }

}
