package com.sb24.diamond.classes.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.oblario.samanium.R;
import com.oblario.samanium.classes.model.main.CustomerNew;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.config.SamaniumSetting.SamaniumServerSetting;
import com.sb24.diamond.classes.model.httpResponse.config.ConfigResponse;
import com.sb24.diamond.classes.model.httpResponse.consumeWallet.WalletObject;
import com.sb24.diamond.classes.model.main.CustomerScores;
import com.sb24.diamond.classes.model.main.SamaniumApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Validator validator = new Validator();

    private EditText field(String text) {
        EditText editText = new EditText(context);
        editText.setText(text);
        return editText;
    }

    @Test
    public void mobileNumberAndNationalCode() {
        assertTrue(validator.phoneFieldValid(field("09121234567")));
        assertTrue(validator.phoneFieldValid(field("۰۹۱۲۱۲۳۴۵۶۷")));
        assertFalse(validator.phoneFieldValid(field("9121234567")));
        assertFalse(validator.phoneFieldValid(field("0912123456a")));

        assertTrue(validator.nationalCodeFieldCheck(field("0013542419")));
        assertNull(validator.nationalCodeFailedRason(context, field("1234567891")));
        assertFalse(validator.nationalCodeFieldCheck(field("0013542418")));
        assertFalse(validator.nationalCodeFieldCheck(field("1111111111")));
        assertEquals(context.getString(R.string.yourInputNotCorrect), validator.nationalCodeFailedRason(context, field("12345")));
    }

    @Test
    public void passwords() {
        assertTrue(validator.passwordFieldCheckForLogin(field("x")));
        assertEquals(context.getString(R.string.password_should_not_be_empty), validator.passwordFailedRason(context, field("")));
        assertTrue(validator.passwordConfirmFieldCheck(field("secret1"), field("secret1")));
        assertFalse(validator.passwordConfirmFieldCheck(field("secret1"), field("secret2")));
        assertFalse(validator.passwordConfirmFieldCheck(field("abc"), field("abc")));
        assertEquals(context.getString(R.string.password_should_not_be_empty), validator.passwordConfirmFailedRason(context, field(""), field("")));
    }

    @Test
    public void bankCardFields() {
        assertNull(validator.CardNumberValid(context, "6219-8610-0000-0009"));
        assertNotNull(validator.CardNumberValid(context, "6219-8610-0000-0008"));
        assertNotNull(validator.CardNumberValid(context, "1234561234567896"));
        assertTrue(validator.CardNumberValid2(context, "1234"));
        assertFalse(validator.CardNumberValid2(context, "1234-56"));
        assertTrue(validator.isSamanBankCard(context, "6219-86"));
        assertFalse(validator.isSamanBankCard(context, "6037-9912"));
        assertTrue(validator.isSamanBankIBAN(context, "12056000000001234567890"));
        assertFalse(validator.isSamanBankIBAN(context, "12017000000001234567890"));
        assertTrue(validator.isNumeric("123 456"));
        assertFalse(validator.isNumeric("IR123"));

        assertNull(validator.cvv2BankCardFieldCheck(context, field("123")));
        assertNotNull(validator.cvv2BankCardFieldCheck(context, field("12")));
        assertNull(validator.passwordBankCardFieldIsValid(context, field("12345")));
        assertNotNull(validator.passwordBankCardFieldIsValid(context, field("12a45")));
        assertNull(validator.yearAndMonthFieldCheck(context, field("99"), field("12")));
        assertNotNull(validator.yearAndMonthFieldCheck(context, field("01"), field("01")));
        assertNotNull(validator.yearAndMonthFieldCheck(context, field("99"), field("13")));
    }

    @Test
    public void transfersStayWithinTheBalance() {
        Global.customerNew = new CustomerNew();
        Global.customerNew.setScores(new CustomerScores());
        Global.customerNew.getScores().setSamanScore(500);
        Global.customerNew.setWalletInfo(new WalletObject());
        Global.customerNew.getWalletInfo().setBalance("10000");
        SamaniumApplication.config = new ConfigResponse();
        SamaniumApplication.config.getResponse().setSamaniumSetting(new SamaniumServerSetting());
        SamaniumApplication.config.getResponse().getSamaniumSetting().setTransferWalletWage(500);
        SamaniumApplication.config.getResponse().getSamaniumSetting().setMinTransferWallet(1000);
        try {
            assertTrue(validator.samaniPointIsEnugh(field("500 samani")));
            assertFalse(validator.samaniPointIsEnugh(field("501")));
            assertFalse(validator.samaniPointIsEnugh(field("0")));
            assertTrue(validator.walletIsEnugh(field("9,500")));
            assertFalse(validator.walletIsEnugh(field("9,501")));
            assertFalse(validator.walletIsEnugh(field("900")));
        } finally {
            Global.customerNew = null;
            SamaniumApplication.config = null;
        }
    }
}
