package com.sb24.diamond.classes.model.httpResponse;

/**
 * Status part of every reply: Code 1001 is success, any other code names an error message
 * (error_message_<code>); Message is the server's own text.
 */
public class ServerStatus {

    public int Code;
    public String Message;

    public int getCode() {
        return Code;
    }
}
