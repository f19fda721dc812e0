/*
 * Empty subclass of BaseBusiness with no fields or methods of its own.
 */
package com.sb24.diamond.classes.businessLayout;

public class BusinessB2B extends BaseBusiness {
}
