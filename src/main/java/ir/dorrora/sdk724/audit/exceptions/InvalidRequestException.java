/*
 * Final unchecked state exception that carries only a message string.
 */
package ir.dorrora.sdk724.audit.exceptions;

public final class InvalidRequestException extends IllegalStateException {

    public InvalidRequestException(String msg){
        super(msg);
    }

}
