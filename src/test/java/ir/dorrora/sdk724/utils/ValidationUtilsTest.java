package ir.dorrora.sdk724.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValidationUtilsTest {

    /** The dynamic PIN is read from the bank's SMS, on the line that names it or the next one. */
    @Test
    public void extractsDynamicPinFromSms() {
        assertEquals("123456", ValidationUtils.extractCode("رمز پویا: 123456"));
        assertEquals("654321", ValidationUtils.extractCode("بانک نمونه\nرمز پویا شما\n654321\nمدت اعتبار 2 دقیقه"));
        assertEquals("", ValidationUtils.extractCode("بانک نمونه\nرمز پویا شما"));
        assertEquals("", ValidationUtils.extractCode("پیام بدون کد 123456"));
    }
}
