package ir.dorrora.sdk724;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import ir.dorrora.sdk724.facade.Sdk724;
import ir.dorrora.sdk724.ui.card.ExpiryDateDialog;
import ir.dorrora.sdk724.ui.mainscreen.ExitConfirmDialog;
import ir.dorrora.sdk724.ui.mainscreen.SdkMainScreenActivity;
import ir.dorrora.sdk724.ui.snackbar.SnackbarView;
import stub.club.TestClub;
import stub.gateway.GatewayServer;

/**
 * The payment module's jobs, started as an app screen starts it (Sdk724 facade) and answered by
 * the gateway stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PaymentJobsTest {

    private static GatewayServer gateway;
    private ActivityController<SdkMainScreenActivity> controller;
    private SdkMainScreenActivity screen;
    private Result result;

    /** An app screen; its data directory is where Android installs the app. */
    public static class HostScreen extends Activity {
        @Override
        public File getFilesDir() {
            return new File("/data/data/" + getPackageName() + "/files");
        }
    }

    static class Result implements Sdk724.OnResultListener {
        Sdk724.Response response;
        String auditMessage;

        @Override
        public void onPaymentFailed(Sdk724.Response response) {
            this.response = response;
        }

        @Override
        public void onPaymentSucceed(Sdk724.Response response) {
            this.response = response;
        }

        @Override
        public void onAuditFailed(String message) {
            this.auditMessage = message;
        }
    }

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = TestClub.gateway();
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @After
    public void closeScreen() {
        gateway.setPaying(false);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the module the way the app's fee screens do, and opens its payment screen. */
    private void startPayment(String paymentParams, Class<? extends Activity> hostClass) {
        Activity host = Robolectric.buildActivity(hostClass).setup().get();
        result = new Result();
        Sdk724.instance().activity(host)
                .request(new Sdk724.Request().mPin("3170").msisdn("09121234567")
                        .paymentParams(paymentParams).additionalData("order-7").nightMode(false))
                .listener(result).start();
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent != null) {
            controller = Robolectric.buildActivity(SdkMainScreenActivity.class, intent).setup();
            screen = controller.get();
        }
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out; screen is " + screen.currentScreen() + ", message " + message());
    }

    /** Waits until the screen shows the payment methods or the filled-in receipt. */
    private void waitForScreen(String name) throws Exception {
        int shown = name.equals("receipt") ? R.id.zz_sdk_receipt_trx_result : R.id.zz_sdk_card_btn_confirm_pay;
        waitFor(() -> name.equals(screen.currentScreen()) && screen.findViewById(shown) != null
                && (!name.equals("receipt") || text(shown).length() > 0));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message bar the module shows last. */
    private String message() {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            if (child instanceof SnackbarView) {
                return ((TextView) ((ViewGroup) child).getChildAt(0)).getText().toString();
            }
        }
        return null;
    }

    private void payByCard(String pan, String pin2) throws Exception {
        waitForScreen("payment_method");
        type(R.id.zz_sdk_card_autotv_pan, pan);
        type(R.id.zz_sdk_card_et_pin2, pin2);
        click(R.id.zz_sdk_card_btn_confirm_pay);
    }

    @Test
    public void cardPaymentReachesGatewayAndReceiptShowsItsAnswer() throws Exception {
        startPayment("0|150000", HostScreen.class);
        waitForScreen("payment_method");
        assertEquals("پذیرنده 3170", text(R.id.zz_sdk_merchant_summary_tv_merchant_name));
        assertEquals("150,000 ریال", text(R.id.zz_sdk_merchant_tv_amount));

        payByCard("6037991234567893", "12345");
        waitForScreen("receipt");
        assertEquals(screen.getString(R.string.zz_sdk_receipt_trx_result_nok), text(R.id.zz_sdk_receipt_trx_result));
        assertTrue(text(R.id.zz_sdk_receipt_trx_payment_desc).contains("پرداخت انجام نشد"));
        assertEquals("6037-99**-****-7893", text(R.id.zz_sdk_receipt_trx_payment_method));

        click(R.id.zz_sdk_receipt_btn_confirm_close);
        assertFalse(result.response.isSuccessful());
        assertEquals(GatewayServer.UNPAID, result.response.getCode());
        assertTrue(screen.isFinishing());
    }

    private View dialogView(Class<? extends DialogFragment> dialog, int id) {
        DialogFragment fragment = (DialogFragment) screen.getFragmentManager().findFragmentByTag(dialog.getCanonicalName());
        return fragment.getDialog().findViewById(id);
    }

    /** A card whose bank takes this amount with CVV2 and expiry only: its BIN shows those fields. */
    private void enterCvv2Card() throws Exception {
        waitForScreen("payment_method");
        type(R.id.zz_sdk_card_autotv_pan, "627412");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.zz_sdk_card_linear_ipg_fields).getVisibility());
        type(R.id.zz_sdk_card_autotv_pan, "6274121234567899");
        type(R.id.zz_sdk_card_et_pin2, "12345");
    }

    @Test
    public void cvv2CardPaysWhenTheGatewayIsSetToPay() throws Exception {
        gateway.setPaying(true);
        startPayment("0|150000", HostScreen.class);
        enterCvv2Card();
        type(R.id.zz_sdk_card_et_cvv2, "123");
        click(R.id.zz_sdk_card_et_exp2);
        dialogView(ExpiryDateDialog.class, R.id.zz_sdk_card_exp_date_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.zz_sdk_card_btn_confirm_pay);
        waitForScreen("receipt");
        assertEquals(screen.getString(R.string.zz_sdk_receipt_trx_result_ok), text(R.id.zz_sdk_receipt_trx_result));
        assertEquals("3170", text(R.id.zz_sdk_receipt_trx_payment_terminal));
        String trace = text(R.id.zz_sdk_receipt_trx_payment_user_tracenumber);

        click(R.id.zz_sdk_receipt_btn_confirm_close);
        assertTrue(result.response.isSuccessful());
        assertEquals(0, result.response.getCode());
        assertEquals("order-7", result.response.getAdditionalData());
        assertEquals(trace, result.response.getUserRefNum());
    }

    @Test
    public void cardInputErrorsStopThePayment() throws Exception {
        startPayment("0|150000", HostScreen.class);
        payByCard("6037991234567894", "12345");
        assertEquals(screen.getString(R.string.zz_sdk_card_error_invalid_card), message());

        type(R.id.zz_sdk_card_autotv_pan, "6037991234567893");
        type(R.id.zz_sdk_card_et_pin2, "1234");
        click(R.id.zz_sdk_card_btn_confirm_pay);
        assertEquals(screen.getString(R.string.zz_sdk_card_error_pin2_length), message());
        assertEquals("payment_method", screen.currentScreen());
        assertEquals(null, result.response);
    }

    @Test
    public void cvv2CardNeedsCvv2AndExpiry() throws Exception {
        startPayment("0|150000", HostScreen.class);
        enterCvv2Card();
        click(R.id.zz_sdk_card_btn_confirm_pay);
        assertEquals(screen.getString(R.string.zz_sdk_card_error_empty_cvv2), message());

        type(R.id.zz_sdk_card_et_cvv2, "123");
        click(R.id.zz_sdk_card_btn_confirm_pay);
        assertEquals(screen.getString(R.string.zz_sdk_card_error_empty_expdate), message());
        assertEquals("payment_method", screen.currentScreen());
    }

    @Test
    public void gatewayErrorCodeGoesToReceiptAndApp() throws Exception {
        startPayment("0|0", HostScreen.class);
        waitForScreen("receipt");
        assertEquals(screen.getString(R.string.zz_sdk_receipt_trx_result_nok), text(R.id.zz_sdk_receipt_trx_result));
        assertTrue(text(R.id.zz_sdk_receipt_trx_payment_desc).endsWith(": " + GatewayServer.INVALID_AMOUNT));

        click(R.id.zz_sdk_receipt_btn_confirm_close);
        assertEquals(GatewayServer.INVALID_AMOUNT, result.response.getCode());
    }

    @Test
    public void dynamicPinIsRequestedAndPays() throws Exception {
        gateway.setPaying(true);
        startPayment("0|150000", HostScreen.class);
        waitForScreen("payment_method");
        type(R.id.zz_sdk_card_autotv_pan, "6037991234567893");
        click(R.id.zz_sdk_card_btn_confirm_dynamic_pin);
        waitFor(() -> gateway.dynamicPin("6037991234567893") != null && message() != null);
        assertTrue(message().contains("603799******7893"));

        type(R.id.zz_sdk_card_et_pin2, gateway.dynamicPin("6037991234567893"));
        click(R.id.zz_sdk_card_btn_confirm_pay);
        waitForScreen("receipt");
        click(R.id.zz_sdk_receipt_btn_confirm_close);
        assertEquals(0, result.response.getCode());
    }

    @Test
    public void walletPaymentReachesGateway() throws Exception {
        startPayment("0|150000", HostScreen.class);
        waitForScreen("payment_method");
        click(R.id.zz_sdk_wallet_cardview);
        waitForScreen("receipt");
        assertEquals(screen.getString(R.string.zz_sdk_receipt_trx_wallet_info), text(R.id.zz_sdk_receipt_trx_payment_method_title));
        assertEquals("0912***4567", text(R.id.zz_sdk_receipt_trx_payment_method));
        click(R.id.zz_sdk_receipt_btn_confirm_close);
        assertEquals(GatewayServer.UNPAID, result.response.getCode());
    }

    @Test
    public void exitConfirmCancels() throws Exception {
        startPayment("0|150000", HostScreen.class);
        waitForScreen("payment_method");
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialogView(ExitConfirmDialog.class, R.id.zz_sdk_exit_confirm_btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-2, result.response.getCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void timerRunningOutExpires() throws Exception {
        startPayment("0|150000", HostScreen.class);
        waitForScreen("payment_method");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertEquals(-3, result.response.getCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void receiptIsSharedAndCopied() throws Exception {
        startPayment("0|150000", HostScreen.class);
        payByCard("6037991234567893", "12345");
        waitForScreen("receipt");

        click(R.id.zz_sdk_receipt_btn_copy);
        assertEquals(screen.getString(R.string.zz_sdk_receipt_trx_message_copied), message());
        String copied = ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.contains(screen.getString(R.string.zz_sdk_receipt_trx_result_nok) + "\n"));
        assertTrue(copied.contains(screen.getString(R.string.zz_sdk_receipt_trx_amount) + " : 150,000 ریال"));
        // the unpaid receipt's card number, masked
        assertTrue(copied.contains("603799******7893\n"));

        click(R.id.zz_sdk_receipt_btn_share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.oblario.samanium.Sdk724.fileprovider", image.getAuthority());
        assertTrue(image.getLastPathSegment().startsWith("4567-"));
        assertTrue(new File(screen.getCacheDir(), "sdk_724/" + image.getLastPathSegment()).length() > 0);
    }

    @Test
    public void failingAuditCheckReachesApp() {
        // an app screen in Robolectric's temporary data directory, not under /data/data
        startPayment("0|150000", Activity.class);
        assertEquals(null, screen);
        assertTrue(result.auditMessage.startsWith("Application execution path is not acceptable"));
    }
}
