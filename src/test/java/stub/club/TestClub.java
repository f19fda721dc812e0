package stub.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.activity.SamaniumActivity;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.oblario.samanium.classes.model.main.CustomerNew;
import com.sb24.diamond.activities.main.MainActivity;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.businessLayout.AccountBusiness;
import com.sb24.diamond.classes.model.httpResponse.accounting.LoginResponse;
import com.sb24.diamond.classes.model.httpResponse.config.ConfigResponse;
import com.sb24.diamond.classes.model.main.SamaniumApplication;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ir.dorrora.sdk724.ui.mainscreen.SdkMainScreenActivity;
import stub.gateway.GatewayServer;

/**
 * Starts the club stand-in once per test class loader on a free port and points the app at it.
 * The connection is the app's own: the launcher and the push service make it, and a test's own
 * calls make it the same way (Global.prepareRetrofit).
 */
public final class TestClub {
    private static ClubServer server;
    private static int members;

    public static synchronized ClubServer start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (server == null) {
            // On a device Retrofit hands each reply to the main thread (its Android platform); on
            // the JVM it would pick its Java platform and call the screens back on OkHttp's threads.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, TestClub.class.getClassLoader());
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            server = new ClubServer();
            server.start(0);
        }
        // A run with its own Robolectric config has its own class loader, so its own server: the
        // setting is the JVM's, and each test points it back at this loader's server.
        System.setProperty("samanium.server", server.address());
        Global.mContext = context;
        SamaniumApplication.init();
        return server;
    }

    /**
     * A member of this loader's stand-in, with a client number, mobile number and register code no
     * other test used; register codes are short, as the transfer screen takes at most 11 characters.
     */
    public static ClubState.Customer member(String password) {
        members++;
        ClubState.Customer customer = new ClubState.Customer();
        customer.cifNo = "M" + members;
        customer.mobileNo = String.format("0910%07d", members);
        customer.password = password;
        customer.registerCode = String.format("%08d", members);
        server.state.customers.put(customer.cifNo, customer);
        return customer;
    }

    /** Waits up to five seconds for a reply handled on another thread. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
    }

    /** Sends a call as a screen does, showing no message, and waits for its reply, read as the given type. */
    public static <T> T reply(Class<T> type, Consumer<SamaniumRetrofitCallback<Object>> call) throws InterruptedException {
        Global.prepareRetrofit(RuntimeEnvironment.getApplication());
        AtomicReference<Object> body = new AtomicReference<>();
        call.accept(new SamaniumRetrofitCallback<>(RuntimeEnvironment.getApplication(), null, false, null, new Callback<Object>() {
            @Override public void onResponse(Call<Object> c, Response<Object> response) {
                body.set(response.body());
            }

            @Override public void onFailure(Call<Object> c, Throwable t) {
            }
        }));
        await(() -> body.get() != null);
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(body.get()), type);
    }

    /** What the start and LoginActivity leave behind for the member: config, the customer with its session, mustLogin off. */
    public static void logIn(ClubState.Customer member) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Global.customerNew = new CustomerNew();
        SamaniumApplication.config = reply(ConfigResponse.class, cb -> Global.retrofit.config(SamaniumNotification.prepareRequestJsonForConfig(context), cb));
        Global.customerNew.setCustomerUsername(member.mobileNo);
        Global.customerNew.setCustomerPassword(member.password);
        SamaniumActivity screen = Robolectric.buildActivity(SamaniumActivity.class).setup().get();
        Global.customerNew = reply(LoginResponse.class, cb -> Global.retrofit.requestLogin(AccountBusiness.prepareRequestForLogin(screen), cb)).getResponse();
        Global.application.applicationStartType.mustLogin = false;
    }

    /**
     * Scrolls the list to its end while the server is down, so that the page it asks for fails and
     * the screen shows its message; then, with the server back, scrolls up a little.
     */
    public static void failNextPage(ClubServer server, Activity screen, RecyclerView list) throws Exception {
        int port = java.net.URI.create(server.address()).getPort();
        server.stop();
        try {
            list.scrollBy(0, 100000);
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return screen.findViewById(R.id.snackbar_text) != null;
            });
        } finally {
            server.start(port);
        }
        list.scrollBy(0, -200);
    }

    /** The list's next page fails (failNextPage); a scroll to the end once the server is back brings it. */
    public static void asksAgainForAFailedPage(ClubServer server, Activity screen, RecyclerView list) throws Exception {
        int firstPage = list.getAdapter().getItemCount();
        failNextPage(server, screen, list);
        assertEquals(firstPage, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() > firstPage);
        assertTrue(list.getAdapter().getItemCount() > firstPage);
    }

    /** The next activity the screen started, once it has; null when it started none in time. */
    public static Intent started(Activity screen) throws InterruptedException {
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Taps the row of the menu the main screen shows that has the given title, the list laid out
     * on a phone-sized screen; ListAdapter routes the tap 5 ms later.
     */
    public static void tapRow(MainActivity main, int title) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rows = main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().findViewById(R.id.RecyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (main.getString(title).equals(((TextView) rows.getChildAt(i).findViewById(R.id.textViewTitle)).getText().toString())) {
                rows.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        throw new AssertionError("no row " + main.getString(title));
    }

    /**
     * The payment module's gateway stand-in, unpaid: the module trusts the system trust store, on
     * this machine the build's gateway certificate; the module fixes the gateway's port, which
     * another test run on this machine may hold a while.
     */
    public static GatewayServer gateway() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", "target/sdk724/assets/zz_sdk_gateway_trust.p12");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "sdk724-stand-in");
        for (int i = 0; ; i++) {
            try {
                return GatewayServer.start("target/sdk724/gateway.p12");
            } catch (java.net.BindException e) {
                if (i == 300) throw e;
                Thread.sleep(1000);
            }
        }
    }

    /**
     * A screen of the app as installed on a device, where its files live under /data/data; the
     * payment module's audit checks that path (as PaymentJobsTest's host screen does).
     */
    public static <T extends Activity> T installed(T activity) {
        ReflectionHelpers.setField(activity.getBaseContext(), "mFilesDir", new java.io.File("/data/data/" + activity.getPackageName() + "/files"));
        return activity;
    }

    /** Waits up to 30 seconds, as PaymentJobsTest does for the gateway's answers. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Pays what the screen started in the payment module with a card, as its payer would. */
    public static void payFee(Activity host) throws Exception {
        Intent intent = started(host);
        assertEquals(SdkMainScreenActivity.class.getName(), intent.getComponent().getClassName());
        SdkMainScreenActivity screen = Robolectric.buildActivity(SdkMainScreenActivity.class, intent).setup().get();
        waitFor(() -> "payment_method".equals(screen.currentScreen()) && screen.findViewById(ir.dorrora.sdk724.R.id.zz_sdk_card_btn_confirm_pay) != null);
        ((TextView) screen.findViewById(ir.dorrora.sdk724.R.id.zz_sdk_card_autotv_pan)).setText("6037991234567893");
        ((TextView) screen.findViewById(ir.dorrora.sdk724.R.id.zz_sdk_card_et_pin2)).setText("12345");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        screen.findViewById(ir.dorrora.sdk724.R.id.zz_sdk_card_btn_confirm_pay).performClick();
        waitFor(() -> "receipt".equals(screen.currentScreen()) && screen.findViewById(ir.dorrora.sdk724.R.id.zz_sdk_receipt_btn_confirm_close) != null);
        screen.findViewById(ir.dorrora.sdk724.R.id.zz_sdk_receipt_btn_confirm_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }
}
