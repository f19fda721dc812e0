package ir.dorrora.sdk724.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LuhnValidatorTest {

    @Test
    public void acceptsOnlySixteenDigitsWithValidChecksum() {
        assertTrue(LuhnValidator.isValidLuhn("4111111111111111"));
        assertFalse(LuhnValidator.isValidLuhn("4111111111111112"));
        assertFalse(LuhnValidator.isValidLuhn("411111111111111"));
        assertFalse(LuhnValidator.isValidLuhn("41111111111111a1"));
        assertFalse(LuhnValidator.isValidLuhn(""));
    }
}
