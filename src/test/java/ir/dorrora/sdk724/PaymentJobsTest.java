package ir.dorrora.sdk724;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.util.concurrent.Callable;

import ir.dorrora.sdk724.facade.Sdk724;
import ir.dorrora.sdk724.ui.mainscreen.SdkMainScreenActivity;
import ir.dorrora.sdk724.ui.snackbar.SnackbarView;
import stub.gateway.GatewayServer;

/**
 * The payment module's jobs, started as an app screen starts it (Sdk724 facade) and answered by
 * the gateway stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PaymentJobsTest {

    private static GatewayServer gateway;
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
        // the module trusts the system trust store; on this machine that is the build's certificate
        System.setProperty("javax.net.ssl.trustStore", "target/sdk724/assets/zz_sdk_gateway_trust.p12");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "sdk724-stand-in");
        gateway = GatewayServer.start("target/sdk724/gateway.p12");
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @After
    public void unpaid() {
        gateway.setPaying(false);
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
            screen = Robolectric.buildActivity(SdkMainScreenActivity.class, intent).setup().get();
        }
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out; screen is " + screen.currentScreen());
    }

    private void waitForScreen(String name) throws Exception {
        waitFor(() -> name.equals(screen.currentScreen()));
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
}
