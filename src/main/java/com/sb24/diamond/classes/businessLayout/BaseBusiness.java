/*
 * Empty base class that BusinessB2B, BusinessB2C and CommonBusiness extend; it adds no state or
 * behaviour.
 */
package com.sb24.diamond.classes.businessLayout;

public class BaseBusiness {
}
