/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.sb24.diamond.classes.model.httpResponse.payment;

public class ResponseObject {
}
