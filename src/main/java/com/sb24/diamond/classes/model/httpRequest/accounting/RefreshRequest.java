/*
 * Adds no fields, so a refresh carries only what Request holds.
 */
package com.sb24.diamond.classes.model.httpRequest.accounting;

import com.sb24.diamond.classes.model.httpRequest.Request;

import java.io.Serializable;

public class RefreshRequest extends Request implements Serializable {

}
