package com.sb24.diamond.classes.networkLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.oblario.samanium.R;
import com.oblario.samanium.classes.businessLayout.SamaniumNotification;
import com.sb24.diamond.classes.Global;
import com.sb24.diamond.classes.model.config.scoreInfo.ScoreInfoResponse;
import com.sb24.diamond.classes.model.httpRequest.RequestWithoutUserID;
import com.sb24.diamond.classes.model.httpRequest.config.ConfigRequest;
import com.sb24.diamond.classes.model.httpResponse.config.ConfigResponse;
import com.sb24.diamond.classes.model.main.BankingDevice;
import com.sb24.diamond.classes.networkLayout.retrofit.SamaniumRetrofitCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stub.club.ClubServer;
import stub.club.TestClub;

@RunWith(RobolectricTestRunner.class)
public class ClubConnectionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestClub.start();
        Global.prepareRetrofit(context);
    }

    /** The stand-in outlives this class: leave no device or customer settings behind. */
    @After
    public void tearDown() {
        server.state.devices.clear();
        server.state.users.clear();
    }

    /** Records what reaches the screen's own callback. */
    private static class Screen implements Callback<Object> {
        final AtomicReference<Object> body = new AtomicReference<>();
        volatile Throwable failure;

        @Override public void onResponse(Call<Object> call, Response<Object> response) {
            body.set(response.body());
        }

        @Override public void onFailure(Call<Object> call, Throwable t) {
            failure = t;
        }
    }

    private ConfigResponse config(ConfigRequest request) throws InterruptedException {
        Screen screen = new Screen();
        Global.retrofit.config(request, new SamaniumRetrofitCallback<>(context, null, false, null, screen));
        TestClub.await(() -> screen.body.get() != null || screen.failure != null);
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(screen.body.get()), ConfigResponse.class);
    }

    @Test
    public void configKeepsTheDeviceAndUserSettingsAndEchoesThem() throws Exception {
        ConfigRequest first = SamaniumNotification.prepareRequestJsonForConfig(context);
        first.setLanguage("en");
        first.setIsActiveFingerPrint("true");
        first.setMobileNo("09120000001");
        first.setSessionTimeOut("12");
        ConfigResponse sent = config(first);
        ConfigRequest second = SamaniumNotification.prepareRequestJsonForConfig(context);
        second.setMobileNo("09120000001");
        ConfigResponse again = config(second);
        ConfigResponse otherUser = config(SamaniumNotification.prepareRequestJsonForConfig(context));

        assertEquals(1001, again.getException().getCode());
        assertEquals("en", sent.getResponse().getSamaniumSetting().getLanguage());
        assertEquals("en", again.getResponse().getSamaniumSetting().getLanguage());
        assertTrue(again.getResponse().getDeviceSetting().isActiveFingerPrint());
        assertEquals(12, again.getResponse().getSamaniumSetting().getSessionTimeOut());
        assertEquals(server.state.defaultSessionTimeOut, otherUser.getResponse().getSamaniumSetting().getSessionTimeOut());
        assertEquals(server.state.clubSetting.get("RegisterCardPayment"), again.getResponse().getSamaniumSetting().getRegisterCardPayment());
        assertEquals(server.state.lastVersion, again.getResponse().getLastVersion().getVersion());
    }

    @Test
    public void serverErrorCodeShowsItsMessageInsteadOfReachingTheScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View rootView = activity.findViewById(android.R.id.content);
        View button = new View(activity);
        Screen screen = new Screen();
        // No credential pair: the stand-in answers code 1002.
        Global.retrofit.getRule(new RequestWithoutUserID(), new SamaniumRetrofitCallback<>(activity, rootView, true, button, screen));
        assertFalse(button.isEnabled());

        TestClub.await(() -> activity.findViewById(R.id.snackbar_text) != null);

        TextView message = activity.findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.error_message_1002), message.getText().toString());
        assertTrue(button.isEnabled());
        assertNull(screen.body.get());
        assertNull(screen.failure);
    }

    @Test
    public void connectorHelperPostsToTheClubPathOnThisMachine() {
        ScoreInfoResponse response = (ScoreInfoResponse) new ConnectorHelper().PostDataToServer(
                new SamaniumNotification().prepareRequestJsonForScoreInfo(context),
                "https://club.bank.example:449/api/CustomerClubAPI/39_YOUR_CLUB_TOKEN", ScoreInfoResponse.class);

        assertEquals(1001, response.getException().getCode());
        BankingDevice atm = response.getResponse().getSamaniScore().getScoreTypes().get(0);
        assertEquals("ATM", atm.getScoreTypeName());
        assertEquals("Transfer", atm.getTransactionTypes().get(1).getTransactionTypeName());
        assertEquals("Savings deposit", response.getResponse().getDepositScore().getScoreTypes().get(0).getDepositName());
        // A path the server does not serve gives null, which the background tasks test for.
        assertNull(new ConnectorHelper().PostDataToServer("{}", "https://club.example:449/api/CustomerClubAPI/0_unknown", ScoreInfoResponse.class));
    }
}
