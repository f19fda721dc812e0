/*
 * Login reply whose Response carries a CustomerNew record next to the inherited Exception status.
 * Response is null until setResponse assigns it.
 */
package com.sb24.diamond.classes.model.httpResponse.accounting;

import com.oblario.samanium.classes.model.main.CustomerNew;
import com.sb24.diamond.classes.model.httpResponse.ServerResponse;

public class LoginResponse extends ServerResponse{
    public CustomerNew Response;

    public void setResponse(CustomerNew customer){
        this.Response = customer;
    }

    public CustomerNew getResponse(){
        return this.Response;
    }
}
